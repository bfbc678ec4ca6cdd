/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

public class ParenthesizedCondition extends StatementNode implements ConditionExpr {

	private ConditionExpr conditionExpr;

	public ConditionExpr getConditionExpr() {
		return conditionExpr;
	}

	public void setConditionExpr(ConditionExpr conditionExpr) {
		this.conditionExpr = conditionExpr;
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
		return 503;
	}
}
