package com.ibm.vgj.wgs;

//************************************************************
/**
<b>VGJMaximumValueOverflowException</b> - A value beyond the maximum value an item or number can hold.<P>

<P>The content of this class is not considered to be an external API.
Direct use of this class is not supported. Aspects of this class may
change without notice.
<P>
@see VGJException
*/

public class VGJMaximumValueOverflowException extends VGJException {

/**
Constructor; the message (VGJ0001E) names the source of the value.
<P>
@param part - the part which received the error.
@param subs - the substitutables in the message.
*/

public VGJMaximumValueOverflowException (
	VGJ4GLPart part,
	Object[] subs) {

	super (part, VGJMessage.MAXIMUM_VALUE_OVERFLOW_ERR, subs, null);
}
} // VGJMaximumValueOverflowException
