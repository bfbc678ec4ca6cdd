package com.ibm.vgj.cso;

/**
 * CSOStrConverter class collects conversion routines between bytes
 * and strings, taking into account byte reversal for "big" encodings.
 */

public final class CSOStrConverter {

    // The following define various well known product encodings.
    // Other encodings are acceptable but these are used internally to
    // recognize various possible encodings.
    public static final String UNICODE_A = "CSO UNICODE ASCII";
    public static final String UNICODE_E = "CSO UNICODE EBCDIC";
    public static final String UNICODE_BIG_A = "CSO BIG UNICODE ASCII";
    public static final String UNICODE_BIG_E = "CSO BIG UNICODE EBCDIC";
    public static final String UNICODE_LITTLE_A = "CSO LITTLE UNICODE ASCII";
    public static final String UNICODE_LITTLE_E = "CSO LITTLE UNICODE EBCDIC";
    public static final byte SHIFT_OUT = 0x0E;
    public static final byte SHIFT_IN  = 0x0F;
    // Constants
    public static final String CSO_CONVERT_MASK = "CSO ";
    public static final String CSO_ASCII_MASK = " ASCII";
    public static final String CSO_BIG_MASK = "CSO BIG UNICODE ";
    public static final String CSO_REGULAR_MASK = "CSO UNICODE ";
    public static final byte CSO_ASCII_BYTE_MASK = 0x30;

    public static final String COPYRIGHT =
        "(C) Copyright IBM Corp. 1999";

    private CSOStrConverter() {}

    /**
     * Return the code page for the one-byte text fields (such as the gateway
     * request header) sent to a system using the given code page: a Unicode
     * CSO code page or "NO CONVERT" has the local encoding.
     */
    public static final String getRemoteCodePage(String codePage) {
        if (codePage == null || codePage.equals("NO CONVERT") || codePage.startsWith(CSO_CONVERT_MASK))
            return CSOUtil.getLocalEncoding();
        return codePage;
    }

    /**
     * Return true if the local encoding is ASCII; otherwise, return false.
     */
    public static final boolean isASCIIEncoding() {
        if (isASCIIEncoding(CSOUtil.getLocalEncoding())) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Return true if the given encoding is ASCII; otherwise, return false.
     */
    public static final boolean isASCIIEncoding(String encoding) {
        if (encoding.startsWith(CSO_CONVERT_MASK) &&
            encoding.indexOf(CSO_ASCII_MASK) != -1) {
            return true;
        }
        if (toBytes("0", encoding)[0] == CSO_ASCII_BYTE_MASK) {
                return true;
        }
        else {
            return false;
        }
    }

    /**
     * Return true if the given CSO encoding has "big endian" byte order;
     * otherwise, return false.
     */
    public static final boolean isBigEndian(String encoding) {
        if (encoding.startsWith(CSO_BIG_MASK)) {
            return true;
        }
        else if (encoding.startsWith(CSO_REGULAR_MASK)) {
            return true; // CSO Unicode defaults to big endian.
        }
        else {
            return false;
        }
    }

    /**
     * Return a byte sequence of two bytes per character of the input
     * string, high byte first.
     */
    private static final byte[] toBytes(String string) {
        int l = string.length();
        byte[] b = new byte[l * 2];
        char c;

        for (int i = 0; i < l; i++) {
            c = string.charAt(i);
            b[i * 2] = (byte)((c >>> 8) & 0xff);
            b[(i * 2) + 1] = (byte)(c & 0xff);
        }
        return b;
    }

    /**
     * Return a byte sequence, converted according to the
     * given code page encoding from the input string.  The code page
     * may be CSO-specific, or drawn from some other source.
     * Returns null if the encoding is not supported.
     */
    public static final byte[] toBytes(String in, String encoding) {
        byte[] out = null;

        // Is a byte order specified?  The CSO code pages contain this info,
        // the other code pages don't
        if (encoding.startsWith(CSO_CONVERT_MASK)) {
            out = toBytes(in, isBigEndian(encoding));
        }
        else {
            try {
                out = in.getBytes(encoding);
            }
            // Unsupported encodings yield null
            catch (java.io.UnsupportedEncodingException exc) {
            }
        }
        return out;
    }

    /**
     * Return a byte sequence in the specified byte order,
     * two bytes for each character of the input string.
     */
    private static final byte[] toBytes(String string, boolean bigEndian) {
        int l = string.length();
        byte[] b = new byte[l * 2];
        char c;

        // Big endian vs little endian affects order of byte pairs
        if (bigEndian) {
            for (int i = 0; i < l; i++) {
                c = string.charAt(i);
                b[i * 2] = (byte)((c >>> 8) & 0xff);
                b[(i * 2) + 1] = (byte)(c & 0xff);
            }
        }
        else {
            for (int i = 0; i < l; i++) {
                c = string.charAt(i);
                b[(i * 2) + 1] = (byte)((c >>> 8) & 0xff);
                b[i * 2] = (byte)(c & 0xff);
            }
        }
        return b;
    }

    /**
     * Return a String, constructed from the given part of the byte
     * sequence according to the given encoding.  Returns null if the
     * encoding is not supported.
     */
    public static final String toString(byte[] bytes, int offset, int length,
        String encoding) {
        String out = null;

        // Is a byte order specified?  The CSO code pages contain this info,
        // the other code pages don't
        if (encoding.startsWith(CSO_CONVERT_MASK)) {
            out = toString(bytes, offset, length, isBigEndian(encoding));
        }
        else {
            try {
                out = new String(bytes, offset, length, encoding);
            }
            // Unsupported encodings yield null
            catch (java.io.UnsupportedEncodingException exc) {
                return out;
            }
        }
        return out;
    }

    /**
     * Return a String, constructed from the given byte sequence, assuming
     * the given byte ordering.
     */
    private static final String toString(byte[] bytes, int offset, int length,
        boolean bigEndian) {
        char[] c = new char[length / 2];

        // Big endian vs little endian affects order of byte pairs
        if (bigEndian) {
            for (int i = 0; i < length; i += 2) {
                c[i / 2] = (char)((bytes[offset + i] << 8) |
                    (bytes[offset + i + 1] & 0xff));
            }
        }
        else {
        for (int i = 0; i < length; i += 2) {
                c[i / 2] = (char)((bytes[offset+i + 1] << 8) |
                    (bytes[offset+i] & 0xff));
            }
        }
        return new String(c);
    }

    /**
     * Return a String, constructed from the given byte sequence according
     * to the given encoding.  Returns null if the encoding is not supported.
     */
    public static final String toString(byte[] bytes, String encoding) {
        String out = null;

        // Is a byte order specified?  The CSO code pages contain this info,
        // the other code pages don't
        if (encoding.startsWith(CSO_CONVERT_MASK)) {
            out = toString(bytes, isBigEndian(encoding));
        }
        else {
            try {
                out = new String(bytes, encoding);
            }
            // Unsupported encodings yield null
            catch (java.io.UnsupportedEncodingException exc) {
            }
        }
        return out;
    }

    /**
     * Return a String, constructed from the given byte sequence, assuming
     * the given byte ordering.
     */
    private static final String toString(byte[] bytes, boolean bigEndian) {
        char[] c = new char[bytes.length / 2];

        // Big endian vs little endian affects order of byte pairs
        if (bigEndian) {
            for (int i = 0; i < bytes.length; i += 2) {
                c[i / 2] = (char)((bytes[i] << 8) | (bytes[i + 1] & 0xff));
            }
        }
        else {
            for (int i = 0; i < bytes.length; i += 2) {
                c[i / 2] = (char)((bytes[i + 1] << 8) | (bytes[i] & 0xff));
            }
        }
        return new String(c);
    }
}
