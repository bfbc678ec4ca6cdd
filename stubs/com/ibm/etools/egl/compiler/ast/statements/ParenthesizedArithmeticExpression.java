/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

public class ParenthesizedArithmeticExpression extends StatementNode implements ArithmeticExpression {

	private ArithmeticExpression expression;

	public ArithmeticExpression getExpression() {
		return expression;
	}

	public void setExpression(ArithmeticExpression expression) {
		this.expression = expression;
	}

	private boolean minus;

	public boolean hasMinus() {
		return minus;
	}

	public void setMinus(boolean minus) {
		this.minus = minus;
	}

	public int getType() {
		return 2;
	}

	public int getExpressionType() {
		return 202;
	}

	public int getNodeType() {
		return 4;
	}
}
