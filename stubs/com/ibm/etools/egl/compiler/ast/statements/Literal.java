/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

public abstract class Literal extends StatementNode implements DataRefOrLiteral {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	private String cast;

	public String getCast() {
		return cast;
	}

	public void setCast(String cast) {
		this.cast = cast;
	}

	public Object getBinding() {
		return null;
	}

	public int getExpressionType() {
		return 200;
	}

	public int getNodeType() {
		return 1;
	}
}
