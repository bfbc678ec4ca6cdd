/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

public class IfStatement extends Statement {

	private ConditionExpr conditionExpr;

	public ConditionExpr getConditionExpr() {
		return conditionExpr;
	}

	public void setConditionExpr(ConditionExpr conditionExpr) {
		this.conditionExpr = conditionExpr;
	}

	private Statement thenPart;

	public Statement getThenPart() {
		return thenPart;
	}

	public void setThenPart(Statement thenPart) {
		this.thenPart = thenPart;
	}

	private Statement elsePart;

	public Statement getElsePart() {
		return elsePart;
	}

	public void setElsePart(Statement elsePart) {
		this.elsePart = elsePart;
	}

	public int getStatementType() {
		return 1;
	}
}
