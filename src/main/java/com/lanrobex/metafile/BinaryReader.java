/*
 * Declares the reads a metafile parser needs from a binary source: bytes, integers of several
 * widths, floats, colours, points, rectangles, matrices and UTF-16 strings, one at a time or as
 * counted arrays. AbstractBinaryReader builds every composite read from read() and readBytes(),
 * and it uses the point methods to track running bounds.
 */
package com.lanrobex.metafile;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

public interface BinaryReader {

	int readUnsignedByte() throws IOException;

	long readUnsignedInt() throws IOException;

	int readUnsignedShort() throws IOException;

	int readWord() throws IOException;

	/**
	 * AbstractBinaryReader treats a negative result as the end of the stream and uses 0 to 255 as
	 * the byte value.
	 */
	int read() throws IOException;

	/**
	 * AbstractBinaryReader treats a negative result as the end of the stream and copies only as
	 * many bytes as the returned count.
	 */
	int readBytes(byte[] b) throws IOException;

	/**
	 * With trackBounds true, AbstractBinaryReader also adds the point to its running bounds.
	 */
	Point readPoint(boolean trackBounds) throws IOException;

	void skipBytes(int count) throws IOException;

	void readBytesInto(int count, byte[] buffer, int offset) throws IOException;

	/**
	 * After this, AbstractBinaryReader maps every tracked point through the matrix before updating
	 * the bounds.
	 */
	void setMatrix(Matrix matrix);

	/**
	 * Reads two signed 16-bit coordinates, sign-extended to int.
	 */
	Point readShortPoint(boolean trackBounds) throws IOException;

	byte[] readByteArray(int count) throws IOException;

	byte[] readByteArrayRaw(int count) throws IOException;

	InputStream getInputStream();

	int[] readIntArray(int count) throws IOException;

	Matrix getMatrix();

	int[] readWordArray(int count) throws IOException;

	boolean readBoolean() throws IOException;

	Point[] readPointArray(int count) throws IOException;

	byte readSignedByte() throws IOException;

	Point[] readShortPointArray(int count) throws IOException;

	int readRgbColor() throws IOException;

	int[] readUnsignedByteArray(int count) throws IOException;

	int readArgbColor() throws IOException;

	String readUtf16String(int length) throws IOException;

	int readInt32() throws IOException;

	double readDouble() throws IOException;

	float readFloat() throws IOException;

	int readInt() throws IOException;

	long readLong() throws IOException;

	int readIntValue() throws IOException;

	Matrix readMatrix() throws IOException;

	Point readPointDefault() throws IOException;

	Point readShortPointDefault() throws IOException;

	Rect readRectShort() throws IOException;

	Rect readRectInt() throws IOException;

	short readShort() throws IOException;

	int readInt32Mixed() throws IOException;

	int readWord16() throws IOException;

	Rect readRectSize() throws IOException;

	int readUInt32() throws IOException;

	int readUInt32Alt() throws IOException;

}
