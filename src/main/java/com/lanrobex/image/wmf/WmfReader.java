/*
 * Turns a WMF byte stream into record objects. setNonPlaceable, when it is needed, must come
 * before readMetadata, which reads the rest of the header; each readRecord call then parses one
 * record, or returns null when the stream ends before a size. Record sizes count 16-bit words, and
 * each record is read from its start to start plus twice its size, so unread parameters are passed
 * over. Handled functions become drawing records, with -1 as the object index for creations, and
 * any other function becomes a SkippableRecord.
 */
package com.lanrobex.image.wmf;

import android.graphics.Rect;

import com.lanrobex.image.common.EndRecord;
import com.lanrobex.image.common.Metadata;
import com.lanrobex.image.common.MetafileRecord;
import com.lanrobex.image.common.CountingReader;
import com.lanrobex.image.common.SkippableRecord;
import com.lanrobex.image.drawing.records.CreateBrushRecord;
import com.lanrobex.image.drawing.records.CreatePenRecord;
import com.lanrobex.image.drawing.records.DeleteObjectRecord;
import com.lanrobex.image.drawing.records.EllipseRecord;
import com.lanrobex.image.drawing.records.PolyRecord;
import com.lanrobex.image.drawing.records.RectangleRecord;
import com.lanrobex.image.drawing.records.RestoreStateRecord;
import com.lanrobex.image.drawing.records.SaveStateRecord;
import com.lanrobex.image.drawing.records.SelectObjectRecord;
import com.lanrobex.image.drawing.records.WindowExtRecord;
import com.lanrobex.image.drawing.records.WindowOrgRecord;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a WMF (MS-WMF), little-endian, from where MetafileDecoder.readHeader leaves the stream:
 * after the placeable key, or after the type and header-size words of a non-placeable file.
 * Coordinates are 16-bit. Objects are created at the lowest free index (-1 in the records).
 */
public class WmfReader extends CountingReader {

	private static final int META_EOF = 0x0000;
	private static final int META_SAVEDC = 0x001E;
	private static final int META_RESTOREDC = 0x0127;
	private static final int META_SETWINDOWORG = 0x020B;
	private static final int META_SETWINDOWEXT = 0x020C;
	private static final int META_SELECTOBJECT = 0x012D;
	private static final int META_DELETEOBJECT = 0x01F0;
	private static final int META_CREATEPENINDIRECT = 0x02FA;
	private static final int META_CREATEBRUSHINDIRECT = 0x02FC;
	private static final int META_RECTANGLE = 0x041B;
	private static final int META_ELLIPSE = 0x0418;
	private static final int META_POLYGON = 0x0324;
	private static final int META_POLYLINE = 0x0325;

	/**
	 * False, the default, means the placeable header comes before the META_HEADER and supplies the
	 * bounds; true leaves the bounds empty.
	 */
	private boolean nonPlaceable;

	public WmfReader(InputStream in) {
		super(in, 0);
	}

	public void setNonPlaceable(boolean nonPlaceable) {
		this.nonPlaceable = nonPlaceable;
	}

	@Override
	public int readIntValue() throws IOException {
		return readShort();
	}

	@Override
	public Metadata readMetadata() throws IOException {
		Rect bounds = new Rect();
		if (!nonPlaceable) {
			skipBytes(2); // HWmf
			bounds = readRectInt();
			skipBytes(12); // Inch, Reserved, Checksum; the META_HEADER's Type and HeaderSize
		}
		// Both paths stand at the META_HEADER's Version here, since readHeader or the skip above
		// has taken its Type and HeaderSize.
		skipBytes(6); // Version, Size
		int objects = readUnsignedShort();
		skipBytes(6); // MaxRecord, NumberOfMembers
		return new Metadata(bounds, objects);
	}

	@Override
	public MetafileRecord readRecord() throws IOException {
		long start = position;
		long size;
		try {
			// Size counts 16-bit words: a META_RECTANGLE of 7 words is 14 bytes, 6 for size and
			// function plus 8 for its four coordinates.
			size = readUnsignedInt() * 2;
		} catch (EOFException e) {
			return null;
		}
		int function = readUnsignedShort();
		MetafileRecord record;
		switch (function) {
		case META_EOF:
			record = new EndRecord();
			break;
		case META_SAVEDC:
			record = new SaveStateRecord();
			break;
		case META_RESTOREDC:
			record = new RestoreStateRecord(readShort());
			break;
		case META_SETWINDOWORG: {
			// Parameters are stored y then x, so y is read into a local first; reading both inline
			// would swap them.
			int y = readShort();
			record = new WindowOrgRecord(readShort(), y);
			break;
		}
		case META_SETWINDOWEXT: {
			int height = readShort();
			record = new WindowExtRecord(readShort(), height);
			break;
		}
		// WMF records carry no index, so -1 makes the renderer take the lowest free slot.
		case META_CREATEPENINDIRECT:
			// Style, Width (a PointS whose y is unused), Color
			record = new CreatePenRecord(-1, readUnsignedShort(), readShortPoint(false).x, readRgbColor());
			break;
		case META_CREATEBRUSHINDIRECT:
			record = new CreateBrushRecord(-1, readUnsignedShort(), readRgbColor());
			break;
		case META_SELECTOBJECT:
			// An unsigned short never has the high bit set, so a WMF selection never picks a stock
			// object.
			record = new SelectObjectRecord(readUnsignedShort());
			break;
		case META_DELETEOBJECT:
			record = new DeleteObjectRecord(readUnsignedShort());
			break;
		case META_RECTANGLE:
			record = new RectangleRecord(readBox());
			break;
		case META_ELLIPSE:
			record = new EllipseRecord(readBox());
			break;
		case META_POLYGON:
		case META_POLYLINE:
			record = new PolyRecord(readPointArray(readShort()), function == META_POLYGON);
			break;
		default:
			record = new SkippableRecord(function);
		}
		// If the fields read ran past the record's size, the count is negative and skipBytes skips
		// nothing.
		skipBytes((int) (start + size - position));
		return record;
	}

	/** A box stored bottom, right, top, left; its corners extend the bounds. */
	private Rect readBox() throws IOException {
		// Read in stored order into locals, then reordered: stored 40, 30, 10, 20 gives left 20,
		// top 10, right 30, bottom 40.
		int bottom = readShort();
		int right = readShort();
		int top = readShort();
		int left = readShort();
		extendBounds(left, top);
		extendBounds(right, bottom);
		return new Rect(left, top, right, bottom);
	}
}
