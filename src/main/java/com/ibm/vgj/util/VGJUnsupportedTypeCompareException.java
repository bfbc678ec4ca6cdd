package com.ibm.vgj.util;

/**
 * This class is used for unsupported type compare
 */
public class VGJUnsupportedTypeCompareException extends RuntimeException
{

	public static final String COPYRIGHT = "(C) Copyright Example Corp. 1999";

	/**
	 * Create the exception.
	 */
	public VGJUnsupportedTypeCompareException()
	{
		super("Comparison of objects of these types is not supported!");
	}

	/**
	 * Create the exception.
	 * @param message the detail message
	 */
	public VGJUnsupportedTypeCompareException(String message)
	{
		super(message);
	}
}
