package com.ibm.vgj.cso;

/**
 * CSOPackConverter collects conversion routines between numbers and packed decimal
 * (PACK and PACF) bytes: two digits per byte, the last half byte being the sign
 * (C for PACK or F for PACF positive, D negative).
 */
public final class CSOPackConverter {

    private CSOPackConverter() {}

    /**
     * Returns value as a packed decimal of digits digits, that is digits / 2 + 1 bytes.
     */
    public static byte[] getBytes(long value, int digits, boolean isPacf) {
        byte[] b = new byte[digits / 2 + 1];
        int sign = value < 0 ? 0xD : (isPacf ? 0xF : 0xC);
        long v = Math.abs(value);
        // the last byte holds the lowest digit and the sign
        b[b.length - 1] = (byte) (((int) (v % 10) << 4) | sign);
        v /= 10;
        for (int i = b.length - 2; i >= 0; i--) {
            int low = (int) (v % 10);
            v /= 10;
            int high = (int) (v % 10);
            v /= 10;
            b[i] = (byte) ((high << 4) | low);
        }
        return b;
    }

    public static byte[] getBytes(int value, int digits, boolean isPacf) {
        return getBytes((long) value, digits, isPacf);
    }

    /**
     * Returns value, scaled by 10 to the power decimals, as a packed decimal.
     */
    public static byte[] getBytes(double value, int digits, int decimals, boolean isPacf) {
        return getBytes(Math.round(value * Math.pow(10, decimals)), digits, isPacf);
    }

    /**
     * Returns the value of the packed decimal of digits digits at offset.
     */
    public static long setIntFromBytes(byte[] b, int offset, int digits, boolean isPacf) {
        int length = digits / 2 + 1;
        long value = 0;
        for (int i = 0; i < length; i++) {
            int high = (b[offset + i] >> 4) & 0x0F;
            int low = b[offset + i] & 0x0F;
            value = value * 10 + high;
            if (i < length - 1)
                value = value * 10 + low;
            else if (low == 0xD || low == 0xB)
                value = -value;
        }
        return value;
    }
}
