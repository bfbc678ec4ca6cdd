package com.ibm.vgj.wgs;

//************************************************************
/**
<b>VGJEZEException</b> - EZE exception.<P>

This exception is thrown when an EZE exception occurs
during the run of the VGJ application.
<P>The content of this class is not considered to be an external API.
Direct use of this class is not supported. Aspects of this class may
change without notice.
<P>
@see VGJApp
*/

public class VGJEZEException extends VGJException {

	
/**
Constructor for VGJEZEException.
<P>
@param part - the part which received the error.
@param msgID - The message ID.
@param subs - the substitutables in the message.
*/

public VGJEZEException (
	VGJ4GLPart part,
	String msgID,
	Object[] subs) {
	
	// No additional info is attached; the base constructor builds the message and writes it to the
	// trace when tracing is on.
	super (part, msgID, subs, null);
}	
} // VGJEZEException
