package com.lanrobex.image;

import java.io.ByteArrayOutputStream;

/**
 * Builds the small WMF and EMF pictures the metafile tests decode.
 */
public final class Metafiles {

	/**
	 * Metafile colours hold red in the low byte, blue in the high one.
	 */
	private static final int RED = 0x0000FF, GREEN = 0x00FF00, BLUE = 0xFF0000;

	/**
	 * Each factory call makes a new builder, so the returned arrays never share storage.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** 16-bit little-endian values. */
	private Metafiles s(int... values) {
		for (int v : values) {
			// write keeps only the low 8 bits, so v and v >> 8 give the two bytes, and negative
			// values wrap alike.
			out.write(v);
			out.write(v >> 8);
		}
		return this;
	}

	/** 32-bit little-endian values. */
	private Metafiles i(int... values) {
		for (int v : values) {
			// The low half goes first, then the high half.
			s(v, v >> 16);
		}
		return this;
	}

	/**
	 * A 100 x 50 WMF whose window starts at (100, 200): a red rectangle (110,210)-(140,240), a
	 * blue ellipse (150,210)-(190,240) and a blue triangle (105,202) (145,202) (105,208).
	 */
	public static byte[] wmf(boolean placeable) {
		Metafiles m = new Metafiles();
		if (placeable) {
			// This header supplies the bounds (0,0)-(100,50) that getBounds reports. Without it,
			// the bounds are empty.
			m.i(0x9AC6CDD7).s(0, 0, 0, 100, 50, 100).i(0).s(0);
		}
		m.s(1, 9, 0x300).i(0).s(2).i(0).s(0); // META_HEADER, 2 objects
		m.i(5).s(0x020B, 200, 100).i(5).s(0x020C, 50, 100); // window org and ext, y first
		m.i(7).s(0x02FC, 0).i(RED).s(0).i(4).s(0x012D, 0); // red brush in slot 0
		m.i(8).s(0x02FA, 5, 0, 0).i(0).i(4).s(0x012D, 1); // null pen in slot 1
		m.i(4).s(0x0102, 1); // SETBKMODE, skipped
		m.i(7).s(0x041B, 240, 140, 210, 110); // rectangle: bottom, right, top, left
		m.i(4).s(0x01F0, 0); // delete the red brush: the blue one takes slot 0
		m.i(7).s(0x02FC, 0).i(BLUE).s(0).i(4).s(0x012D, 0);
		m.i(7).s(0x0418, 240, 190, 210, 150);
		m.i(10).s(0x0324, 3, 105, 202, 145, 202, 105, 208);
		return m.i(3).s(0).out.toByteArray();
	}

	/**
	 * An EMF with bounds (10,10)-(89,59): a blue ellipse (50,20)-(90,60) between SaveDC and
	 * RestoreDC, then with the restored red brush a rectangle (10,10)-(40,40) and a triangle
	 * (10,45) (40,45) (10,59), and a green 4-wide polyline (50,12)-(88,12).
	 */
	public static byte[] emf() {
		Metafiles m = new Metafiles();
		// The second value of every record is its byte size. Bounds are inclusive, so 89 and 59
		// read back as right 90 and bottom 60.
		m.i(1, 88, 10, 10, 89, 59, 0, 0, 0, 0, 0x464D4520, 0x10000, 0, 0).s(4, 0).i(0, 0, 0, 0, 0, 0, 0);
		m.i(39, 24, 1, 0, RED, 0).i(37, 12, 1).i(37, 12, 0x80000008); // red brush, NULL_PEN
		m.i(33, 8); // SaveDC
		m.i(39, 24, 2, 0, BLUE, 0).i(37, 12, 2).i(42, 24, 50, 20, 90, 60);
		// -1 restores the most recent SaveDC, bringing back the red brush and null pen.
		m.i(34, 12, -1); // RestoreDC
		m.i(43, 24, 10, 10, 40, 40);
		m.i(86, 40, 0, 0, 0, 0, 3).s(10, 45, 40, 45, 10, 59);
		m.i(38, 28, 3, 0, 4, 0, GREEN).i(37, 12, 3);
		m.i(87, 36, 0, 0, 0, 0, 2).s(50, 12, 88, 12);
		m.i(18, 12, 1); // SETBKMODE, skipped
		// The final record is the EOF. The renderer tests cut the stream before it.
		return m.i(14, 20, 0, 16, 20).out.toByteArray();
	}
}
