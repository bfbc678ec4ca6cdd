/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.sql;

public class StringToken extends Token {

	public StringToken(String string) {
		super(string);
	}
}
