/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.utils;

public class DataItemUtility {

	/**
	 * The "any" item types (10 to 15) stand for any item of a primitive kind.
	 */
	public static boolean isAnyPrimitiveType(int type) {
		return type >= 10 && type <= 15;
	}
}
