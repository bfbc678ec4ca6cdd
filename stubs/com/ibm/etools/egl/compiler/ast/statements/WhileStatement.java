/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

public class WhileStatement extends Statement {

	private ConditionExpr conditionExpr;

	public ConditionExpr getConditionExpr() {
		return conditionExpr;
	}

	public void setConditionExpr(ConditionExpr conditionExpr) {
		this.conditionExpr = conditionExpr;
	}

	private Statement body;

	public Statement getBody() {
		return body;
	}

	public void setBody(Statement body) {
		this.body = body;
	}

	public int getStatementType() {
		return 11;
	}
}
