/*
 * Writes a two-operand boolean expression as a parenthesized Java expression, generating each side
 * through the logical expression generator with the shared context.
 */
package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.BooleanExpr;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaGenerator;

public class BooleanExpressionGenerator extends JavaGenerator implements Action {
	public void perform(Object target, Object newContext) throws Exception {
		BooleanExpr bExpr = (BooleanExpr)target;
		Context context = (Context)newContext;
		out = context.getWriter();
		Action exprGen = context.getFactory().getAction("LOGICAL_EXPRESSION_GENERATOR");
		
		// The outer parentheses keep both operands grouped when this text is nested inside a
		// larger expression; every expression type other than 500 becomes ||.
		out.print("(");
		exprGen.perform(bExpr.getLeftSide(), context);
		// expression type 500 is a logical AND
		if (bExpr.getExpressionType() == 500) {
			out.print(" && ");
		}
		else {
			out.print(" || ");
		}
 		exprGen.perform(bExpr.getRightSide(), context);
		out.print(")");
	}
}
