/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

/**
 * getOperator(): 0 add, 1 subtract, 2 multiply, 3 divide, 4 modulus.
 */
public class BinaryArithmeticExpression extends StatementNode implements ArithmeticExpression {

	private int operator;

	public int getOperator() {
		return operator;
	}

	public void setOperator(int operator) {
		this.operator = operator;
	}

	private ArithmeticExpression leftSide;

	public ArithmeticExpression getLeftSide() {
		return leftSide;
	}

	public void setLeftSide(ArithmeticExpression leftSide) {
		this.leftSide = leftSide;
	}

	private ArithmeticExpression rightSide;

	public ArithmeticExpression getRightSide() {
		return rightSide;
	}

	public void setRightSide(ArithmeticExpression rightSide) {
		this.rightSide = rightSide;
	}

	public boolean isDivision() {
		return operator == 3;
	}

	public boolean isModulus() {
		return operator == 4;
	}

	public int getType() {
		return 2;
	}

	public int getExpressionType() {
		return 201;
	}

	public int getNodeType() {
		return 4;
	}
}
