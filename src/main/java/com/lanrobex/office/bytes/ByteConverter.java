package com.lanrobex.office.bytes;

import com.lanrobex.sdk.view.poi.f.t;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static facade with one-line delegates; each method passes its arguments to t unchanged.
 */
public class ByteConverter {

    /**
     * Forwards dataSource, offset and size to t.a.
     */
    public static byte[] copyBytes(byte[] dataSource, int offset, int size) {
        return t.a(dataSource, offset, size);
    }

    /**
     * Reads from the start of data; the At variants take an explicit offset.
     */
    public static double readDouble(byte[] data) {
        return t.a(data);
    }

    public static double readDoubleAt(byte[] data, int offset) {
        return t.a(data, offset);
    }

    public static float readFloat(byte[] data) {
        return t.b(data);
    }

    public static float readFloatAt(byte[] data, int offset) {
        return t.b(data, offset);
    }

    public static int readInt(byte[] data) {
        return t.c(data);
    }

    public static int readIntAt(byte[] data, int offset) {
        return t.c(data, offset);
    }

    public static long readLong(byte[] data) {
        return t.d(data);
    }

    public static long readLongAt(byte[] data, int offset) {
        return t.d(data, offset);
    }

    public static short readShort(byte[] data) {
        return t.e(data);
    }

    public static short readShortAt(byte[] data, int offset) {
        return t.e(data, offset);
    }

    public static short[] readShortArray(byte[] data, int offset,int size) {
        return t.b(data, offset, size);
    }

    /**
     * Declared as short, so values above Short.MAX_VALUE come back negative unless the caller
     * masks with 0xFFFF.
     */
    public static short readUnsignedShort(byte[] data) {
        return t.f(data);
    }

    public static short readUnsignedShortAt(byte[] data, int offset) {
        return t.f(data, offset);
    }

    /**
     * Returns long so that unsigned 32-bit values above Integer.MAX_VALUE keep their sign.
     */
    public static long readUnsignedInt(byte[] data) {
        return t.g(data);
    }

    public static long readUnsignedIntAt(byte[] data, int offset) {
        return t.g(data, offset);
    }

    /**
     * Deprecated; delegates to t.h with an offset.
     */
    @Deprecated
    public static int readUnsignedByteAt(byte[] data, int offset) {
        return t.h(data, offset);
    }
    
    public static int readUnsignedByte(byte[] data) {
        return t.h(data);
    }

    public static int readByteAt(byte[] data, int offset) {
        return t.i(data, offset);
    }

    /**
     * Delegates to t.c with dst, offset and size.
     */
    public static void zeroFill(byte[] dst, int offset, int size) {
        t.c(dst, offset, size);
    }

    public static void writeDoubleAt(byte[] data, int offset, double value) {
        t.a(data, offset, value);
    }

    public static void writeDouble(double value, OutputStream stream) throws IOException {
        t.a(value, stream);
    }
    
    public static void writeFloatAt(byte[] data, int offset, float value) {
        t.a(data, offset, value);
    }

    public static void writeFloat(float value, OutputStream stream) throws IOException {
        t.a(value, stream);
    }

    /**
     * Deprecated; delegates to t.j.
     */
    @Deprecated
    public static void writeByteAtLegacy(byte[] data, int offset) {
        t.j(data, offset);
    }

    public static void writeIntAt(byte[] dst, int offset, int value) {
         t.d(dst, offset, value);
    }

    public static void writeInt(int value, OutputStream stream) throws IOException {
        t.a(value, stream);
    }

    public static void writeLongAt(byte[] data, int offset, long value) {
         t.a(data, offset, value);
    }

    public static void writeLong(long value, OutputStream stream) throws IOException {
        t.a(value, stream);
    }
    
    public static void writeShortAt(byte[] data, int offset, short shortVal) {
        t.a(data, offset, shortVal);
    }

    /**
     * Deprecated; writes through t.a with no offset argument.
     */
    @Deprecated
    public static void writeLeadingShort(byte[] data, short shortVal) {
    	t.a(data, shortVal);
    }
    
    public static void writeShort(OutputStream stream, short shortVal) throws IOException {
        t.a(stream, shortVal);
    }

    public static void writeShortArrayAt(byte[] data, int offset, short[] shortVal) {
         t.a(data, offset, shortVal);
    }

    public static void writeUnsignedShortAt(byte[] data, int offset, short shortVal) {
        t.b(data, offset, shortVal);
    }

    public static void writeUnsignedIntAt(byte[] data, int offset, long longVal) {
        t.b(data, offset, longVal);
    }

    /**
     * Deprecated; writes through t.a with no offset argument.
     */
    @Deprecated
    public static void writeLeadingLong(byte[] data, long longVal) {
    	t.a(data, longVal);
    }

    
    /**
     * Argument order here is value then stream, while writeShort takes stream then value.
     */
    public static void writeUnsignedInt(long x,OutputStream output) throws IOException {
    	t.b(x,output);
    }
    
    public static void writeByteAt(byte[] data,int offset, int value){
    	t.e(data,offset,value);
    }
    
    public static void writeUnsignedByte(int x, OutputStream output) throws IOException {
    	t.b(x,output);
    }

    /**
     * Delegates to t.a with a single byte.
     */
    public static int toUnsignedInt(byte x){
    	return t.a(x);
    }
    
    // reader

    public static int readIntFrom(InputStream input) throws IOException, t.a_2 {
        // Besides IOException these may throw t.a_2, which callers must handle.
        return t.a(input);
    }

    public static long readLongFrom(InputStream input) throws IOException, t.a_2 {
        return t.b(input);
    }
    
    public static short readShortFrom(InputStream input) throws IOException, t.a_2 {
        return t.c(input);
    }
    
    /**
     * Returns int, unlike readUnsignedShort, so no sign folding is needed.
     */
    public static int readUnsignedShortFrom(InputStream input) throws IOException, t.a_2 {
    	return t.d(input);
    }
    
    /**
     * Private so the class cannot be instantiated.
     */
    private ByteConverter() {
        //since it's a utility class
        //make it unavailable to instantiate
    }
};
