/*
 * Converts between Java primitives and little-endian byte sequences, both in byte arrays and on
 * streams, mostly by forwarding to POI's LittleEndian; copyBytes and readUnsignedByteAt do their
 * own work instead. Methods ending in At take an explicit offset, while the others use index 0 or
 * the stream's current position. The class holds no state, and the private constructor keeps it
 * from being instantiated, so every member is called statically. Callers must size arrays to hold
 * the whole value at the offset, because a short array makes the call throw an index exception.
 */
package com.lanrobex.office.bytes;

import org.apache.poi.util.LittleEndian;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static facade over POI's LittleEndian; most methods pass their arguments to it unchanged.
 */
public class ByteConverter {

    /**
     * Copies size bytes of dataSource from offset.
     */
    public static byte[] copyBytes(byte[] dataSource, int offset, int size) {
        // A negative size throws NegativeArraySizeException here, before any copying happens.
        byte[] copy = new byte[size];
        // Throws IndexOutOfBoundsException when offset + size runs past the end of dataSource, for
        // example offset 6 with size 4 on an 8-byte array; a size of 0 returns an empty array.
        System.arraycopy(dataSource, offset, copy, 0, size);
        return copy;
    }

    public static double readDouble(byte[] data) {
        // Reads the first eight bytes as an IEEE 754 double, least significant byte first.
        return LittleEndian.getDouble(data);
    }

    public static double readDoubleAt(byte[] data, int offset) {
        return LittleEndian.getDouble(data, offset);
    }

    public static float readFloat(byte[] data) {
        return LittleEndian.getFloat(data);
    }

    public static float readFloatAt(byte[] data, int offset) {
        return LittleEndian.getFloat(data, offset);
    }

    public static int readInt(byte[] data) {
        // Reads bytes 0 to 3 with the lowest byte first: {0x01, 0x02, 0x00, 0x00} gives 0x0201,
        // which is 513.
        return LittleEndian.getInt(data);
    }

    public static int readIntAt(byte[] data, int offset) {
        // Uses the same layout starting at offset, so offset + 4 must not exceed data.length.
        return LittleEndian.getInt(data, offset);
    }

    public static long readLong(byte[] data) {
        return LittleEndian.getLong(data);
    }

    public static long readLongAt(byte[] data, int offset) {
        // Reads eight bytes starting at offset, with the lowest byte first.
        return LittleEndian.getLong(data, offset);
    }

    public static short readShort(byte[] data) {
        // Reads two bytes with the lowest first, and the result is signed, so {0xFF, 0xFF} gives
        // -1.
        return LittleEndian.getShort(data);
    }

    public static short readShortAt(byte[] data, int offset) {
        return LittleEndian.getShort(data, offset);
    }

    public static short[] readShortArray(byte[] data, int offset,int size) {
        return LittleEndian.getShortArray(data, offset, size);
    }

    public static short readUnsignedShort(byte[] data) {
        return LittleEndian.getUByte(data);
    }

    public static short readUnsignedShortAt(byte[] data, int offset) {
        return LittleEndian.getUByte(data, offset);
    }

    public static long readUnsignedInt(byte[] data) {
        // Reads four bytes with the lowest first and widens them to long without sign, so {0xFF,
        // 0xFF, 0xFF, 0xFF} gives 4294967295 rather than -1.
        return LittleEndian.getUInt(data);
    }

    public static long readUnsignedIntAt(byte[] data, int offset) {
        return LittleEndian.getUInt(data, offset);
    }

    /**
     * Deprecated; reads one unsigned byte at offset.
     */
    @Deprecated
    public static int readUnsignedByteAt(byte[] data, int offset) {
        // Masking with 0xFF removes sign extension, so a stored byte of -2 gives 254; an offset
        // outside the array throws ArrayIndexOutOfBoundsException.
        return data[offset] & 0xFF;
    }
    
    public static int readUnsignedByte(byte[] data) {
        return LittleEndian.getUShort(data);
    }

    public static int readByteAt(byte[] data, int offset) {
        return LittleEndian.getUShort(data, offset);
    }

    /**
     * Delegates to LittleEndian.putByte with dst, offset and value.
     */
    public static void zeroFill(byte[] dst, int offset, int value) {
        LittleEndian.putByte(dst, offset, value);
    }

    public static void writeDoubleAt(byte[] data, int offset, double value) {
        // Overwrites the eight bytes from offset with the double's raw bits, lowest byte first.
        LittleEndian.putDouble(data, offset, value);
    }

    public static void writeDouble(double value, OutputStream stream) throws IOException {
        // Writes eight bytes to the stream, lowest first, and any stream failure propagates as
        // IOException.
        LittleEndian.putDouble(value, stream);
    }
    
    public static void writeFloatAt(byte[] data, int offset, float value) {
        LittleEndian.putFloat(data, offset, value);
    }

    public static void writeFloat(float value, OutputStream stream) throws IOException {
        LittleEndian.putFloat(value, stream);
    }

    /**
     * Deprecated; writes value as an int at offset 0.
     */
    @Deprecated
    public static void writeByteAtLegacy(byte[] data, int value) {
        LittleEndian.putInt(data, 0, value);
    }

    public static void writeIntAt(byte[] dst, int offset, int value) {
         // Stores 0x01020304 as the bytes 04 03 02 01 at offset through offset + 3.
         LittleEndian.putInt(dst, offset, value);
    }

    public static void writeInt(int value, OutputStream stream) throws IOException {
        LittleEndian.putInt(value, stream);
    }

    public static void writeLongAt(byte[] data, int offset, long value) {
         LittleEndian.putLong(data, offset, value);
    }

    public static void writeLong(long value, OutputStream stream) throws IOException {
        LittleEndian.putLong(value, stream);
    }
    
    public static void writeShortAt(byte[] data, int offset, short shortVal) {
        // Writes the two bytes of shortVal, lowest first, at offset and offset + 1.
        LittleEndian.putShort(data, offset, shortVal);
    }

    /**
     * Deprecated; writes at offset 0.
     */
    @Deprecated
    public static void writeLeadingShort(byte[] data, short shortVal) {
    	LittleEndian.putShort(data, 0, shortVal);
    }
    
    public static void writeShort(OutputStream stream, short shortVal) throws IOException {
        LittleEndian.putShort(stream, shortVal);
    }

    public static void writeShortArrayAt(byte[] data, int offset, short[] shortVal) {
         // Writes each element as two little-endian bytes, one element after another, starting at
         // offset.
         LittleEndian.putShortArray(data, offset, shortVal);
    }

    public static void writeUnsignedShortAt(byte[] data, int offset, short shortVal) {
        LittleEndian.putUByte(data, offset, shortVal);
    }

    public static void writeUnsignedIntAt(byte[] data, int offset, long longVal) {
        // Keeps only the low 32 bits of longVal and writes them lowest byte first at offset.
        LittleEndian.putUInt(data, offset, longVal);
    }

    /**
     * Deprecated; writes an unsigned int at offset 0.
     */
    @Deprecated
    public static void writeLeadingLong(byte[] data, long longVal) {
    	LittleEndian.putUInt(data, 0, longVal);
    }

    
    public static void writeUnsignedInt(long x,OutputStream output) throws IOException {
    	// Writes four bytes to output, the low 32 bits of x, lowest first.
    	LittleEndian.putUInt(x,output);
    }
    
    public static void writeByteAt(byte[] data,int offset, int value){
    	LittleEndian.putUShort(data,offset,value);
    }
    
    public static void writeUnsignedByte(int x, OutputStream output) throws IOException {
    	LittleEndian.putUShort(x,output);
    }

    /**
     * Delegates to LittleEndian.ubyteToInt.
     */
    public static int toUnsignedInt(byte x){
    	// Keeps the low 8 bits as a non-negative int, so (byte) 0xFF gives 255 instead of -1.
    	return LittleEndian.ubyteToInt(x);
    }
    
    // reader

    public static int readIntFrom(InputStream input) throws IOException, LittleEndian.BufferUnderrunException {
        // Besides IOException these may throw LittleEndian.BufferUnderrunException, which callers
        // must handle.
        return LittleEndian.readInt(input);
    }

    public static long readLongFrom(InputStream input) throws IOException, LittleEndian.BufferUnderrunException {
        // Consumes eight bytes from input and assembles them lowest first.
        return LittleEndian.readLong(input);
    }
    
    public static short readShortFrom(InputStream input) throws IOException, LittleEndian.BufferUnderrunException {
        // Consumes two bytes and returns them as a signed short.
        return LittleEndian.readShort(input);
    }
    
    public static int readUnsignedShortFrom(InputStream input) throws IOException, LittleEndian.BufferUnderrunException {
    	// Consumes two bytes as an unsigned value from 0 to 65535, which is why the result is an
    	// int.
    	return LittleEndian.readUShort(input);
    }
    
    private ByteConverter() {
        //since it's a utility class
        //make it unavailable to instantiate
    }
};
