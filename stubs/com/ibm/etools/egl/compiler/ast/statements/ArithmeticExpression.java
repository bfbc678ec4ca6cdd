/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

/**
 * getExpressionType() gives 200 for an operand, 201 for a binary and 202 for a parenthesized expression.
 */
public interface ArithmeticExpression extends AssignmentSource {

	public int getExpressionType();
}
