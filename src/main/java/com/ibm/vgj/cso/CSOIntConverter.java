package com.ibm.vgj.cso;

/**
 * CSOIntConverter collects conversion routines between integers and bytes.
 * The byte order codes are those of CSOUtil.getByteOrder: 0 = Intel (little endian),
 * 1 = Motorola, 2 = EBCDIC and 3 = Java (all three big endian).
 */
public final class CSOIntConverter {

    private CSOIntConverter() {}

    /**
     * Writes the low <i>length</i> bytes of value into dst at off in the given byte order.
     */
    private static void put(long value, int length, int byteOrder, byte[] dst, int off) {
        for (int i = 0; i < length; i++) {
            byte b = (byte)(value >>> (8 * i));
            if (byteOrder == 0)
                dst[off + i] = b;
            else
                dst[off + length - 1 - i] = b;
        }
    }

    /**
     * Reads <i>length</i> bytes from b at off in the given byte order, without sign extension.
     */
    private static long get(byte[] b, int off, int length, int byteOrder) {
        long value = 0;
        for (int i = 0; i < length; i++) {
            int v = (byteOrder == 0) ? b[off + length - 1 - i] : b[off + i];
            value = (value << 8) | (v & 0xFF);
        }
        return value;
    }

    public static byte[] get2Bytes(int value, int byteOrder) {
        byte[] b = new byte[2];
        put(value, 2, byteOrder, b, 0);
        return b;
    }

    public static byte[] get2Bytes(short value, int byteOrder) {
        return get2Bytes((int)value, byteOrder);
    }

    /**
     * The value is scaled by 10 to the power decimals, so 1.25 with 2 decimals gives 125.
     */
    public static byte[] get2Bytes(float value, int decimals, int byteOrder) {
        return get2Bytes((int)Math.round(value * Math.pow(10, decimals)), byteOrder);
    }

    public static void get2Bytes(int value, int byteOrder, byte[] dst, int off) {
        put(value, 2, byteOrder, dst, off);
    }

    public static byte[] get4Bytes(long value, int byteOrder) {
        byte[] b = new byte[4];
        put(value, 4, byteOrder, b, 0);
        return b;
    }

    public static byte[] get4Bytes(int value, int byteOrder) {
        return get4Bytes((long)value, byteOrder);
    }

    public static byte[] get4Bytes(double value, int decimals, int byteOrder) {
        return get4Bytes(Math.round(value * Math.pow(10, decimals)), byteOrder);
    }

    public static void get4Bytes(int value, int byteOrder, byte[] dst, int off) {
        put(value, 4, byteOrder, dst, off);
    }

    public static byte[] get8Bytes(long value, int byteOrder) {
        byte[] b = new byte[8];
        put(value, 8, byteOrder, b, 0);
        return b;
    }

    public static byte[] get8Bytes(double value, int decimals, int byteOrder) {
        return get8Bytes(Math.round(value * Math.pow(10, decimals)), byteOrder);
    }

    public static int intFrom2Bytes(byte[] b, int off, int byteOrder) {
        return (int)get(b, off, 2, byteOrder);
    }

    public static int intFrom4Bytes(byte[] b, int off, int byteOrder) {
        return (int)get(b, off, 4, byteOrder);
    }

    public static long longFrom4Bytes(byte[] b, int off, int byteOrder) {
        return get(b, off, 4, byteOrder);
    }

    public static short shortFrom2Bytes(byte[] b, int off, int byteOrder) {
        return (short)get(b, off, 2, byteOrder);
    }
}
