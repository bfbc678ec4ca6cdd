/*
 * Writes the COBOL text of an EGL condition expression tree by switching on each node's expression
 * type and walking the tree recursively. A comparison is written as operand, operator, operand.
 * Each operand goes either to the action registered as ARITHMETIC_EXPRESSION_GENERATOR or to
 * genDataRefOrLiteral. AND and OR nodes print their two sides around the keyword, using the action
 * registered as SIMPLE_CONDITION_EXPR_GENERATOR, and parenthesized nodes wrap their inner
 * expression in parentheses. doPerform must run first on each node, because it stores the context
 * and writer that every helper prints through.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.BooleanExpr;
import com.ibm.etools.egl.compiler.ast.statements.Condition;
import com.ibm.etools.egl.compiler.ast.statements.ConditionExpr;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.ParenthesizedCondition;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;

public class SimpleConditionExprGenerator extends ConditionExprGenerator implements Action {

	/**
	 * 
	 * @see Action#doPerform(Object, Object)
	 */

	public void doPerform(Object target, Object theContext) throws Exception {
		ConditionExpr conditionExpr = (ConditionExpr) target;
	
		// Stores the context and writer in fields that the helpers below read. Each nested perform
		// call is handed this same context.
		context = (Context) theContext;
		writer = context.getWriter();
	
		// Expression types not listed here produce no output.
		switch (conditionExpr.getExpressionType()) {
			case 501 : // condition
				genSimpleCondition(conditionExpr);
				break;
			case 500 : // AND
				genSimpleBooleanExpr(conditionExpr);
				break;
			case 502 : // OR
				genSimpleBooleanExpr(conditionExpr);
				break;
			case 503 : // parenthesized condition
				genSimplePAREN(conditionExpr);
				break;
		}
	}

	/**
	 * Produces HLL COBOL for the opertator of a simple condition expression.
	 */
	private void genConditionOperator(int operator) throws Exception {
		// Maps operator codes to COBOL relational operators, for example code 4 prints " >= " and
		// code 5 prints " NOT = ". A code not listed prints nothing, so the two operands end up
		// side by side.
		switch (operator) {
			case 2 :
				writer.print(" = ");
				break;
			case 1 :
				writer.print(" > ");
				break;
			case 0 :
				writer.print(" < ");
				break;
			case 4 :
				writer.print(" >= ");
				break;
			case 3 :
				writer.print(" <= ");
				break;
			case 5 :
				writer.print(" NOT = ");
				break;
		}
	}

	/**
	 * Generates HLC COBOL for simple boolean expressions.
	 */
	private void genSimpleBooleanExpr(ConditionExpr conditionExpr) throws Exception {
		BooleanExpr booleanExpr = (BooleanExpr) conditionExpr;
		Action generator = context.getFactory().getAction("SIMPLE_CONDITION_EXPR_GENERATOR");
	
		generator.perform(booleanExpr.getLeftSide(), context);
	
		// The same method handles both node kinds, so the type is tested again to pick the
		// keyword: type 500 gives left AND right, any other type gives left OR right. No
		// parentheses are added here, so grouping comes only from parenthesized nodes in the tree.
		if (booleanExpr.getExpressionType() == 500)
			writer.print(" AND ");
		else
			writer.print(" OR ");
	
		generator = context.getFactory().getAction("SIMPLE_CONDITION_EXPR_GENERATOR");
		generator.perform(booleanExpr.getRightSide(), context);
	}

	/**
	 * Generates HLC COBOL for Simple Comparison Exprs
	 */
	private void genSimpleCondition(ConditionExpr conditionExpr) throws Exception {
		Condition condition = (Condition) conditionExpr;
	
		// Comparisons whose comparison type is not 234 are written entirely by
		// genIsOrNotExpression, so the negation and operand handling below apply only to type 234.
		if (condition.getComparisonType() != 234) {
			genIsOrNotExpression(condition);
			return;
		}
	
		// A negated comparison becomes NOT ( left operator right ), for example NOT (A < B) for
		// operator code 0.
		if (conditionExpr.isNegated())
			writer.print("NOT (");
	
		Action generator;
	
		// node type 4 is an arithmetic expression
		if (condition.getLeftSide().getNodeType() == 4) {
			generator =
				context.getFactory().getAction("ARITHMETIC_EXPRESSION_GENERATOR");
			generator.perform(condition.getLeftSide(), context);
		} else
	
			genDataRefOrLiteral((DataRefOrLiteral) condition.getLeftSide());
	
		genConditionOperator(condition.getOperator());
	
		if (condition.getRightSide().getNodeType() == 4) {
			generator =
				context.getFactory().getAction("ARITHMETIC_EXPRESSION_GENERATOR");
			generator.perform(condition.getRightSide(), context);
		} else
			genDataRefOrLiteral((DataRefOrLiteral) condition.getRightSide());
	
		if (conditionExpr.isNegated())
			writer.print(")");
	}

	/**
	 * Generates HLC COBOL for simple parenthesized expressions.
	 */
	private void genSimplePAREN(ConditionExpr conditionExpr) throws Exception {
		ParenthesizedCondition paren = (ParenthesizedCondition) conditionExpr;
	
		// Negation goes outside the parentheses, giving NOT (inner). The inner expression is
		// written by a nested perform between the two parentheses.
		if (paren.isNegated())
			writer.print("NOT ");
	
		writer.print("(");
	
		Action generator = context.getFactory().getAction("SIMPLE_CONDITION_EXPR_GENERATOR");
		generator.perform(paren.getConditionExpr(), context);
	
		writer.print(")");
	}
}
