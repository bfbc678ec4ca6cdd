/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

/**
 * A number; the value keeps the sign, the unsigned value does not.
 */
public abstract class NumericLiteral extends Literal {

	public NumericLiteral(String value) {
		setValue(value);
	}

	public String getSign() {
		return hasMinus() ? "-" : hasPlus() ? "+" : "";
	}

	public boolean hasMinus() {
		return getValue().startsWith("-");
	}

	public boolean hasPlus() {
		return getValue().startsWith("+");
	}

	public String getUnsignedValue() {
		return hasMinus() || hasPlus() ? getValue().substring(1) : getValue();
	}
}
