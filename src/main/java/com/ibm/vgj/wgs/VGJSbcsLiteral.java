/*
 * A string literal padded with blanks, both as characters and as VGJChaItem.BLANK_BYTES, and
 * reported as single-byte.
 */
package com.ibm.vgj.wgs;

public class VGJSbcsLiteral extends VGJStringLiteral
{
		
	public VGJSbcsLiteral(String string)
	{
		super(string);
	}

	public byte[] getFillerBytes()
	{
		return VGJChaItem.BLANK_BYTES;
	}

	public char getFillerChar()
	{
		return ' ';
	}

	boolean isDoubleByte()
	{
		return false;
	}
}
