/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

/**
 * getExpressionType() gives 500 AND, 501 condition, 502 OR, 503 parenthesized condition.
 */
public interface ConditionExpr {

	public int getExpressionType();

	public boolean isNegated();

	public void convertNegation();
}
