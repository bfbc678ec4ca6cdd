package com.ibm.vgj.wgs;

//************************************************************
/**
<b>VGJIOFailedException</b> - An I/O operation on a record that failed.<P>

<P>The content of this class is not considered to be an external API.
Direct use of this class is not supported. Aspects of this class may
change without notice.
<P>
@see VGJException
*/

public class VGJIOFailedException extends VGJException {

/**
Constructor.
<P>
@param part - the part which received the error.
@param msgID - The message ID.
@param subs - the substitutables in the message.
*/

public VGJIOFailedException (
	VGJ4GLPart part,
	String msgID,
	Object[] subs) {

	super (part, msgID, subs, null);
}
//----------------------------------------------
/**
Constructor for a failed operation on an I/O object; the message
(VGJ0450E) names the object.
<P>
@param part - the record on which the operation failed.
*/

public VGJIOFailedException (VGJ4GLPart part) {

	super (part, "VGJ0450E", new Object[] {"", part.toString(), ""}, null);
}
} // VGJIOFailedException
