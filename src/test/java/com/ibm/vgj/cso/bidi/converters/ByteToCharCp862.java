package com.ibm.vgj.cso.bidi.converters;

/** Decoder for Hebrew PC text, found by name as the bidi converters are. */
public class ByteToCharCp862
{
    public char[] b2cCp862(byte[] b) throws Exception
    {
        return new String(b, "Cp862").toCharArray();
    }
}
