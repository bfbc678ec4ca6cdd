/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

/**
 * A condition; the comparison type 234 is a comparison of two operands, the operator one of the
 * front end's operator codes.
 */
public class Condition extends StatementNode implements ConditionExpr {

	private int operator;

	public int getOperator() {
		return operator;
	}

	public void setOperator(int operator) {
		this.operator = operator;
	}

	private int comparisonType;

	public int getComparisonType() {
		return comparisonType;
	}

	public void setComparisonType(int comparisonType) {
		this.comparisonType = comparisonType;
	}

	private StatementNode leftSide;

	public StatementNode getLeftSide() {
		return leftSide;
	}

	public void setLeftSide(StatementNode leftSide) {
		this.leftSide = leftSide;
	}

	private StatementNode rightSide;

	public StatementNode getRightSide() {
		return rightSide;
	}

	public void setRightSide(StatementNode rightSide) {
		this.rightSide = rightSide;
	}

	private boolean negated;

	public boolean isNegated() {
		return negated;
	}

	public void setNegated(boolean negated) {
		this.negated = negated;
	}

	public void convertNegation() {
		negated = !negated;
	}

	public int getExpressionType() {
		return 501;
	}
}
