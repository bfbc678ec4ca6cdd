package com.ibm.vgj.wgs;

//************************************************************
/**
<b>VGJDbcsLiteral</b> - The server-side
data item for a DBCS string literal.

<P>The content of this class is not considered to be an external API.
Direct use of this class is not supported. Aspects of this class may
change without notice.
<P>
*/

public class VGJDbcsLiteral extends VGJStringLiteral {

//-----------------------------------------
/** 
 * Constructor for VGJDbcsLiteral
 * @param s - the literal string
 */

public VGJDbcsLiteral(String s) {
	super(s);
}
/** 
 * Gets filler bytes for this type.
 * @return byte[] for a blank in DBCS 
 */
public byte[] getFillerBytes() {
	// Shares the VGJDbcs filler so literals pad like DBCS items; reading it triggers VGJDbcs class
	// initialization, which derives these bytes from the default charset.
	return VGJDbcs.DBCS_BLANK_BYTES;
}
/** 
 * Gets filler for this type.
 * @return DBCS blank 
 */
public char getFillerChar() {
	return VGJDbcs.DBCS_BLANK_CHAR;
}
//----------------------------------------
/**
 * Determines if this literal is a DBCS item.
 * @return true if this data item is a DBCS literal
 * @see com.ibm.vgj.wgs.VGJDataItem#isDoubleByte()
 */
boolean isDoubleByte() {
	return true;
}
//----------------------------------------
} // VGJDbcsLiteral
