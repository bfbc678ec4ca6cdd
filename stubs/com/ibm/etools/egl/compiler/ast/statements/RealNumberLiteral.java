/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

public class RealNumberLiteral extends NumericLiteral {

	public RealNumberLiteral(String value) {
		super(value);
	}

	public int getType() {
		return 4;
	}
}
