package com.lanrobex.sdk.view.poi.f;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.poi.util.LittleEndian;

/**
 * Little-endian reads and writes of primitive values, handed on to Apache POI's LittleEndian.
 */
public final class t {
	private t() {
	}

	/**
	 * Thrown when a stream ends before a whole value is read.
	 */
	public static class a_2 extends IOException {
		public a_2() {
		}

		public a_2(String message) {
			super(message);
		}
	}

	public static byte[] a(byte[] data, int offset, int size) {
		byte[] copy = new byte[size];
		System.arraycopy(data, offset, copy, 0, size);
		return copy;
	}

	public static double a(byte[] data) {
		return LittleEndian.getDouble(data);
	}

	public static double a(byte[] data, int offset) {
		return LittleEndian.getDouble(data, offset);
	}

	public static float b(byte[] data) {
		return LittleEndian.getFloat(data);
	}

	public static float b(byte[] data, int offset) {
		return LittleEndian.getFloat(data, offset);
	}

	public static int c(byte[] data) {
		return LittleEndian.getInt(data);
	}

	public static int c(byte[] data, int offset) {
		return LittleEndian.getInt(data, offset);
	}

	public static long d(byte[] data) {
		return LittleEndian.getLong(data);
	}

	public static long d(byte[] data, int offset) {
		return LittleEndian.getLong(data, offset);
	}

	public static short e(byte[] data) {
		return LittleEndian.getShort(data);
	}

	public static short e(byte[] data, int offset) {
		return LittleEndian.getShort(data, offset);
	}

	/** size is in bytes: returns size / 2 shorts. */
	public static short[] b(byte[] data, int offset, int size) {
		return LittleEndian.getShortArray(data, offset, size);
	}

	/** One unsigned byte. */
	public static short f(byte[] data) {
		return LittleEndian.getUByte(data);
	}

	/** One unsigned byte at offset. */
	public static short f(byte[] data, int offset) {
		return LittleEndian.getUByte(data, offset);
	}

	public static long g(byte[] data) {
		return LittleEndian.getUInt(data);
	}

	public static long g(byte[] data, int offset) {
		return LittleEndian.getUInt(data, offset);
	}

	/** One unsigned byte at offset. */
	public static int h(byte[] data, int offset) {
		return data[offset] & 0xFF;
	}

	/** Unsigned short at offset 0. */
	public static int h(byte[] data) {
		return LittleEndian.getUShort(data);
	}

	/** Unsigned short at offset. */
	public static int i(byte[] data, int offset) {
		return LittleEndian.getUShort(data, offset);
	}

	/** Writes one byte. */
	public static void c(byte[] data, int offset, int value) {
		LittleEndian.putByte(data, offset, value);
	}

	public static void a(byte[] data, int offset, double value) {
		LittleEndian.putDouble(data, offset, value);
	}

	public static void a(double value, OutputStream stream) throws IOException {
		LittleEndian.putDouble(value, stream);
	}

	public static void a(byte[] data, int offset, float value) {
		LittleEndian.putFloat(data, offset, value);
	}

	public static void a(float value, OutputStream stream) throws IOException {
		LittleEndian.putFloat(value, stream);
	}

	/** Writes value as 4 bytes at offset 0. */
	public static void j(byte[] data, int value) {
		data[0] = (byte) value;
		data[1] = (byte) (value >>> 8);
		data[2] = (byte) (value >>> 16);
		data[3] = (byte) (value >>> 24);
	}

	public static void d(byte[] data, int offset, int value) {
		LittleEndian.putInt(data, offset, value);
	}

	public static void a(int value, OutputStream stream) throws IOException {
		LittleEndian.putInt(value, stream);
	}

	public static void a(byte[] data, int offset, long value) {
		LittleEndian.putLong(data, offset, value);
	}

	public static void a(long value, OutputStream stream) throws IOException {
		LittleEndian.putLong(value, stream);
	}

	public static void a(byte[] data, int offset, short value) {
		LittleEndian.putShort(data, offset, value);
	}

	/** Writes value at offset 0. */
	public static void a(byte[] data, short value) {
		data[0] = (byte) value;
		data[1] = (byte) (value >>> 8);
	}

	public static void a(OutputStream stream, short value) throws IOException {
		LittleEndian.putShort(stream, value);
	}

	public static void a(byte[] data, int offset, short[] value) {
		LittleEndian.putShortArray(data, offset, value);
	}

	/** Writes one unsigned byte. */
	public static void b(byte[] data, int offset, short value) {
		LittleEndian.putUByte(data, offset, value);
	}

	public static void b(byte[] data, int offset, long value) {
		LittleEndian.putUInt(data, offset, value);
	}

	/** Writes value as an unsigned int of 4 bytes at offset 0. */
	public static void a(byte[] data, long value) {
		j(data, (int) value);
	}

	public static void b(long value, OutputStream stream) throws IOException {
		LittleEndian.putUInt(value, stream);
	}

	/** Writes an unsigned short. */
	public static void e(byte[] data, int offset, int value) {
		LittleEndian.putUShort(data, offset, value);
	}

	/** Writes an unsigned short. */
	public static void b(int value, OutputStream stream) throws IOException {
		LittleEndian.putUShort(value, stream);
	}

	public static int a(InputStream stream) throws IOException, a_2 {
		try {
			return LittleEndian.readInt(stream);
		} catch (LittleEndian.BufferUnderrunException e) {
			throw new a_2(e.getMessage());
		}
	}

	public static long b(InputStream stream) throws IOException, a_2 {
		try {
			return LittleEndian.readLong(stream);
		} catch (LittleEndian.BufferUnderrunException e) {
			throw new a_2(e.getMessage());
		}
	}

	public static short c(InputStream stream) throws IOException, a_2 {
		try {
			return LittleEndian.readShort(stream);
		} catch (LittleEndian.BufferUnderrunException e) {
			throw new a_2(e.getMessage());
		}
	}

	public static int d(InputStream stream) throws IOException, a_2 {
		try {
			return LittleEndian.readUShort(stream);
		} catch (LittleEndian.BufferUnderrunException e) {
			throw new a_2(e.getMessage());
		}
	}

	public static int a(byte value) {
		return LittleEndian.ubyteToInt(value);
	}
}
