/*
 * Decodes integers, floats, colours, points, rectangles, matrices and UTF-16 strings from a byte
 * source. Each value is built from single-byte read() calls, and littleEndian sets the byte order.
 * Subclasses supply read() and readBytes(). readIntValue is the hook that the point, rectangle and
 * word-array readers share, so overriding it changes all of them. Tracked point reads feed
 * extendBounds, which maps each point through the matrix given to setMatrix and widens the min/max
 * fields.
 */
package com.lanrobex.metafile;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Base reader that builds multi-byte values from read() in the order set by littleEndian. It
 * records the extent of points read with trackBounds set in minX, minY, maxX and maxY.
 */
public abstract class AbstractBinaryReader implements BinaryReader {

	/**
	 * Chunk size for bulk byte reads, and also the cap on the first allocation of every array
	 * reader.
	 */
	private static final int BLOCK_SIZE = 2048;

	protected InputStream stream;

	protected boolean littleEndian;
	/**
	 * Row-major 3x3 values in Android Matrix order, starting as identity; extendBounds reads them
	 * only once hasTransform is set.
	 */
	protected float[] matrixValues = new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 };
	protected boolean hasTransform = false;
	/**
	 * The four bounds start at extreme opposite values so that the first tracked point sets both
	 * the minimum and the maximum; resetBounds restores these same values.
	 */
	public float maxY = -9.223372E18F;
	public float maxX = -9.223372E18F;
	public float minY = 9.223372E18F;
	public float minX = 9.223372E18F;

	/**
	 * Widens the bounds with the integer point and returns that point unchanged, even when a
	 * transform was applied to the bounds.
	 */
	private Point extendBoundsAt(int x, int y) {
		extendBounds(x, y);
		return new Point(x, y);
	}

	private static void checkCount(int count) throws IOException {
		if (count < 0) {
			throw new IOException("Invalid count: " + count);
		}
	}

	/**
	 * Caps the first allocation so that a large count taken from the data is not allocated before
	 * any element is read; the arrays then grow only as reads succeed.
	 */
	private static int initialCapacity(int count) {
		return Math.min(count, BLOCK_SIZE);
	}

	/**
	 * Doubles the capacity but never past count, and the long arithmetic keeps 2 * length from
	 * overflowing; for count 5000 the sizes run 2048, 4096, 5000.
	 */
	private static int grow(int length, int count) {
		return (int) Math.min((long) count, 2L * length);
	}

	/**
	 * Only the first two matrix rows are applied, so any perspective row is ignored; with x scale
	 * 2 and x translate 10, point (3,4) gives tx = 2*3 + 0*4 + 10 = 16.
	 */
	public void extendBounds(float x, float y) {
		float tx = x;
		float ty = y;
		if (hasTransform) {
			tx = matrixValues[0] * x + matrixValues[1] * y + matrixValues[2];
			ty = matrixValues[3] * x + matrixValues[4] * y + matrixValues[5];
		}
		if (tx > maxX) {
			maxX = tx;
		}
		if (ty > maxY) {
			maxY = ty;
		}
		if (tx < minX) {
			minX = tx;
		}
		if (ty < minY) {
			minY = ty;
		}
	}

	public InputStream getInputStream() {
		return stream;
	}

	public boolean isLittleEndian() {
		return littleEndian;
	}

	/**
	 * Builds a fresh Matrix from the stored values, so changing it does not affect bounds
	 * tracking; before setMatrix it is the identity.
	 */
	public Matrix getMatrix() {
		Matrix matrix = new Matrix();
		matrix.setValues(matrixValues);
		return matrix;
	}

	/**
	 * Read a boolean from the stream (8 bits, byte aligned 0 = false, anything
	 * else = true)
	 */
	public boolean readBoolean() throws IOException {
		return readSignedByte() != 0;
	}

	/**
	 * Reads one signed byte from the stream
	 * 
	 * @throws IOException
	 */
	public byte readSignedByte() throws IOException {
		// A negative read() marks the end of the stream and is reported as an IOException; the
		// cast turns values 128 to 255 into negative bytes.
		int b = read();
		if (b < 0) {
			throw new IOException();
		}
		return (byte) b;
	}

	public byte[] readByteArray(int count) throws IOException {
		checkCount(count);
		// Reads in chunks of at most BLOCK_SIZE and reallocates the chunk buffer only when the
		// chunk length changes, so count 5000 reads chunks of 2048, 2048 and 904.
		byte[] bytes = new byte[initialCapacity(count)];
		byte[] block = null;
		int i = 0;
		while (i < count) {
			int size = Math.min(BLOCK_SIZE, count - i);
			if (block == null || block.length != size) {
				block = new byte[size];
			}
			int n = readBytes(block);
			if (n < 0) {
				throw new EOFException();
			}
			// Grows the result until the whole chunk fits, then copies only the n bytes that
			// readBytes actually returned, placing them at offset i.
			while (i + size > bytes.length) {
				bytes = Arrays.copyOf(bytes, grow(bytes.length, count));
			}
			if (n > 0) {
				System.arraycopy(block, 0, bytes, i, n);
			}
			i += size;
		}
		return bytes;
	}

	public void readBytesInto(int count, byte[] buffer, int offset)
			throws IOException {

		byte[] b = null;
		// blocks is the offset past which the current chunk is the final, shorter one; for a count
		// below BLOCK_SIZE it is negative, so the first chunk is allocated at the partial size.
		int n, blocks = count - BLOCK_SIZE;
		if (blocks > -1) {
			b = new byte[BLOCK_SIZE];
		}
		// for each 2K block
		for (int i = 0; i < count; i += BLOCK_SIZE) {
			// create new if last block is smaller
			if (i > blocks) {
				b = new byte[count % BLOCK_SIZE];
			}
			n = readBytes(b);
			if (n > 0) {
				System.arraycopy(b, 0, buffer, i + offset, n);
			}
		}
	}

	public byte[] readByteArrayRaw(int count) throws IOException {
		checkCount(count);
		byte[] bytes = new byte[initialCapacity(count)];
		// Each element goes through readSignedByte, so the first missing byte fails with an
		// IOException.
		for (int i = 0; i < count; i++) {
			if (i == bytes.length) {
				bytes = Arrays.copyOf(bytes, grow(bytes.length, count));
			}
			bytes[i] = readSignedByte();
		}
		return bytes;
	}

	/**
	 * Read an RGB colour from the stream, skipping the byte that follows it
	 * 
	 * @return A colour int
	 */
	public int readRgbColor() throws IOException {
		int red = readUnsignedByte();
		int green = readUnsignedByte();
		int blue = readUnsignedByte();
		readSignedByte();
		return Color.rgb(red, green, blue);
	}

	/**
	 * Reads four 16-bit channels in the order red, green, blue, alpha and keeps the high byte of
	 * each: 0xFFFF becomes 255 and 0x80FF becomes 128.
	 */
	public int readArgbColor() throws IOException {
		int red = readUnsignedShort() >> 8;
		int green = readUnsignedShort() >> 8;
		int blue = readUnsignedShort() >> 8;
		int alpha = readUnsignedShort() >> 8;
		return Color.argb(alpha, red, green, blue);
	}

	/**
	 * Truncates the unsigned 32-bit value to int, so values of 2^31 and above come back negative;
	 * bytes FF FF FF FF give -1.
	 */
	public int readInt32() throws IOException {
		return (int) readUnsignedInt();
	}

	public int[] readIntArray(int count) throws IOException {
		checkCount(count);
		int[] ints = new int[initialCapacity(count)];
		for (int i = 0; i < count; i++) {
			if (i == ints.length) {
				ints = Arrays.copyOf(ints, grow(ints.length, count));
			}
			ints[i] = readInt32();
		}
		return ints;
	}

	public double readDouble() throws IOException {
		// Reinterprets the 64-bit pattern from readLong as an IEEE 754 double, so its byte order
		// follows littleEndian.
		return Double.longBitsToDouble(readLong());
	}

	public float readFloat() throws IOException {
		return Float.intBitsToFloat(readInt());
	}

	/**
	 * Bytes 01 02 03 04 give 0x01020304 big-endian and 0x04030201 little-endian; the byte shifted
	 * by 24 sets the sign.
	 */
	public int readInt() throws IOException {
		int b1 = readUnsignedByte();
		int b2 = readUnsignedByte();
		int b3 = readUnsignedByte();
		int b4 = readUnsignedByte();
		if (!littleEndian) {
			return (b1 << 24) + (b2 << 16) + (b3 << 8) + b4;
		}
		return b1 + (b2 << 8) + (b3 << 16) + (b4 << 24);

	}

	/**
	 * Each half comes from the signed readInt, so the lower half is masked to 32 bits to keep its
	 * sign bits out of the upper half.
	 */
	public long readLong() throws IOException {
		long l1 = readInt();
		long l2 = readInt();
		if (!littleEndian) {
			return (l1 << 32) + (l2 & 0xffffffffL);
		}
		return (l1 & 0xffffffffL) + (l2 << 32);

	}

	public int[] readWordArray(int count) throws IOException {
		checkCount(count);
		int[] words = new int[initialCapacity(count)];
		for (int i = 0; i < count; i++) {
			if (i == words.length) {
				words = Arrays.copyOf(words, grow(words.length, count));
			}
			words[i] = readIntValue();
		}
		return words;
	}

	/**
	 * readWordArray, readPoint, readRectInt and readRectSize all read through this method, so an
	 * override changes the width of every one of them.
	 */
	public int readIntValue() throws IOException {
		return readInt();
	}

	public Matrix readMatrix() throws IOException {
		float f1 = readFloat(); // eM11
		float f2 = readFloat(); // eM12
		float f3 = readFloat(); // eM21
		float f4 = readFloat(); // eM22
		float f5 = readFloat(); // eDx
		float f6 = readFloat(); // eDy
		float[] f = new float[] { f1, f2, f3, f4, f5, f6, 0, 0, 1 };
		// reorder the values into the android matrix layout
		f1 = f[2];
		// Resulting order: eM11, eM21, eDx, eM12, eM22, eDy, then the fixed row 0, 0, 1.
		f[2] = f[4];
		f[4] = f[3];
		f[3] = f[1];
		f[1] = f1;
		Matrix m = new Matrix();
		m.setValues(f);
		return m;
	}

	public Point readPointDefault() throws IOException {
		return readPoint(true);
	}

	public Point readPoint(boolean trackBounds) throws IOException {
		int x = readIntValue();
		int y = readIntValue();
		// Only tracked reads feed the bounds; the Default and array readers always pass true.
		if (trackBounds) {
			return extendBoundsAt(x, y);
		} else {
			return new Point(x, y);
		}
	}

	public Point[] readPointArray(int count) throws IOException {
		checkCount(count);
		Point[] pts = new Point[initialCapacity(count)];
		for (int i = 0; i < count; i++) {
			if (i == pts.length) {
				pts = Arrays.copyOf(pts, grow(pts.length, count));
			}
			pts[i] = readPointDefault();
		}
		return pts;
	}

	public Point readShortPointDefault() throws IOException {
		return readShortPoint(true);
	}

	/**
	 * Coordinates are signed 16-bit values widened to int, so 0xFFFF reads as -1.
	 */
	public Point readShortPoint(boolean trackBounds) throws IOException {
		short x = readShort();
		short y = readShort();
		if (trackBounds)
			return extendBoundsAt(x, y);
		else
			return new Point(x, y);
	}

	public Point[] readShortPointArray(int count) throws IOException {
		checkCount(count);
		Point[] pts = new Point[initialCapacity(count)];
		for (int i = 0; i < count; i++) {
			if (i == pts.length) {
				pts = Arrays.copyOf(pts, grow(pts.length, count));
			}
			pts[i] = readShortPointDefault();
		}
		return pts;
	}

	/**
	 * Reads a bounds Rect using 2 byte ints
	 * 
	 * @return A Rect
	 * @throws IOException
	 */
	public Rect readRectShort() throws IOException {
		// Java evaluates arguments left to right, so the four values are read in the order left,
		// top, right, bottom.
		return new Rect(readUnsignedShort(), readUnsignedShort(),
				readUnsignedShort(), readUnsignedShort());
	}

	public Rect readRectInt() throws IOException {
		return new Rect(readIntValue(), readIntValue(), readIntValue(),
				readIntValue());
	}

	public Rect readRectBytes() throws IOException {
		return new Rect(readUnsignedByte(), readUnsignedByte(),
				readUnsignedByte(), readUnsignedByte());
	}

	/**
	 * In big-endian mode each part is narrowed to short before adding, so bytes FF FE give -256 +
	 * 254 = -2; the little-endian path relies on the compound assignment narrowing to short.
	 */
	public short readShort() throws IOException {
		int byte1 = readUnsignedByte();
		int byte2 = readUnsignedByte();
		short value = 0;
		if (!littleEndian) {
			value += (short) (byte1 << 8);
			value += (short) byte2;
		} else {
			value += byte1;
			value += (byte2 << 8);
		}
		return value;
	}

	public int readInt32Mixed() throws IOException {
		int b1, b4;
		byte b2, b3;
		if (!littleEndian) {
			b1 = readSignedByte();
			b2 = readSignedByte();
			b3 = readSignedByte();
			b4 = readUnsignedByte();
		} else {
			b1 = readUnsignedByte();
			b2 = readSignedByte();
			b3 = readSignedByte();
			b4 = readSignedByte();
		}
		if (!littleEndian) {
			return (b1 << 24) + (b2 << 16) + (b3 << 8) + b4;
		}
		return b1 + ((b2 << 8) + (b3 << 16) + (b4 << 24));
	}

	// the most significant byte is read signed, the other one unsigned
	public int readWord16() throws IOException {
		// With little-endian bytes FE FF the result is 254 | (-1 << 8) = -2, and with FE 7F it is
		// 32766.
		int b1, b2;
		if (!littleEndian) {
			b1 = readSignedByte();
			b2 = readUnsignedByte();
		} else {
			b1 = readUnsignedByte();
			b2 = readSignedByte();
		}
		if (!littleEndian) {
			return (b1 << 8) | (b2);
		}
		return b1 | (b2 << 8);
	}

	/**
	 * The rectangle starts at the origin, and the two values are read as right and bottom.
	 */
	public Rect readRectSize() throws IOException {
		return new Rect(0, 0, readIntValue(), readIntValue());
	}

	/**
	 * Truncates to int in the same way as readInt32.
	 */
	public int readUInt32() throws IOException {
		return (int) readUnsignedInt();
	}

	public int readUInt32Alt() throws IOException {
		return (int) readUnsignedInt();
	}

	/**
	 * Read an unsigned byte from the stream
	 * 
	 * @return An unsigned byte
	 * @throws IOException
	 */
	public int readUnsignedByte() throws IOException {
		int b = read();
		if (b < 0) {
			throw new java.io.EOFException();
		}
		return b;

	}

	/**
	 * Each element holds 0 to 255, and end of stream throws an EOFException.
	 */
	public int[] readUnsignedByteArray(int count) throws IOException {
		checkCount(count);
		int[] bytes = new int[initialCapacity(count)];
		for (int i = 0; i < count; i++) {
			if (i == bytes.length) {
				bytes = Arrays.copyOf(bytes, grow(bytes.length, count));
			}
			int c = read();
			if (c < 0) {
				throw new java.io.EOFException();
			}
			bytes[i] = c;
		}
		return bytes;

	}

	public long readUnsignedInt() throws IOException {
		long b1 = readUnsignedByte();
		long b2 = readUnsignedByte();
		long b3 = readUnsignedByte();
		long b4 = readUnsignedByte();

		// The bytes are held in longs so that b1 << 24 cannot go negative; FF 00 00 00 big-endian
		// gives 4278190080.
		if (!littleEndian) {
			return (b1 << 24) + (b2 << 16) + (b3 << 8) + b4;
		}
		return b1 + (b2 << 8) + (b3 << 16) + (b4 << 24);
	}

	public int readUnsignedShort() throws IOException {
		int byte1 = readUnsignedByte();
		int byte2 = readUnsignedByte();
		if (!littleEndian) {
			return (byte1 << 8) + byte2;
		}
		return byte1 + (byte2 << 8);
	}

	public String readUtf16String(int length) throws IOException {

		// The upper limit keeps 2 * length from overflowing int.
		if (length < 0 || length > Integer.MAX_VALUE / 2) {
			throw new IOException("Invalid string length: " + length);
		}
		byte[] b = readByteArray(2 * length);

		// find null
		int len = length * 2;
		int i = 0;
		// Scans aligned two-byte units and cuts the string at the first pair of zero bytes; for
		// length 4 with bytes 41 00 42 00 00 00 43 00, only the first four bytes are decoded.
		// Decoding is always UTF-16LE, whatever littleEndian says.
		for (i = 0; i < length * 2; i += 2) {
			if (b[i] == 0x00 && b[i + 1] == 0) {
				len = i;
				break;
			}
		}

		return new String(b, 0, len, ParserConstants.UTF16LE_NAME);
	}

	public int readWord() throws IOException {
		return readUnsignedShort();
	}

	/**
	 * Only the bounds are reset; the matrix and hasTransform stay as they were.
	 */
	public void resetBounds() {
		maxY = -9.223372E18F;
		minY = 9.223372E18F;
		maxX = -9.223372E18F;
		minX = 9.223372E18F;
	}

	public void setMatrix(Matrix matrix) {
		// The values are copied, so later changes to the matrix are not seen. hasTransform is
		// never cleared, so every later tracked point is transformed.
		matrix.getValues(matrixValues);
		hasTransform = true;
	}
}
