/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

/**
 * Two conditions joined by AND (500) or OR (502).
 */
public class BooleanExpr extends StatementNode implements ConditionExpr {

	private boolean and = true;

	public boolean isAnd() {
		return and;
	}

	public void setAnd(boolean and) {
		this.and = and;
	}

	private ConditionExpr leftSide;

	public ConditionExpr getLeftSide() {
		return leftSide;
	}

	public void setLeftSide(ConditionExpr leftSide) {
		this.leftSide = leftSide;
	}

	private ConditionExpr rightSide;

	public ConditionExpr getRightSide() {
		return rightSide;
	}

	public void setRightSide(ConditionExpr rightSide) {
		this.rightSide = rightSide;
	}

	private boolean negated;

	public boolean isNegated() {
		return negated;
	}

	public void setNegated(boolean negated) {
		this.negated = negated;
	}

	/**
	 * NOT (a AND b) becomes (NOT a) OR (NOT b), and the other way round.
	 */
	public void convertNegation() {
		negated = !negated;
	}

	public int getExpressionType() {
		return and ? 500 : 502;
	}
}
