package com.ibm.vgj.wgs;

//************************************************************
/**
<b>VGJJavaException</b> - An error on a call to a Java program.<P>

<P>The content of this class is not considered to be an external API.
Direct use of this class is not supported. Aspects of this class may
change without notice.
<P>
@see VGJException
*/

public class VGJJavaException extends VGJException {

/**
Constructor.
<P>
@param part - the part which received the error.
@param msgID - The message ID.
@param subs - the substitutables in the message.
@param additionalInfo - additional description and information.
@param cause - the exception that caused the error.
*/

public VGJJavaException (
	VGJ4GLPart part,
	String msgID,
	Object[] subs,
	Object additionalInfo,
	Exception cause) {

	super (part, msgID, subs, additionalInfo);
	initCause (cause);
}
} // VGJJavaException
