package com.ibm.vgj.cso;

import java.io.ByteArrayOutputStream;

/**
 * CSOParmConverter converts a parameter between the CSO Unicode form a client sends when it
 * does not know the target code page (character items as two-byte Unicode characters) and the
 * target code page, following the parameter description. Items other than character items
 * (CHA, MIX, DBCS) are copied unchanged.
 * @see CSOParameter
 */
public class CSOParmConverter {
    public CSOParmConverter() {
        super();
    }

    /**
     * Converts a parameter from CSO Unicode to the code page.
     * @param parm the parameter in CSO Unicode
     * @param parmDesc the parameter description, in byteOrder
     */
    public byte[] convertFromUnicode(byte[] parm, byte[] parmDesc, String codePage,
        int byteOrder) throws CSOException {
        return convert(parm, parmDesc, codePage, byteOrder, true);
    }

    /**
     * Converts a parameter from the code page to CSO Unicode.
     */
    public byte[] convertToUnicode(byte[] parm, byte[] parmDesc, String codePage,
        int byteOrder) throws CSOException {
        return convert(parm, parmDesc, codePage, byteOrder, false);
    }

    private byte[] convert(byte[] parm, byte[] desc, String codePage, int byteOrder,
        boolean fromUnicode) throws CSOException {
        String unicode = CSOStrConverter.isASCIIEncoding(codePage) ?
            CSOStrConverter.UNICODE_A : CSOStrConverter.UNICODE_E;
        ByteArrayOutputStream out = new ByteArrayOutputStream(parm.length);
        int[] offset = { 0 };
        // description: marker, 4-byte total length, items, end marker
        int d = 5;
        while (d < desc.length && desc[d] != CSOParameter.END_DESC) {
            if (desc[d] == CSOParameter.OCC_STR) {
                // the next count item descriptions are repeated occurs times
                int count = CSOIntConverter.intFrom2Bytes(desc, d + 1, byteOrder);
                int occurs = CSOIntConverter.intFrom2Bytes(desc, d + 3, byteOrder);
                d += 5;
                for (int o = 0; o < occurs; o++)
                    for (int i = 0; i < count; i++)
                        convertItem(parm, offset, desc, d + 3 * i, codePage, unicode, byteOrder, fromUnicode, out);
                d += 3 * count;
            }
            else {
                convertItem(parm, offset, desc, d, codePage, unicode, byteOrder, fromUnicode, out);
                d += 3;
            }
        }
        // anything the description does not cover is copied
        if (offset[0] < parm.length)
            out.write(parm, offset[0], parm.length - offset[0]);
        return out.toByteArray();
    }

    private void convertItem(byte[] parm, int[] offset, byte[] desc, int d, String codePage,
        String unicode, int byteOrder, boolean fromUnicode, ByteArrayOutputStream out)
        throws CSOException {
        byte type = desc[d];
        int length = CSOIntConverter.intFrom2Bytes(desc, d + 1, byteOrder);
        if (type == CSOParameter.DATA_CHA || type == CSOParameter.DATA_MIX
            || type == CSOParameter.DATA_DBCS) {
            // one Unicode character for each byte of a CHA or MIX item, or for each pair of a DBCS item
            int unicodeLength = (type == CSOParameter.DATA_DBCS) ? length : 2 * length;
            int inLength = fromUnicode ? unicodeLength : length;
            int outLength = fromUnicode ? length : unicodeLength;
            inLength = Math.min(inLength, parm.length - offset[0]);
            String s = CSOStrConverter.toString(parm, offset[0], inLength, fromUnicode ? unicode : codePage);
            byte[] b = (s == null) ? null : CSOStrConverter.toBytes(s, fromUnicode ? codePage : unicode);
            if (b == null)
                throw new CSOException("CSO7966E", new Object[] { codePage, "" });
            byte[] item = new byte[outLength];
            // pad with blanks
            byte[] blank = CSOStrConverter.toBytes(type == CSOParameter.DATA_DBCS ? CSOUtil.DBCS_BLANK : " ",
                fromUnicode ? codePage : unicode);
            for (int i = 0; i < outLength; i++)
                item[i] = blank[i % blank.length];
            System.arraycopy(b, 0, item, 0, Math.min(b.length, outLength));
            out.write(item, 0, outLength);
            offset[0] += inLength;
        }
        else {
            int n = Math.min(length, parm.length - offset[0]);
            out.write(parm, offset[0], n);
            offset[0] += n;
        }
    }
}
