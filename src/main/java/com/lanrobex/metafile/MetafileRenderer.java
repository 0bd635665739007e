package com.lanrobex.metafile;

import android.graphics.Bitmap;
import android.util.Log;

import com.lanrobex.image.MetafileDecoder;
import com.lanrobex.image.common.EndRecord;
import com.lanrobex.image.common.MetafileRecord;
import com.lanrobex.image.common.SkippableRecord;
import com.lanrobex.image.drawing.records.RestoreStateRecord;
import com.lanrobex.image.drawing.records.SaveStateRecord;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Plays decoded records onto a bitmap, either all at once or in passes that end at save or restore
 * records.
 */
public class MetafileRenderer extends MetafileDecoder {

	// flag to denote if we are in the middle of rendering
	private boolean rendering = false;

	// bitmap to output to
	private Bitmap bitmap;

	// tracks the next record (for iterative methods)
	private int nextRecordIndex = 0;

	// is the end of the stream reached
	private boolean endReached = false;

	// list of stop types
	static Collection STOP_RECORD_TYPES = new ArrayList();

	static {
		// add in all save and restore record types
		STOP_RECORD_TYPES.add(SaveStateRecord.class);
		STOP_RECORD_TYPES.add(RestoreStateRecord.class);
	}

	public MetafileRenderer(InputStream stream) {
		super(stream);
	}

	/*
	 * Sets up all the parsing that needs to be done for the records to be
	 * interpreted
	 */
	public void initCanvas(int width, int height) throws IOException {
		// rendering stays false while records are read and the bitmap is set up, so renderNext
		// does nothing until setup finishes.
		this.rendering = false;
		// read the records first
		this.readRecords();
		// create a bitmap to render to
		this.bitmap = createTargetBitmap(width, height);
		// draw to the bitmap
		drawTo(bitmap);
	    // Resets the index so renderNext starts from the first record.
	    this.nextRecordIndex = 0;
		// ready to render
		this.rendering = true;
	}

	@Override
	public void playRecords() {
		for (int i = 0; i < records.size(); i++) {
			MetafileRecord record = records.get(i);
			record.play(painter);
			// every 30 records check whether rendering should stop
			if (i % CANCEL_CHECK_INTERVAL == 0 && options != null) {
				// The check runs after records 0, 30, 60 and so on, so up to 30 more records may
				// play after isFinished turns true.
				if (options.isFinished()) {
					break;
				}
			}
		}
	}

	/**
	 * Plays records up to and including the next save or restore record, and returns true while
	 * the index is inside the list. An empty list returns false and clears rendering.
	 */
	public boolean renderNext() {
		boolean complete = false;
		// if we are rendering then parse some more records
		if (rendering) {
			// keep track of how many records we have parsed
			for (int i = nextRecordIndex; i < records.size(); i++) {
				MetafileRecord record = records.get(i);
				record.play(painter);
				Log.d("RENDER",
						String.format("Record: %1$s", record.toString()));
				// if any of the "stop" records are reached then this is the
				// point we stop until the next call
				if (STOP_RECORD_TYPES.contains(record.getClass())) {
					// The stop record has already been played; the next call resumes after it.
					// Only exact classes match, not subclasses.
					nextRecordIndex = i + 1;
					break;
				} else if (i == records.size() - 1) {
					// last record reached
					nextRecordIndex = i;
					rendering = false;
				}
			}
			// ready to start another render pass
			rendering = rendering && nextRecordIndex < records.size();
			// When the loop reaches the end, the index stays on the last record, so this call
			// returns true and the next one returns false. If the last record is a stop record,
			// the index passes the end and this call returns false.
			complete = nextRecordIndex < records.size();
		}
		return complete;
	}

	/*
	 * Returns the bitmap the records are rendered to
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * This method parses the record stream into records.
	 * 
	 * @throws IOException
	 */
	public void readRecords() throws IOException {
		// keep track of recognised records
		int recognised = 0;
		int total = 0;
		if (!endReached) {
			// get next record
			MetafileRecord record = this.reader.readRecord();
			// The EndRecord itself is not added to records.
			while (!(record instanceof EndRecord)) {
				// A null record sets endReached, so later calls read nothing more.
				if (record == null) {
					this.endReached = true;
					return;
				}
				// recognised counts records that are not SkippableRecord; it is only logged.
				if (!(record instanceof SkippableRecord)) {
					recognised++;
				}
				// add record
				records.add(record);
				total++;
				record = reader.readRecord();
			}
			Log.v("RENDER", "RECOGNISED: " + recognised + " from total: "
					+ total);
		}
	}
}
