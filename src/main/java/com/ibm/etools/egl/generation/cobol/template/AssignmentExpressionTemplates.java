/*
 * Builds the COBOL text for an arithmetic assignment by mixing fixed statement fragments with
 * calls to an Interface implementation, which supplies the variable parts such as target names,
 * ROUNDED and overflow handling. The templates contain no conditionals; the hooks decide which
 * other gen methods run and in what combination. Every method wraps its output in pushTemplateName
 * and popTemplateName on the writer it is given. The pops are not in finally blocks, so a hook
 * that throws leaves its template name pushed.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class AssignmentExpressionTemplates {

	/**
	 * These are hook points that the templates call in a fixed order. None returns a value, so
	 * anything a hook adds happens as a side effect between the surrounding literal text.
	 */
	public static interface Interface{
		void complexExpression() throws Exception;
		void functionBlockName() throws Exception;
		void getQualTemp() throws Exception;
		void mathCSPOrSimple() throws Exception;
		void postAssign() throws Exception;
		void qualTarget() throws Exception;
		void remainderExpression() throws Exception;
		void resultTargetName() throws Exception;
		void retFullName() throws Exception;
		void rounded() throws Exception;
		void sigDigitsPlusModDecimalsGtOrLtMax() throws Exception;
		void simpleCompute() throws Exception;
		void simpleExpression() throws Exception;
		void stmtLineNumber() throws Exception;
		void useOverflow() throws Exception;
		void useOverflowAndTargetBinary() throws Exception;
	}

	/**
	 * This is the full sequence for an assignment: remainder handling, the computation, the two
	 * overflow forms, then the post-assignment fix-ups. remainderExpression and mathCSPOrSimple
	 * run back to back with no separator, so whatever the first one leaves must join cleanly with
	 * the second.
	 */
	public static final void genArithAssign(Interface context, COBOLWriter newWriter) throws Exception{
		newWriter.pushTemplateName("AssignmentExpressionTemplates/genArithAssign");
		context.remainderExpression();
		context.mathCSPOrSimple();
		newWriter.print("\n");
		context.useOverflow();
		newWriter.print("\n");
		context.useOverflowAndTargetBinary();
		newWriter.print("\n");
		context.postAssign();
		newWriter.print("\n");
		newWriter.popTemplateName();
	}

	/**
	 * complexExpression runs before COMPUTE is written, so anything it emits comes before the
	 * statement. The right-hand side is whatever getQualTemp supplies. No END-COMPUTE is written,
	 * which leaves room for an ON SIZE ERROR clause such as the one genUseNumOverflow writes.
	 */
	public static final void genMathCSP(Interface context, COBOLWriter newWriter) throws Exception {
		newWriter.pushTemplateName("AssignmentExpressionTemplates/genMathCSP");
		context.complexExpression();
		newWriter.print("\nCOMPUTE ");
		context.resultTargetName();
		newWriter.print(" ");
		context.rounded();
		newWriter.print(" = ");
		context.getQualTemp();
		newWriter.print("\n");
		newWriter.popTemplateName();
	}

	public static final void genMathSimple(Interface context, COBOLWriter newWriter) throws Exception {
		newWriter.pushTemplateName("AssignmentExpressionTemplates/genMathSimple");
		// simpleCompute writes the open "COMPUTE ... =" prefix, and simpleExpression then fills in
		// the right-hand side. Swapping the two calls would put the expression before COMPUTE.
		context.simpleCompute();
		context.simpleExpression();
		newWriter.popTemplateName();
	}

	/**
	 * Both routine templates below write a single indented PERFORM line and never touch context.
	 */
	public static final void genSigDigitsPlusModDecimalsGtMax(Interface context, COBOLWriter newWriter) throws Exception {
		newWriter.pushTemplateName("AssignmentExpressionTemplates/genSigDigitsPlusModDecimalsGtMax");
		newWriter.print("  PERFORM EZEOVER-MAX-VALUE-ROUTINE\n");
		newWriter.print("");
		newWriter.popTemplateName();
	}

	public static final void genSigDigitsPlusModDecimalsLtMax(Interface context, COBOLWriter newWriter) throws Exception {
		newWriter.pushTemplateName("AssignmentExpressionTemplates/genSigDigitsPlusModDecimalsLtMax");
		newWriter.print("  PERFORM EZEOVER-ROUTINE\n");
		newWriter.print("");
		newWriter.popTemplateName();
	}

	public static final void genSimpleCompute(Interface context, COBOLWriter newWriter) throws Exception {
		newWriter.pushTemplateName("AssignmentExpressionTemplates/genSimpleCompute");
		// Unlike genMathCSP, this writes no space between resultTargetName and rounded, so any
		// separator must come from the hooks. The output stops at " = " with the expression still
		// unwritten.
		newWriter.print("COMPUTE ");
		context.resultTargetName();
		context.rounded();
		newWriter.print(" = ");
		newWriter.popTemplateName();
	}

	public static final void genUseNumOverflow(Interface context, COBOLWriter newWriter) throws Exception {
		newWriter.pushTemplateName("AssignmentExpressionTemplates/genUseNumOverflow");
		// Writes the ON SIZE ERROR tail of a COMPUTE. It records the function block name and
		// statement line in the EZERTS fields and lets the hook add the overflow routine line. It
		// then closes the statement with END-COMPUTE, so it must follow a COMPUTE that has not
		// been terminated.
		newWriter.print("ON SIZE ERROR\n  MOVE ");
		context.functionBlockName();
		newWriter.print(" TO EZERTS-PRC-NAME\n  MOVE ");
		context.stmtLineNumber();
		newWriter.print(" TO EZERTS-PRC-NUM  \n");
		newWriter.print("");
		context.sigDigitsPlusModDecimalsGtOrLtMax();
		newWriter.print("  \nEND-COMPUTE\n");
		newWriter.print("");
		newWriter.popTemplateName();
	}

	public static final void genUseOverflowAndTargetBinary(Interface context, COBOLWriter newWriter) throws Exception {
		newWriter.pushTemplateName("AssignmentExpressionTemplates/genUseOverflowAndTargetBinary");
		// Moves the result into the target, then compares the two. If the MOVE changed the value,
		// as a narrower binary target can, the error fields are set and the overflow hook runs
		// before END-IF. retFullName and qualTarget are each called twice and must write the same
		// names both times.
		newWriter.print("MOVE ");
		context.retFullName();
		newWriter.print(" TO ");
		context.qualTarget();
		newWriter.print("\nIF ");
		context.retFullName();
		newWriter.print("                                                      \n  NOT = ");
		context.qualTarget();
		newWriter.print("                      \n  MOVE ");
		context.functionBlockName();
		newWriter.print(" TO EZERTS-PRC-NAME                            \n  MOVE ");
		context.stmtLineNumber();
		newWriter.print(" TO EZERTS-PRC-NUM\n");
		newWriter.pushIndent("");
		context.sigDigitsPlusModDecimalsGtOrLtMax();
		newWriter.popIndent();
		newWriter.print("END-IF  \n");
		newWriter.print("");
		newWriter.popTemplateName();
	}
}
