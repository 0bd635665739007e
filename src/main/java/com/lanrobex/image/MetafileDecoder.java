/*
 * Decodes an EMF or WMF metafile stream into an Android bitmap. The constructor reads the first
 * four bytes to pick the format, builds the matching record reader and loads the header metadata
 * that getBounds relies on. decode stores the render options, sizes the target bitmap, binds a new
 * renderer to it, then reads the records into a list and plays them in order. The options are
 * shared state: they choose the bitmap config, and their isFinished flag can stop record reading
 * early.
 */
package com.lanrobex.image;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import com.google.common.math.IntMath;
import com.lanrobex.image.common.EndRecord;
import com.lanrobex.image.common.Metadata;
import com.lanrobex.image.common.MetafileRecord;
import com.lanrobex.image.common.RecordReader;
import com.lanrobex.image.common.Renderer;
import com.lanrobex.metafile.RenderConfig;
import com.lanrobex.image.emf.EmfReader;
import com.lanrobex.image.emf.EmfRenderer;
import com.lanrobex.image.wmf.WmfReader;
import com.lanrobex.image.wmf.WmfRenderer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Recognizes metafiles.
 */
public class MetafileDecoder implements ImageDecoder {

	/**
	 * Compile-time switch; when true, per-record and total render times are printed to standard
	 * output.
	 */
	public static final boolean VERBOSE = false;

	private static final int BUFFER_SIZE = 8192;

	/**
	 * Defines cancellation check interval depending on the number of embedded
	 * records.
	 */
	protected static final int CANCEL_CHECK_INTERVAL = 30;
	private static final int[] PLACEABLE_KEY = { 0xD7, 0xCD, 0xC6, 0x9A };

	protected Renderer painter;
	protected RecordReader reader;
	protected ArrayList<MetafileRecord> records = new ArrayList<MetafileRecord>();
	Metadata metadata = null;
	/** If true, it is a WMF, otherwise EMF */
	private boolean isWmf;
	/** If true, the WMF has no placeable header, valid only if isWmf is true */
	private boolean isNonPlaceable = false;

	protected RenderConfig options;

	/**
	 * A null stream, an unrecognised key or a failed header read all end in
	 * IllegalArgumentException.
	 */
	public MetafileDecoder(InputStream source) {
		if (source == null) {
			throw new IllegalArgumentException();
		}

		// The same buffered stream, already past its four key bytes, is handed to the reader.
		InputStream in = new BufferedInputStream(source, BUFFER_SIZE);
		try {
			readHeader(in);

			if (isWmf)
			{
				reader = new WmfReader(in);
				((WmfReader)reader).setNonPlaceable(isNonPlaceable);
			} else
				reader = new EmfReader(in);

			loadMetadata();
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read from stream", e);
		}

	}

	private void readHeader(InputStream in) throws IOException {
		// read returns -1 at end of stream, which matches no key, so a stream shorter than four
		// bytes is rejected.
		long key1 = in.read();
		long key2 = in.read();
		long key3 = in.read();
		long key4 = in.read();

		// EMF header record, placeable WMF key or standard WMF header
		if (key1 == 0x01 && key2 == 0x00 && key3 == 0x00 && key4 == 0x00) {
			isWmf = false;
		} else if (key1 == PLACEABLE_KEY[0] && key2 == PLACEABLE_KEY[1] && key3 == PLACEABLE_KEY[2]
				&& key4 == PLACEABLE_KEY[3]) {
			isWmf = true;
		} else if (key1 == 0x01 && key2 == 0x00 && key3 == 0x09 && key4 == 0x00) {
			isWmf = true;
			isNonPlaceable = true;
		} else {
			throw new IllegalArgumentException("File not EMF or WMF!");
		}
	}

	/**
	 * Extracts header information.
	 * 
	 * @throws IOException
	 *             if the stream cannot be read.
	 */
	public void loadMetadata() throws IOException {
		metadata = reader.readMetadata();
	}

	private void playRecord(final MetafileRecord record) {
		final long start = System.currentTimeMillis();
		record.play(painter);

		final long finish = System.currentTimeMillis();
		if (VERBOSE) {
			System.out.println("Record '" + record + "' " + (finish - start) + "ms");
		}
	}

	private Bitmap.Config getBitmapConfig() {
		// Without options, ARGB_4444 is used, the same config BasicImageOptions returns.
		return options == null ? Bitmap.Config.ARGB_4444 : options.getBitmapConfig();
	}

	private MetafileRecord nextRecord() throws IOException {
		return reader.readRecord();
	}

	private void readRecords() throws IOException {
		int i = 0;
		MetafileRecord record = nextRecord();
		while (record != null) {
			records.add(record);
			// The end record is already in the list, so it is played too.
			if (record instanceof EndRecord) {
				return;
			}

			// Cancellation is polled only when i is a multiple of 30, that is after the 1st, 31st,
			// 61st record and so on; with null options it never stops early.
			if (i % CANCEL_CHECK_INTERVAL == 0 && options != null && options.isFinished()) {
				return;
			}

			i++;
			record = nextRecord();
		}
	}

	/**
	 * Creates a bitmap fitting for painting an image of dimensions
	 * <code>width x height</code>.
	 * 
	 * @param width
	 *            the frame width.
	 * @param height
	 *            the frame height.
	 * @return the target bitmap.
	 */
	protected Bitmap createTargetBitmap(final int width, final int height) {
		// A zero or negative value in either dimension makes both come from the metadata bounds;
		// for example 0x500 uses the full bounds size.
		final boolean adaptBounds = ((width <= 0) || (height <= 0));
		final int targetWidth = adaptBounds ? getBounds().width() : width;
		final int targetHeight = adaptBounds ? getBounds().height() : height;
		final Bitmap.Config config = getBitmapConfig();
		try {
			// The product is discarded; only the overflow check matters. For example 40000x40000
			// in ARGB_4444 is 3.2 billion bytes, past the int range, so it is rejected.
			IntMath.checkedMultiply(IntMath.checkedMultiply(targetWidth, targetHeight), bytesPerPixel(config));
		} catch (ArithmeticException e) {
			throw new IllegalArgumentException("Image dimensions too large: " + targetWidth + "x" + targetHeight, e);
		}
		return Bitmap.createBitmap(targetWidth, targetHeight, config);
	}

	/**
	 * Bytes per pixel for the overflow check; configs not listed count as four.
	 */
	private static int bytesPerPixel(Bitmap.Config config) {
		if (config == Bitmap.Config.ALPHA_8) {
			return 1;
		}
		if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
			return 2;
		}
		return 4;
	}

	/**
	 * A read failure is logged and thrown on; none of the records are played.
	 */
	public void playRecords() throws IOException {
		try {
			readRecords();
			// After a cancelled read, the records read so far are still played.
			for (MetafileRecord record : records) {
				playRecord(record);
			}
		} catch (IOException e) {
			Log.e("MAIN", e.getMessage(), e);
			throw e;
		}
	}

	@Override
	public Bitmap decode(final int width, final int height, final RenderConfig options) {
		try {
			// Options are stored first because getBitmapConfig and the cancellation check in
			// readRecords read this field.
			this.options = options;
			final Bitmap bmp = createTargetBitmap(width, height);
			renderTo(bmp);
			return bmp;
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read from stream", e);
		}
	}

	@Override
	public Rect getBounds() {
		// Bounds come from the metadata loaded in the constructor.
		return metadata.getBounds();
	}

	/**
	 * Must run before playRecords, as each record plays onto the renderer created here.
	 */
	protected void drawTo(Bitmap bitmap) {
		if (!isWmf)
			painter = new EmfRenderer(reader, options);
		else
			painter = new WmfRenderer(reader, options);

		// A non-positive bounds width turns on the renderer's automatic bounds before the bounds
		// are set.
		if (metadata.getBounds().width() <= 0) {
			painter.setAutoBounds(true);
		}
		painter.setBounds(metadata.getBounds());
		painter.setProperties(metadata.getProperties());
		painter.setTargetBitmap(bitmap);
	}

	public void renderTo(Bitmap bitmap) throws IOException {
		long start = System.currentTimeMillis();
		drawTo(bitmap);
		playRecords();
		long finish = System.currentTimeMillis();
		if (VERBOSE) {
			System.out.println("Finished in " + (finish - start) + "ms.");
		}
	}
}
