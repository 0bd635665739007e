/*
 * Round-trips values through ByteConverter, both in byte arrays at given offsets and through
 * streams, and checks that reading past a stream's end throws IOException.
 */
package com.lanrobex.office.bytes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class ByteConverterTest {
	@Test
	public void arrayWritesAndReadsRoundTripLittleEndian() {
		byte[] data = new byte[32];
		ByteConverter.writeIntAt(data, 0, 0x01020304);
		// Little-endian order: the low byte 4 is stored first.
		assertArrayEquals(new byte[] { 4, 3, 2, 1 }, ByteConverter.copyBytes(data, 0, 4));
		assertEquals(0x01020304, ByteConverter.readInt(data));
		ByteConverter.writeShortAt(data, 4, (short) -2);
		assertEquals(-2, ByteConverter.readShortAt(data, 4));
		ByteConverter.writeLongAt(data, 8, -5L);
		assertEquals(-5L, ByteConverter.readLongAt(data, 8));
		ByteConverter.writeDoubleAt(data, 16, 1.5);
		assertEquals(1.5, ByteConverter.readDoubleAt(data, 16), 0);
		ByteConverter.writeFloatAt(data, 24, 2.5f);
		assertEquals(2.5f, ByteConverter.readFloatAt(data, 24), 0);
		ByteConverter.writeUnsignedIntAt(data, 28, 0xFFFFFFFEL);
		assertEquals(0xFFFFFFFEL, ByteConverter.readUnsignedIntAt(data, 28));
		// This overwrites bytes 0 to 3 with the shorts 7 and -7. -7 is 0xFFF9, so byte 2 read
		// unsigned is 0xF9 (249).
		ByteConverter.writeShortArrayAt(data, 0, new short[] { 7, -7 });
		assertArrayEquals(new short[] { 7, -7 }, ByteConverter.readShortArray(data, 0, 4));
		assertEquals(0xF9, ByteConverter.readUnsignedByteAt(data, 2));
		// Writes at offset 0, replacing the first two bytes.
		ByteConverter.writeLeadingShort(data, (short) 0x0102);
		assertEquals(0x0102, ByteConverter.readShort(data));
	}

	@Test
	public void streamWritesAndReadsRoundTrip() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteConverter.writeInt(-3, out);
		ByteConverter.writeLong(1L << 40, out);
		ByteConverter.writeShort(out, (short) -4);
		ByteConverter.writeUnsignedInt(0xFFFFFFFFL, out);
		byte[] bytes = out.toByteArray();
		// 4 + 8 + 2 + 4 bytes.
		assertEquals(18, bytes.length);
		ByteArrayInputStream in = new ByteArrayInputStream(bytes);
		assertEquals(-3, ByteConverter.readIntFrom(in));
		assertEquals(1L << 40, ByteConverter.readLongFrom(in));
		assertEquals(-4, ByteConverter.readShortFrom(in));
		// The last four bytes, 0xFFFFFFFF, read back as two unsigned shorts of 0xFFFF each,
		// whereas the short before them came back signed as -4.
		assertEquals(0xFFFF, ByteConverter.readUnsignedShortFrom(in));
		assertEquals(0xFFFF, ByteConverter.readUnsignedShortFrom(in));
	}

	@Test(expected = IOException.class)
	public void streamReadPastTheEndFails() throws IOException {
		// Two bytes cannot supply a four-byte int.
		ByteConverter.readIntFrom(new ByteArrayInputStream(new byte[] { 1, 2 }));
	}
}
