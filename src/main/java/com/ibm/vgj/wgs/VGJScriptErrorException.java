package com.ibm.vgj.wgs;

//************************************************************
/**
<b>VGJScriptErrorException</b> - An error in a script run by a GUI program.<P>

<P>The content of this class is not considered to be an external API.
Direct use of this class is not supported. Aspects of this class may
change without notice.
<P>
@see VGJException
*/

public class VGJScriptErrorException extends VGJException {

/**
Constructor.
<P>
@param part - the part which received the error.
@param msgID - The message ID.
@param subs - the substitutables in the message.
*/

public VGJScriptErrorException (
	VGJ4GLPart part,
	String msgID,
	Object[] subs) {

	super (part, msgID, subs, null);
}
} // VGJScriptErrorException
