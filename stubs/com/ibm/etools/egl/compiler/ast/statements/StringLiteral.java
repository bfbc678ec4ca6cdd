/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

/**
 * A string literal; its string literal type tells the kind of characters (front end's codes).
 */
public class StringLiteral extends Literal {

	private int stringLiteralType;

	public int getStringLiteralType() {
		return stringLiteralType;
	}

	public void setStringLiteralType(int stringLiteralType) {
		this.stringLiteralType = stringLiteralType;
	}

	public StringLiteral(String value) {
		setValue(value);
	}

	public int getType() {
		return 5;
	}
}
