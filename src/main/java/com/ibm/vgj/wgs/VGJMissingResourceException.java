package com.ibm.vgj.wgs;

/**
 * This exception is thrown when an expected resource is not available at runtime.
 */
public class VGJMissingResourceException extends VGJException {
	/**
	 * Compile-time constant, copied into referencing classes when they are compiled.
	 */
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
	public static final String VERSION = "4.0";

	/**
	 * VGJMissingResourceException constructor.
	 * @param part com.ibm.vgj.wgs.VGJ4GLPart
	 * @param msgId String
	 * @param argList Object[]
	 */
	public VGJMissingResourceException(VGJ4GLPart part, String msgId, Object[] argList) {
		// The fourth superclass argument is always null here; only part, id and arguments vary.
		super(part, msgId, argList, null);
	}

	/**
	 * VGJMissingResourceException constructor for errors without a part.
	 * @param ru com.ibm.vgj.wgs.VGJRunUnit
	 * @param msgId String
	 * @param argList Object[]
	 */
	public VGJMissingResourceException(VGJRunUnit ru, String msgId, Object[] argList) {
		super(ru, msgId, argList, null);
	}
}
