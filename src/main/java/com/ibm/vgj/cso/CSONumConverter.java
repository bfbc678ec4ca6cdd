package com.ibm.vgj.cso;

import com.ibm.vgj.wgs.VGJSystem;

/**
 * CSONumConverter collects conversion routines between numbers and zoned decimal
 * (NUM and NUMC) bytes. A zoned decimal has one digit per byte; the zone of the last byte
 * carries the sign.
 */
public final class CSONumConverter {

    private CSONumConverter() {}

    /**
     * Returns the encoding variables of zoned decimals in the given encoding: the zone of a
     * digit, the zone of a positive last digit and the zone of a negative last digit. A null
     * encoding means the local one.
     */
    public static byte[] getEncodingVariables(String encoding, boolean isNumc) {
        boolean ascii;
        if (encoding == null)
            ascii = VGJSystem.isASCII();
        else
            ascii = CSOStrConverter.isASCIIEncoding(encoding);
        if (ascii)
            return new byte[] { (byte) 0x30, (byte) 0x30, (byte) 0x70 };
        else
            return new byte[] { (byte) 0xF0, (byte) (isNumc ? 0xC0 : 0xF0), (byte) 0xD0 };
    }

    /**
     * Returns value as a zoned decimal of length digits; higher digits are dropped.
     */
    public static byte[] getBytes(long value, int length, byte[] encodingVariables) {
        byte[] b = new byte[length];
        boolean negative = value < 0;
        long v = Math.abs(value);
        for (int i = length - 1; i >= 0; i--) {
            b[i] = (byte) (encodingVariables[0] | (int) (v % 10));
            v /= 10;
        }
        if (length > 0)
            b[length - 1] = (byte) ((b[length - 1] & 0x0F) | (negative ? encodingVariables[2] : encodingVariables[1]));
        return b;
    }

    public static byte[] getBytes(int value, int length, byte[] encodingVariables) {
        return getBytes((long) value, length, encodingVariables);
    }

    /**
     * Returns value, scaled by 10 to the power decimals, as a zoned decimal of length digits.
     */
    public static byte[] getBytes(double value, int length, int decimals, byte[] encodingVariables) {
        return getBytes(Math.round(value * Math.pow(10, decimals)), length, encodingVariables);
    }

    /**
     * Returns the value of a zoned decimal of length digits at offset.
     */
    public static long setLongFromBytes(byte[] b, int offset, int length) {
        long value = 0;
        for (int i = 0; i < length; i++)
            value = value * 10 + (b[offset + i] & 0x0F);
        int zone = b[offset + length - 1] & 0xF0;
        if (zone == 0x70 || zone == 0xD0 || zone == 0xB0)
            value = -value;
        return value;
    }
}
