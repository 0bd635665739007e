/*
 * Turns an EMF byte stream into record objects: readMetadata must run first to consume the header
 * and report its bounds and handle count, then each readRecord call parses one record. Handled
 * types become drawing records built from their fields, and any other type becomes a
 * SkippableRecord. Each record is read from its start offset to start plus its Size, using the
 * position that CountingReader keeps, so a record's unread tail is passed over before the next
 * one.
 */
package com.lanrobex.image.emf;

import android.graphics.Point;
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

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an EMF (MS-EMF), little-endian, from where MetafileDecoder.readHeader leaves the stream:
 * after the Type of the EMR_HEADER record.
 */
public class EmfReader extends CountingReader {

	private static final int EMR_POLYGON = 3;
	private static final int EMR_POLYLINE = 4;
	private static final int EMR_EOF = 14;
	private static final int EMR_SAVEDC = 33;
	private static final int EMR_RESTOREDC = 34;
	private static final int EMR_SELECTOBJECT = 37;
	private static final int EMR_CREATEPEN = 38;
	private static final int EMR_CREATEBRUSHINDIRECT = 39;
	private static final int EMR_DELETEOBJECT = 40;
	private static final int EMR_ELLIPSE = 42;
	private static final int EMR_RECTANGLE = 43;
	private static final int EMR_POLYGON16 = 86;
	private static final int EMR_POLYLINE16 = 87;


	/**
	 * Starting at 4 keeps position equal to the file offset, which the header's Size is measured
	 * against.
	 */
	public EmfReader(InputStream in) {
		// the header's Type is read
		super(in, 4);
	}

	@Override
	public Metadata readMetadata() throws IOException {
		long size = readUnsignedInt();
		Rect b = readRectInt();
		// rclBounds is inclusive
		Rect bounds = new Rect(b.left, b.top, b.right + 1, b.bottom + 1);
		skipBytes(32); // rclFrame, dSignature, nVersion, nBytes, nRecords
		int handles = readUnsignedShort();
		// Handles ends at offset 58, so a 108-byte header has 50 bytes skipped, which leaves the
		// stream at the first record.
		skipBytes((int) (size - position));
		return new Metadata(bounds, handles);
	}

	@Override
	public MetafileRecord readRecord() throws IOException {
		// Taken before the type so that start plus Size is the record's end.
		long start = position;
		int type;
		try {
			// A stream that ends where a type should be means there are no more records; an end
			// within a record's fields is not caught here.
			type = readInt();
		} catch (EOFException e) {
			return null;
		}
		long size = readUnsignedInt();
		MetafileRecord record;
		switch (type) {
		case EMR_EOF:
			record = new EndRecord();
			break;
		case EMR_SAVEDC:
			record = new SaveStateRecord();
			break;
		case EMR_RESTOREDC:
			record = new RestoreStateRecord(readInt());
			break;
		// The constructor arguments are read left to right, in the order the fields are stored.
		case EMR_CREATEPEN:
			// ihPen, then a LogPen: Style, Width (a PointL whose y is unused), Color
			record = new CreatePenRecord(readInt(), readInt(), readPoint(false).x, readRgbColor());
			break;
		case EMR_CREATEBRUSHINDIRECT:
			record = new CreateBrushRecord(readInt(), readInt(), readRgbColor());
			break;
		case EMR_SELECTOBJECT:
			record = new SelectObjectRecord(readInt());
			break;
		case EMR_DELETEOBJECT:
			record = new DeleteObjectRecord(readInt());
			break;
		case EMR_RECTANGLE:
			record = new RectangleRecord(readBox());
			break;
		case EMR_ELLIPSE:
			record = new EllipseRecord(readBox());
			break;
		case EMR_POLYGON:
		case EMR_POLYLINE:
			skipBytes(16); // Bounds
			record = new PolyRecord(readPointArray(readInt()), type == EMR_POLYGON);
			break;
		case EMR_POLYGON16:
		case EMR_POLYLINE16:
			skipBytes(16); // Bounds
			record = new PolyRecord(readShortPointArray(readInt()), type == EMR_POLYGON16);
			break;
		default:
			record = new SkippableRecord(type);
		}
		// Skips whatever this record's fields left unread; a skipped type with Size 20 has its 12
		// parameter bytes passed over after the 8 bytes of type and size.
		skipBytes((int) (start + size - position));
		return record;
	}

	/** A box whose corners extend the bounds. */
	private Rect readBox() throws IOException {
		Point a = readPointDefault();
		Point b = readPointDefault();
		return new Rect(a.x, a.y, b.x, b.y);
	}
}
