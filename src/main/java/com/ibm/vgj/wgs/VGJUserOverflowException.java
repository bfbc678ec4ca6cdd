package com.ibm.vgj.wgs;

//************************************************************
/**
<b>VGJUserOverflowException</b> - A value that does not fit in the item it is assigned to.<P>

<P>The content of this class is not considered to be an external API.
Direct use of this class is not supported. Aspects of this class may
change without notice.
<P>
@see VGJException
*/

public class VGJUserOverflowException extends VGJException {

/**
Constructor; the message (VGJ0106E) names the value and the item.
<P>
@param part - the part which received the error.
@param itemName - the name of the target item.
@param value - the value that overflowed.
*/

public VGJUserOverflowException (
	VGJ4GLPart part,
	String itemName,
	String value) {

	super (part, VGJMessage.USER_OVERFLOW_ERR, new Object[] {value, itemName}, null);
}
} // VGJUserOverflowException
