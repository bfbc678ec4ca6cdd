/*
 * Emits COBOL for one IF statement. doPerform first writes an optional source comment, a statement
 * trace, temporary variables for each arithmetic expression in the condition, and table checks. It
 * then picks one of two shapes from the statement's info. A complex condition becomes
 * label-and-GOTO code, where the condition generator jumps to a true or false label. A simple
 * condition becomes an IF ... ELSE ... END-IF block. The then and else parts go back through the
 * statement delegator, so the current statement is saved and restored around each call, and both
 * gen methods rely on the fields set in doPerform.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.BooleanExpr;
import com.ibm.etools.egl.compiler.ast.statements.Condition;
import com.ibm.etools.egl.compiler.ast.statements.ConditionExpr;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.IfStatement;
import com.ibm.etools.egl.compiler.ast.statements.ParenthesizedCondition;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolLabel;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.ConditionExprInfo;
import com.ibm.etools.egl.generation.cobol.info.IfStatementInfo;

import java.util.ListIterator;

public class IfStatementGenerator extends COBOLGenerator implements Action {

	// -------------------------------------------------------------
	private IfStatement ifStatement;

	private Context context;

	private COBOLWriter writer;

	// -------------------------------------------------------------

	public void doPerform(Object target, Object theContext) throws Exception {

		// These fields hold per-call state and are overwritten on every doPerform call, which is
		// why the gen methods restore ifStatement after each delegation.
		ifStatement = (IfStatement) target;
		context = (Context) theContext;
		writer = context.getWriter();

		IfStatementInfo info = (IfStatementInfo) context.getInfo(ifStatement);
		ConditionExpr conditionExpr = ifStatement.getConditionExpr();
		ConditionExprInfo conditionExprInfo = (ConditionExprInfo) context.getInfo(conditionExpr);
		ActionFactory factory = context.getFactory();
		Action generator = null;

		// Comment level 1 echoes the statement number and its source text as a comment line ahead
		// of the generated code.
		if (context.getOptions().getCommentLevel() == 1)
			writer.print("// " + info.getStatementNumber() + " *> " + ((Statement) ifStatement).sourceString() + "\n");

		if (context.hasStatementTracing()) {
			generator = factory.getAction("STATEMENT_TRACE_GENERATOR");
			generator.perform(ifStatement, context);
		}

		// Each arithmetic expression recorded on the condition's info gets its temporary variables
		// generated before any condition code is written.
		ListIterator iterator = conditionExprInfo.getArithmeticExpressions().listIterator();
		while (iterator.hasNext()) {
			generator = factory.getAction("ARITHMETIC_EXPRESSION_TEMPORARY_VARIABLES_GENERATOR");
			generator.perform(iterator.next(), context);
		}
		
		generator = context.getFactory().getAction("TABLE_CHECK_GENERATOR");
		generator.perform(ifStatement, context);

		// The complexity flag is computed earlier on the statement info; here it only selects
		// between the labelled form and the inline IF form.
		if (info.isComplex())
			genComplexStatement();
		else
			genSimpleStatement();
	}

	void newMethod() {

	}

	void genComplexStatement() throws Exception {
		

		ConditionExpr conditionExpr = ifStatement.getConditionExpr();
		ConditionExprInfo conditionExprInfo = (ConditionExprInfo) context.getInfo(conditionExpr);
		Statement thenStatement = ifStatement.getThenPart();
		Statement elseStatement = ifStatement.getElsePart();
		
		// All three labels are built with CobolLabel(0). With no else part, endLabel is the same
		// object as falseLabel, so a false condition lands directly after the then part and only
		// one label is emitted at the end.
		CobolLabel trueLabel = new CobolLabel(0);
		CobolLabel falseLabel = new CobolLabel(0);
		CobolLabel endLabel;

		if (elseStatement != null)
			endLabel = new CobolLabel(0);
		else
			endLabel = falseLabel;

		// Level 1 and the two jump targets are stored on the condition's info before the complex
		// condition generator runs on that same condition.
		conditionExprInfo.setLevelAndLabels(1, trueLabel, falseLabel);
		
		Action generator = context.getFactory().getAction("COMPLEX_CONDITION_EXPR_GENERATOR");
		generator.perform(conditionExpr, context);
		
		trueLabel.generateLabel(writer);
		// Delegated statement generation may replace the current IfStatement,
		// so it is restored after each delegation
		IfStatement ifStatementCache = this.ifStatement;
		Action delegator = context.getFactory().getAction("STATEMENT_GENERATOR_DELEGATOR");
		delegator.perform(thenStatement, context);
		this.ifStatement = ifStatementCache;

		if (elseStatement != null) {
			// With an else part, the output order is: condition jumps, true label, then-code, GOTO
			// end, false label, else-code, end label. Without the GOTO, the then part would fall
			// through into the else code.
			endLabel.generateGOTO(writer);
			falseLabel.generateLabel(writer);
			if (context.getOptions().getCommentLevel() == 1)
				writer.print("// else\n");
			ifStatementCache = this.ifStatement;
			delegator.perform(elseStatement, context);
			this.ifStatement = ifStatementCache;
		}

		endLabel.generateLabel(writer);
	}

	void genSimpleStatement() throws Exception {

		ConditionExpr conditionExpr = ifStatement.getConditionExpr();
		Statement thenStatement = ifStatement.getThenPart();
		Statement elseStatement = ifStatement.getElsePart();

		// With the spaces-zero option, numeric data items compared in the condition get temporary
		// moves emitted before the IF line.
		if (context.getOptions().getSpacesZero())
			genTemporaryNumericMoves(conditionExpr);

		writer.print("IF ");
		Action generator = context.getFactory().getAction("SIMPLE_CONDITION_EXPR_GENERATOR");
		generator.perform(conditionExpr, context);
		writer.print("\n");

		// Both bodies are indented two spaces, and each pushIndent is paired with a popIndent
		// before ELSE or END-IF is printed.
		writer.pushIndent("  ");
		// Delegated statement generation may replace the current IfStatement,
		// so it is restored after each delegation
		IfStatement ifStatementCache = this.ifStatement;
		Action delegator = context.getFactory().getAction("STATEMENT_GENERATOR_DELEGATOR");
		delegator.perform(thenStatement, context);
		this.ifStatement = ifStatementCache;

		writer.popIndent();

		if (elseStatement != null) {
			if (context.getOptions().getCommentLevel() == 1)
				writer.print("// else\n");
			writer.print("ELSE\n");
			writer.pushIndent("  ");
			ifStatementCache = this.ifStatement;
			delegator = context.getFactory().getAction("STATEMENT_GENERATOR_DELEGATOR");
			delegator.perform(elseStatement, context);
			this.ifStatement = ifStatementCache;

			writer.popIndent();
		}

		writer.print("END-IF\n");
	}

	/**
	 * Walks the condition tree by expression type. Type 501 is treated as a Condition whose two
	 * sides are checked. Types 500 and 502 are treated as a BooleanExpr and recurse into both
	 * sides. Type 503 is treated as a parenthesized condition and recurses into its inner
	 * expression. Any other type emits nothing.
	 */
	private void genTemporaryNumericMoves(ConditionExpr conditionExpr) throws Exception {
		Action generator = context.getFactory().getAction("TEMPORARY_NUMERIC_MOVE_GENERATOR");
		switch (conditionExpr.getExpressionType()) {
			case 501 : {

				Condition condition = (Condition) conditionExpr;

				// A side gets a move only when its node type is 1, its DataRefOrLiteral type is 0
				// and its bound part is a data item. For example, with both sides qualifying, two
				// moves are emitted, the left side first.
				if (condition.getLeftSide().getNodeType() == 1) {
					DataRefOrLiteral leftSide = (DataRefOrLiteral) condition.getLeftSide();
					if (leftSide.getType() == 0) {
						DataRef dataRef = (DataRef) leftSide;
						Part part = dataRef.getBinding();
						if (part.isDataItem())
							generator.perform(part, context);
					}
				}

				if (condition.getRightSide().getNodeType() == 1) {
					DataRefOrLiteral rightSide = (DataRefOrLiteral) condition.getRightSide();
					if (rightSide.getType() == 0) {
						DataRef dataRef = (DataRef) rightSide;
						Part part = dataRef.getBinding();
						if (part.isDataItem())
							generator.perform(part, context);
					}
				}

				break;
			}
			case 500 :
			case 502 : {
				BooleanExpr booleanExpr = (BooleanExpr) conditionExpr;
				genTemporaryNumericMoves(booleanExpr.getLeftSide());
				genTemporaryNumericMoves(booleanExpr.getRightSide());
				break;
			}

			case 503 : {
				ParenthesizedCondition paren = (ParenthesizedCondition) conditionExpr;
				genTemporaryNumericMoves(paren.getConditionExpr());
				break;
			}
		}
	}
}
