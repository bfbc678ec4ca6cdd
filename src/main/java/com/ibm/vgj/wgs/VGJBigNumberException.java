package com.ibm.vgj.wgs;

//************************************************************
/**
<b>VGJBigNumberException</b> - A VGJBigNumber operation whose result
cannot be represented (overflow, too many decimal digits, divide by zero).<P>

It is not a VGJException: it carries no message ID and is turned into
one (for example a VGJUserOverflowException) by the item that caught it.
<P>The content of this class is not considered to be an external API.
Direct use of this class is not supported. Aspects of this class may
change without notice.
<P>
@see VGJBigNumber
*/

public class VGJBigNumberException extends Exception {

public VGJBigNumberException () {
	super ();
}

public VGJBigNumberException (String msg) {
	super (msg);
}
} // VGJBigNumberException
