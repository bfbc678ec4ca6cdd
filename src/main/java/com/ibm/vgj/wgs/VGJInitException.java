package com.ibm.vgj.wgs;

import java.util.Locale;
import java.util.MissingResourceException;

//************************************************************
/**
<b>VGJInitException</b> - An error while a run unit is initialized.<P>

There is no run unit yet, so the message text is taken from the
message bundle of the default locale.
<P>The content of this class is not considered to be an external API.
Direct use of this class is not supported. Aspects of this class may
change without notice.
<P>
@see VGJRunUnit
*/

public class VGJInitException extends VGJException {

/**
Constructor.
<P>
@param msgID - The message ID.
@param subs - the substitutables in the message.
*/

public VGJInitException (
	String msgID,
	String[] subs) {

	super (buildMessage (msgID, subs));
}

private static String buildMessage (String msgID, String[] subs) {
	try {
		return msgID + " " + new VGJMessage (Locale.getDefault ()).getLocalizedMessage (msgID, subs);
	} catch (MissingResourceException mre) {
		return VGJMessage.getBundleLoadFatalErr (msgID);
	}
}
} // VGJInitException
