package com.ibm.vgj.cso;

import com.ibm.vgj.cso.bidi.bidiAttribute;
import com.ibm.vgj.cso.bidi.ordershape.bidiOrder;

import java.io.UnsupportedEncodingException;

/**
 * Bidirectional (Arabic and Hebrew) conversion tables. A bidi table is named "CSOB" followed
 * by the byte order letter (E, I, J or X, as in other tables) and the code page, for example
 * CSOBE420 (Arabic EBCDIC) or CSOBI864 (Arabic PC). Text in a bidi code page is held in visual
 * order; Java strings are in logical order.
 */
public final class CSOBidiConverter {

    private CSOBidiConverter() {}

    /**
     * Returns the byte order of a bidi conversion table, or -1 if it is not one.
     */
    public static int getByteOrder(String conTable, boolean isCobol) {
        if (conTable == null || conTable.length() < 6)
            return -1;
        return CSOUtil.getByteOrder("CSO" + conTable.substring(4));
    }

    /**
     * Returns the Java code page of a bidi conversion table, or null if the table names none
     * Java knows.
     */
    public static String getCodePage(String conTable, boolean isCobol) {
        if (conTable == null || conTable.length() < 6
            || !conTable.substring(0, 4).equalsIgnoreCase("CSOB"))
            return null;
        String codePage = "Cp" + conTable.substring(5);
        try {
            " ".getBytes(codePage);
        }
        catch (UnsupportedEncodingException e) {
            return null;
        }
        return codePage;
    }

    /**
     * Returns the text of bytes (in the local encoding, logical order) laid out in the visual
     * order of the bidi code page, right to left.
     */
    public static String toString(byte[] bytes, String bidiCodePage) {
        char[] buff = new String(bytes).toCharArray();
        bidiAttribute attr = new bidiAttribute(bidiAttribute.TEXT_ORIENTATION, bidiAttribute.ORIENTATION_RTL);
        new bidiOrder().order(attr, attr, buff);
        return new String(buff);
    }
}
