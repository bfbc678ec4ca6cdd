package com.ibm.vgj.cso;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ibm.vgj.cso.bidi.bidiAttribute;
import com.ibm.vgj.cso.bidi.bidiOrder_Shape;
import org.junit.Test;

/**
 * Parameters converted for the code page and byte order of the conversion table,
 * for an EBCDIC (big endian) and an Intel (little endian) target.
 */
public class CSOConversionTest
{
    static byte[] bytes(int... b)
    {
        byte[] r = new byte[b.length];
        for (int i = 0; i < b.length; i++)
            r[i] = (byte) b[i];
        return r;
    }

    @Test
    public void conversionTables()
    {
        assertEquals(2, CSOUtil.getByteOrder("CSOE037"));
        assertEquals("Cp037", CSOUtil.getCodePage("CSOE037"));
        assertEquals(0, CSOUtil.getByteOrder("CSOI1252"));
        assertEquals(1, CSOUtil.getByteOrder("CSOX850"));
        assertEquals("CSO BIG UNICODE ", CSOUtil.getCodePage("CSOJAVA"));
        // bidi tables: Arabic EBCDIC and PC
        assertEquals(2, CSOUtil.getByteOrder("CSOBE420"));
        assertEquals("Cp864", CSOUtil.getCodePage("CSOBI864"));
        assertEquals(0, CSOUtil.getByteOrder("CSOBI864"));
        // Hebrew logical order is laid out right to left
        assertEquals("\u05D1\u05D0 12", CSOBidiConverter.toString("12 \u05D0\u05D1".getBytes(), "Cp862").trim());
    }

    @Test
    public void parametersForEbcdicAndIntelTargets() throws Exception
    {
        CSOPrimitiveParm bin = new CSOPrimitiveParm(Integer.valueOf(258), CSOParameter.DATA_BIN, 9, 0);
        assertArrayEquals(bytes(0, 0, 1, 2), bin.getBytes(2, "Cp037"));
        assertArrayEquals(bytes(2, 1, 0, 0), bin.getBytes(0, "Cp1252"));
        bin.setFromBytes(bytes(0xFE, 0xFF, 0xFF, 0xFF), 0, "Cp1252");
        assertEquals(Integer.valueOf(-2), bin.getValue());

        CSOPrimitiveParm num = new CSOPrimitiveParm(Double.valueOf(-4.2), CSOParameter.DATA_NUM, 4, 1);
        assertArrayEquals(bytes(0xF0, 0xF0, 0xF4, 0xD2), num.getBytes(2, "Cp037"));
        assertArrayEquals(bytes(0x30, 0x30, 0x34, 0x72), num.getBytes(0, "Cp1252"));
        num.setFromBytes(bytes(0xF1, 0xF2, 0xF3, 0xC4), 2, "Cp037");
        assertEquals(Double.valueOf(123.4), num.getValue());

        CSOPrimitiveParm pack = new CSOPrimitiveParm(Long.valueOf(-123), CSOParameter.DATA_PACK, 5, 0);
        assertArrayEquals(bytes(0x00, 0x12, 0x3D), pack.getBytes(2, "Cp037"));

        CSOPrimitiveParm cha = new CSOPrimitiveParm("AB", CSOParameter.DATA_CHA, 3, 0);
        assertArrayEquals(bytes(0xC1, 0xC2, 0x40), cha.getBytes(2, "Cp037"));
        assertArrayEquals(bytes(0x41, 0, 0x42, 0, 0x20, 0), cha.getBytes(0, "CSO LITTLE UNICODE ASCII"));
        cha.setFromBytes(bytes(0xC8, 0xC9, 0x40), 2, "Cp037");
        assertEquals("HI ", cha.getValue());
    }

    /**
     * A client without the target code page sends character items as Unicode; the session
     * manager converts them following the description, numbers unchanged.
     */
    @Test
    public void unicodeParametersConvertedForTheTarget() throws Exception
    {
        // CHA(2), then two occurrences of BIN(2), in the Intel byte order
        byte[] desc = bytes(0xF3, 6, 0, 0, 0, CSOParameter.DATA_CHA, 2, 0,
            0xFD, 1, 0, 2, 0, CSOParameter.DATA_BIN, 2, 0, 0xFF);
        byte[] unicode = bytes(0, 'O', 0, 'K', 1, 0, 2, 0);
        CSOParmConverter converter = new CSOParmConverter();
        byte[] host = converter.convertFromUnicode(unicode, desc, "Cp037", 0);
        assertArrayEquals(bytes(0xD6, 0xD2, 1, 0, 2, 0), host);
        assertArrayEquals(unicode, converter.convertToUnicode(host, desc, "Cp037", 0));
    }

    /** Bidi text in a code page without a decoder is left as it was. */
    @Test
    public void bidiTextWithoutDecoderKept()
    {
        byte[] buff = "ab".getBytes();
        new bidiOrder_Shape().Order_Shape("037", "1255", new bidiAttribute(), new bidiAttribute(), buff);
        assertArrayEquals("ab".getBytes(), buff);
    }

    /** Visual right-to-left text kept in its order is still re-encoded for the output code page. */
    @Test
    public void bidiTextReencodedInSameOrder()
    {
        byte[] buff = bytes(0x80, 0x81);
        bidiAttribute rtl = new bidiAttribute(bidiAttribute.TEXT_ORIENTATION, bidiAttribute.ORIENTATION_RTL);
        new bidiOrder_Shape().Order_Shape("862", "1255", rtl, rtl, buff);
        assertArrayEquals(bytes(0xE0, 0xE1), buff);
    }
}
