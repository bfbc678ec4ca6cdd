package com.ibm.vgj.cso.bidi.converters;

/** Encoder for Hebrew Windows text, found by name as the bidi converters are. */
public class CharToByteCp1255
{
    public byte[] c2bCp1255(char[] c) throws Exception
    {
        return new String(c).getBytes("Cp1255");
    }
}
