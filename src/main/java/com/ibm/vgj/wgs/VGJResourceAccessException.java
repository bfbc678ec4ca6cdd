package com.ibm.vgj.wgs;

/**
 * VGJResourceAccessException.class defines how runtime processing errors as
 * they relate to problems accessing resource as files, properties files or
 * message resource bundles from an application. It extends VGJException and
 * utilizes logic included in VGJException.Class
 */
public class VGJResourceAccessException extends VGJException {

	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";

	public static final String VERSION = "4.0";

	/**
	 * VGJResourceAccessException method
	 * 
	 * @param vgjPart
	 *            the VGJPart that is involved in the Exception
	 * @param msgKey
	 *            the message key for the locale in use
	 * @param parmArray
	 *            parm array with any parameter substitution values for the given
	 *            message
	 */
	VGJResourceAccessException(VGJ4GLPart vgjPart, String msgKey,
			Object[] parmArray) {
		// Package-private, so only classes in this package raise it. The fourth superclass
		// argument is always null here.
		super(vgjPart, msgKey, parmArray, null);
	}

}
