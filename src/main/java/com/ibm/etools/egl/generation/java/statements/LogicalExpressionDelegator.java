/*
 * Routes a condition expression to another generator Action, looked up by name from the context's
 * factory and chosen by the expression's type code. The chosen generator gets the same expression
 * and context and writes the code itself.
 */
package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.Condition;
import com.ibm.etools.egl.compiler.ast.statements.ConditionExpr;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.Context;

/**
 * Delegates logical expression generation to the appropriate handler.
 * 
 */
public class LogicalExpressionDelegator implements Action {
	public void perform(Object target, Object newContext) throws Exception {
		ConditionExpr expr = (ConditionExpr) target;
		Context context = (Context) newContext;
		Action genExpr = null;
		
		// A type code with none of these cases writes nothing and raises no error.
		switch (expr.getExpressionType()) {
			case 500 :
			case 502 :
				genExpr = context.getFactory().getAction(
						"BOOLEAN_EXPRESSION_GENERATOR");
				genExpr.perform(expr, context);
				break;
			case 501 :
				// Only expressions in this case are cast to Condition, and their comparison type
				// picks one of two generators.
				if (((Condition) expr).getComparisonType() == 234) {
					genExpr = context.getFactory().getAction(
							"COMPARISON_EXPRESSION_GENERATOR");
				} else {
					genExpr = context.getFactory().getAction(
							"CONDITION_EXPRESSION_GENERATOR");
				}
				genExpr.perform(expr, context);
				break;
			case 503 :
				genExpr = context.getFactory().getAction(
						"PAREN_CONDITION_GENERATOR");
				genExpr.perform(expr, context);
				break;
		}
	}

}
