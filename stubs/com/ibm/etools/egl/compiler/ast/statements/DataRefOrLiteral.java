/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

public interface DataRefOrLiteral extends ArithmeticExpression {

	public Object getBinding();

	public String getCast();
}
