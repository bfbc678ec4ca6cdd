package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.BooleanExpr;
import com.ibm.etools.egl.compiler.ast.statements.Condition;
import com.ibm.etools.egl.compiler.ast.statements.ConditionExpr;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.ParenthesizedCondition;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.WhileStatement;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolLabel;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.ConditionExprInfo;
import com.ibm.etools.egl.generation.cobol.info.WhileStatementInfo;

import java.util.ListIterator;

/**
 * Creates the definition and code for the "while" statement
 */
public class WhileStatementGenerator extends COBOLGenerator implements Action {
	private WhileStatement whileStatement;
	private Context context;
	private COBOLWriter writer;

	public WhileStatementGenerator() {
		super();
	}

	/**
	 * main entry point.
	 */
	public void doPerform(Object target, Object theContext) throws Exception {
		whileStatement = (WhileStatement) target;
		context = (Context) theContext;
		writer = context.getWriter();
		whileStatement.getBody();
		ActionFactory factory = context.getFactory();
		Action generator;
		ConditionExpr conditionExpr = whileStatement.getConditionExpr();
		ConditionExprInfo conditionExprInfo = (ConditionExprInfo) context.getInfo(conditionExpr);
		WhileStatementInfo info = (WhileStatementInfo) context.getInfo(whileStatement);

		// At comment level 1, the source statement is echoed with its statement number before its
		// code.
		if (context.getOptions().getCommentLevel() == 1) {
			writer.print("// " + info.getStatementNumber() + " *> " + ((Statement)whileStatement).sourceString() + "\n");
		};

		if (context.hasStatementTracing()) {
			generator = factory.getAction("STATEMENT_TRACE_GENERATOR");
			generator.perform(whileStatement, context);
		}

		// In the simple form, the arithmetic temporaries of the condition are written before the
		// PERFORM; the complex form writes them after its loop label.
		if (info.isComplex()) {
			genComplexStatement();
		} else {
			genConditionTemporaries(conditionExprInfo);
			genSimpleStatement();
		}

	}

	/**
	 * Writes the arithmetic temporaries of the condition.
	 */
	private void genConditionTemporaries(ConditionExprInfo conditionExprInfo) throws Exception {
		ListIterator iterator =
			conditionExprInfo.getArithmeticExpressions().listIterator();
		while (iterator.hasNext()) {
			Action generator = context.getFactory().getAction("ARITHMETIC_EXPRESSION_TEMPORARY_VARIABLES_GENERATOR");
			generator.perform(iterator.next(), context);
		}
	}

	/**
	 * Generates logic for the "while" statement when the condition expression 
	 * and/or the "while" statement body is complex.
	 * 
	 * If the condition is complex, it must be short-circuited.
	 * @throws Exception 
	 */
	void genComplexStatement() throws Exception {
		Action generator;
		ConditionExpr conditionExpr = whileStatement.getConditionExpr();
		ConditionExprInfo conditionExprInfo =
			(ConditionExprInfo) context.getInfo(conditionExpr);
		Statement body = whileStatement.getBody();
		
		// generate a label for the condition expression and then
		// generate the condition expression with trueLabel as the true branch
		// and doneLabel as the false branch.
		CobolLabel trueLabel = new CobolLabel(0);
		CobolLabel doneLabel = new CobolLabel(0);
		
		// This is where we'll branch to when we need to evaluate the conditional again
		String loopLabel = CobolLabel.getNextLabelName();
		// The period closes the current sentence so that the loop label starts a new paragraph in
		// Area A.
		writer.print("CONTINUE.\n");
		writer.setAreaAIndent(true);
		writer.print(loopLabel + ".\n");
		genConditionTemporaries(conditionExprInfo);
		generator = context.getFactory().getAction("TABLE_CHECK_GENERATOR");
		generator.perform(whileStatement, context);

		// At level 1, the condition generator branches to trueLabel when the condition holds and
		// to doneLabel when it does not.
		conditionExprInfo.setLevelAndLabels(1, trueLabel, doneLabel);
		// we'll generate our condition with the trueLabel and doneLabel set above
		generator = context.getFactory().getAction("COMPLEX_CONDITION_EXPR_GENERATOR");
		generator.perform(conditionExpr, context);

		trueLabel.generateLabel(writer);
		
		// since body is a Statement (not a statementBlock), we'll delegate
		// to the statementVisitor.
		WhileStatement whileStatementCache = whileStatement;
		Action delegator = context.getFactory().getAction("STATEMENT_GENERATOR_DELEGATOR");
		delegator.perform(body, context);
		whileStatement = whileStatementCache;
		// Branch back to the loop condition at the end of the code statement
		writer.print("GO TO " + loopLabel + "\n");
		
		// When we need to jump out of the loop, we'll branch to doneLabel
		doneLabel.generateLabel(writer);
	}

	/**
	 * Generates logic for a simple "while" statement when the condition expression
	 * is simple (a simple condition such as A = B).
	 * Uses COBOL native PERFORM WITH TEST BEFORE
	 */
	void genSimpleStatement() throws Exception {
		Action generator;
		ConditionExpr conditionExpr = whileStatement.getConditionExpr();
		ConditionExprInfo conditionExprInfo =
			(ConditionExprInfo) context.getInfo(conditionExpr);
		Statement body = whileStatement.getBody();

		// generate any required table checks before the loop
		generator = context.getFactory().getAction("TABLE_CHECK_GENERATOR");
		generator.perform(whileStatement, context);

		// These moves are emitted before the PERFORM, so they run once ahead of the loop, not
		// before each test.
		if (context.getOptions().getSpacesZero()) {
			genTemporaryNumericMoves(conditionExpr);
		}

		writer.print("PERFORM WITH TEST BEFORE\n");
		// With TEST BEFORE and UNTIL NOT, the body runs while the condition holds, and runs zero
		// times if it is false at the start.
		writer.print("        UNTIL NOT (");
		generator = context.getFactory().getAction("SIMPLE_CONDITION_EXPR_GENERATOR");
		generator.perform(conditionExpr, context);
		writer.print(")\n");
		writer.pushIndent("  ");
		// Put table checks below the PERFORM start
		generator = context.getFactory().getAction("TABLE_CHECK_GENERATOR");
		// This second table check is placed inside the PERFORM, so it runs on every pass, not only
		// before the loop.
		generator.perform(whileStatement, context);
		WhileStatement whileStatementCache = whileStatement;
		Action delegator = context.getFactory().getAction("STATEMENT_GENERATOR_DELEGATOR");
		delegator.perform(body, context);
		whileStatement = whileStatementCache;
		writer.popIndent();
		writer.print("END-PERFORM\n");
	}

	private void genTemporaryNumericMoves(ConditionExpr conditionExpr) throws Exception {
		// walk the condition expression to verify that numeric moves are performed where required.
		Action generator =
			context.getFactory().getAction("TEMPORARY_NUMERIC_MOVE_GENERATOR");
		DataRef dataRef;
		Part part;

		// Type 501 is a single condition, 503 recurses into the parenthesized condition, and 500
		// and 502 recurse into both sides. Any other type produces no moves.
		switch (conditionExpr.getExpressionType()) {
			case 501 :
				{
					Condition condition = (Condition) conditionExpr;
					// Only a side of node type 1 whose type is 0, meaning a data reference, and
					// whose binding is a data item gets a move. Literals and other sides are
					// skipped.
					if (condition.getLeftSide().getNodeType() == 1) {
						DataRefOrLiteral leftSide =
							(DataRefOrLiteral) (condition.getLeftSide());
						if (leftSide.getType() == 0) {
							dataRef = (DataRef) leftSide;
							part = dataRef.getBinding();
							if (part.isDataItem()) {
								generator.perform(part, context);
							}
						}
					}
					if (condition.getRightSide().getNodeType() == 1) {
						DataRefOrLiteral rightSide =
							(DataRefOrLiteral) (condition.getRightSide());
						if (rightSide.getType() == 0) {
							dataRef = (DataRef) rightSide;
							part = dataRef.getBinding();
							if (part.isDataItem()) {
								generator.perform(part, context);
							}
						}
					}
					break;
				}
			case 503 :
				{
					ParenthesizedCondition paren =
						(ParenthesizedCondition) conditionExpr;
					genTemporaryNumericMoves(paren.getConditionExpr());
					break;
				}

			case 500 :
			case 502 :
				{
					BooleanExpr booleanExpr = (BooleanExpr) conditionExpr;
					genTemporaryNumericMoves(booleanExpr.getLeftSide());
					genTemporaryNumericMoves(booleanExpr.getRightSide());
					break;
				}
		}
	}
}
