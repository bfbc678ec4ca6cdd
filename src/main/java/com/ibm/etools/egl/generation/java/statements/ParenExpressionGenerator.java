/*
 * Writes a parenthesized condition as an optional leading ! followed by parentheses around the
 * inner condition. The inner code comes from the logical-expression generator looked up by name,
 * so nested conditions recurse back through that delegator.
 */
package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.ConditionExpr;
import com.ibm.etools.egl.compiler.ast.statements.ParenthesizedCondition;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaGenerator;

/**
 * Generates parenthesized conditions.
 *
 */
public class ParenExpressionGenerator
	extends JavaGenerator
	implements Action {

	public void perform(Object target, Object newContext) throws Exception {
		ParenthesizedCondition expr = (ParenthesizedCondition) target;
		Context context = (Context) newContext;
		out = context.getWriter();
		if (((ConditionExpr) expr).isNegated())
			out.print("!");
		out.print("(");
		Action genExpr =
			context.getFactory().getAction("LOGICAL_EXPRESSION_GENERATOR");
		genExpr.perform(expr.getConditionExpr(), context);
		out.print(")");
	}
}
