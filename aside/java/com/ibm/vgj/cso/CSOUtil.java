package com.ibm.vgj.cso;

import java.io.OutputStreamWriter;
import java.text.MessageFormat;
import java.util.Locale;

/**
 * This class is used to contain utility methods and constants used
 * elsewhere in CSO.
 *
 */
public final class CSOUtil {

    /**
     * This mask stops sign extension: (byte) 0xAB & 0xFF is 171, not -85.
     */
    public static final int UNSIGNED_BYTE_MASK = 0xFF;
    public static final byte NULL_TERMINATE = (byte) 0;
    /**
     * U+3000 is the ideographic space, the double-byte counterpart of UNICODE_BLANK.
     */
    public static final String DBCS_BLANK = "\u3000";
    public static final String UNICODE_BLANK = " ";

    /**
     * Indexed by a nibble value 0 to 15, so it yields uppercase hex digits.
     */
    public static final char[] HEX_CHARS =
        {
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'A',
            'B',
            'C',
            'D',
            'E',
            'F' };

    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";

    /**
     * CSOUtil constructor comment.
     */
    private CSOUtil() {
        super();
    }

    /**
     * Static utility method that formats a message according to the specified
     * parameters. This method uses MessageFormat as a helper class.
     * @param text java.lang.String The message text (with optional tags).
     * @param parms java.lang.Object[] message parameters.
     * @param locale java.util.Locale The locale.
     * @return java.lang.String
     */
    public static String formatMessage(
        String text,
        Object[] parms,
        Locale locale) {
        // Braces mark arguments and apostrophes quote text. For example, "{0} of {1}" with {3, 7}
        // gives "3 of 7".
        MessageFormat fmt = new MessageFormat(text);
        fmt.setLocale(locale);
        return fmt.format(parms);
    }

    /**
     * This method is a convenience method that returns the byte order
     * encoded in the fourth character of the specified byteOrder string.
     * @param byteOrder the byte order in string form.
     * @return int the byte order, or -1 if it is not recognized
     */
    public static final int getByteOrder(String byteOrder) {

        // Null and empty both give -1.
        if (byteOrder == null || byteOrder.equals(""))
            return -1;

        char c = byteOrder.charAt(3);

        // Only the fourth character is read. I, X or E, in either case, map to 0, 1 or 2, and
        // anything else to -1.
        switch (c) {
            case 'I':
            case 'i' :
                return 0;

            case 'X':
            case 'x' :
                return 1;

            case 'E':
            case 'e' :
                return 2;
        }

        return -1;
    }

    /**
     * This method is a convenience method that returns the correct Java
     * representation of the specified codePage string.
     * @param codePage the code page in string form.
     * @return java.lang.String the Java encoding name, or null if none given
     */
    public static final String getCodePage(String codePage) {

        // Null and empty both give null.
        if (codePage == null || codePage.equals(""))
            return null;

        // The first four characters are dropped and "Cp" goes in front of the rest. For example, a
        // tail of "037" gives "Cp037", while a tail of "GBK" is returned without the prefix.
        String cp = codePage.substring(4);

        // This one is a special case
        if (cp.equals("GBK"))
            return cp;

        return "Cp" + codePage.substring(4);
    }

    /**
     * This method returns the encoding used by the local system.
     * @return java.lang.String the local encoding.
     */
    public static final String getLocalEncoding() {

        // Create a writer on System.out and return its encoding.
        OutputStreamWriter out = new OutputStreamWriter(System.out);

        // The writer is left open, because closing it would close System.out.
        return out.getEncoding();
    }

    /**
     * This method takes a byte array and an offset and length and returns
     * the hex value of this portion of the byte array as a string of hex
     * digit pairs.  This method uses the default block size of 4.
     * @param source the source byte array buffer
     * @param start the starting byte of the source buffer to convert to hex.
     * @param length the length
     * @return java.lang.String the hex representation.
     */
    public static final String toHexString(
        byte[] source,
        int start,
        int length) {
        // With 4, a space separates each group of four bytes.
        return CSOUtil.toHexString(source, start, length, 4);
    }

    /**
     * This method takes a byte array and an offset and length and returns
     * the hex value of this portion of the byte array as a string of hex
     * digit pairs.
     * @param source the source byte array buffer
     * @param start the starting byte of the source buffer to convert to hex.
     * @param len the length
     * @param blockSize the block size in which we delimit the data.  Use 0
     * to ignore this and not have any delimiters.
     * @return java.lang.String the hex representation.
     */
    public static final String toHexString(
        byte[] source,
        int start,
        int len,
        int blockSize) {

        int numBlockChars = 0;
        if (blockSize != 0 && source.length > 0) {
            numBlockChars = source.length / blockSize - 1;
            if (source.length % blockSize > 0)
                numBlockChars++;
        }

        char[] result = new char[2 * source.length + numBlockChars];

        int i = 0;
        int j = 0;

        // For example, bytes 01 AB 02 03 04 with blockSize 4 give "01AB0203 04".
        while (i < len) {

            // High nibble: 0xAB gives 10, which is 'A'; the low nibble below gives 11, which is
            // 'B'.
            int tmp = (source[i + start] & UNSIGNED_BYTE_MASK) >> 4;
            int firsthex = tmp;

            tmp = (source[i + start] & UNSIGNED_BYTE_MASK) & 0x0F;
            int secondhex = tmp;

            // A space goes before every blockSize-th byte except the first. When blockSize is 0,
            // no spaces are added.
            if (blockSize != 0 && i % blockSize == 0 && i != 0)
                result[j++] = ' ';

            result[j++] = HEX_CHARS[firsthex];
            result[j++] = HEX_CHARS[secondhex];

            i++;
        }

        return new String(result, 0, j);
    }
}
