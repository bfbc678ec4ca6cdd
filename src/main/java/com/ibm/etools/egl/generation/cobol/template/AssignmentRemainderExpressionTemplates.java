/*
 * Writes the pieces of a DIVIDE ... REMAINDER assignment and its overflow handling. None of these
 * templates writes the DIVIDE verb itself, so each fragment must follow one. The binary path
 * stores the remainder in an intermediate variable and then moves it to the target. The non-binary
 * path adds an ON SIZE ERROR clause closed by END-DIVIDE. Several templates produce the same text
 * as their namesakes in AssignmentPostAssignTemplates and AssignmentExpressionTemplates, but they
 * go through this file's Interface.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class AssignmentRemainderExpressionTemplates {
	
	public static interface Interface {
		void binaryResultVariable() throws Exception;
		void functionBlockName() throws Exception;
		void itemName() throws Exception;
		void numFixUp() throws Exception;
		void packFFixUp() throws Exception;
		void signFixUp() throws Exception;
		void stmtLineNumber() throws Exception;
		void targetName() throws Exception;
		void targetSigDigitsGtEqOrLtMaxPlusOne() throws Exception;
		void useOverflow() throws Exception;
	}
	
	public static final void genBinaryOverflow(Interface context , COBOLWriter writer) throws Exception{
		// Ends with END-IF without opening an IF, so it must follow an IF written elsewhere. It
		// always performs EZEOVER-ROUTINE and offers no max-value choice.
		writer.pushTemplateName("AssignmentRemainderExpressionTemplates/genBinaryOverflow");
		writer.print("  MOVE ");
		context.functionBlockName();
		writer.print(" TO EZERTS-PRC-NAME\n  MOVE ");
		context.stmtLineNumber();
		writer.print(" TO EZERTS-PRC-NUM\n  PERFORM EZEOVER-ROUTINE\nEND-IF  \n");
		writer.print("");
		writer.popTemplateName();
	}
	
	public static final void genBinaryRemainderResult(Interface context , COBOLWriter writer) throws Exception{
		writer.pushTemplateName("AssignmentRemainderExpressionTemplates/genBinaryRemainderResult");
		// Continues a DIVIDE with its REMAINDER phrase into binaryResultVariable, then copies that
		// variable to the target in a separate MOVE. The hook is called twice and must name the
		// same variable both times.
		writer.print("  REMAINDER ");
		context.binaryResultVariable();
		writer.print("\nMOVE ");
		context.binaryResultVariable();
		writer.print(" TO ");
		context.targetName();
		writer.print("\n");
		writer.popTemplateName();
	}
	
	public static final void genNonBinaryRemainderExpression(Interface context , COBOLWriter writer) throws Exception{
		writer.pushTemplateName("AssignmentRemainderExpressionTemplates/genNonBinaryRemainderExpression");
		// genUseOverflow in this file leaves its ON SIZE ERROR clause open, so END-DIVIDE is
		// written here to close it.
		context.useOverflow();
		writer.print("\nEND-DIVIDE\n");
		writer.print("");
		writer.popTemplateName();
	}
	
	/**
	 * Produces the same output as AssignmentPostAssignTemplates.genNumFixUp: only the item's last
	 * byte is passed to ELAFXNUM.
	 */
	public static final void genNumFixUp(Interface context , COBOLWriter writer) throws Exception{
		writer.pushTemplateName("AssignmentRemainderExpressionTemplates/genNumFixUp");
		writer.print("CALL \"ELAFXNUM\" USING ");
		context.itemName();
		writer.print("(LENGTH OF ");
		context.itemName();
		writer.print(":1)\n");
		writer.print("");
		writer.popTemplateName();
	}
	
	public static final void genPackFFixUp(Interface context , COBOLWriter writer) throws Exception{
		writer.pushTemplateName("AssignmentRemainderExpressionTemplates/genPackFFixUp");
		writer.print("CALL \"ELAASSGN\" USING CONTENT \"P\"\n     LENGTH OF ");
		context.itemName();
		writer.print("\n     REFERENCE ");
		context.itemName();
		writer.print("\nEND-CALL\n");
		writer.print("");
		writer.popTemplateName();
	}
	
	public static final void genPostAssign(Interface context , COBOLWriter writer) throws Exception{
		writer.pushTemplateName("AssignmentRemainderExpressionTemplates/genPostAssign");
		context.signFixUp();
		writer.print("\n");
		writer.popTemplateName();
	}
	
	/**
	 * numFixUp comes before packFFixUp. This template is reached from genPostAssign through
	 * signFixUp.
	 */
	public static final void genSignFixUp(Interface context , COBOLWriter writer) throws Exception{
		writer.pushTemplateName("AssignmentRemainderExpressionTemplates/genSignFixUp");
		context.numFixUp();
		writer.print("\n");
		context.packFFixUp();
		writer.print("\n");
		writer.popTemplateName();
	}
	
	/**
	 * Unlike the similar templates in AssignmentExpressionTemplates, these two write no leading
	 * spaces, so indentation is left to the writer's state.
	 */
	public static final void genTargetSigDigitsGtEqMaxPlusOne(Interface context , COBOLWriter writer) throws Exception{
		writer.pushTemplateName("AssignmentRemainderExpressionTemplates/genTargetSigDigitsGtEqMaxPlusOne");
		writer.print("PERFORM EZEOVER-MAX-VALUE-ROUTINE\n");
		writer.print("");
		writer.popTemplateName();
	}
	
	public static final void genTargetSigDigitsLtMaxPlusOne(Interface context , COBOLWriter writer) throws Exception{
		writer.pushTemplateName("AssignmentRemainderExpressionTemplates/genTargetSigDigitsLtMaxPlusOne");
		writer.print("PERFORM EZEOVER-ROUTINE\n");
		writer.print("");
		writer.popTemplateName();
	}
	
	public static final void genUseOverflow(Interface context , COBOLWriter writer) throws Exception{
		writer.pushTemplateName("AssignmentRemainderExpressionTemplates/genUseOverflow");
		// Writes the error fields, then calls targetSigDigitsGtEqOrLtMaxPlusOne between pushIndent
		// and popIndent, which are kept paired. No terminator is written here; END-DIVIDE comes
		// from genNonBinaryRemainderExpression.
		writer.print("ON SIZE ERROR\n  MOVE ");
		context.functionBlockName();
		writer.print(" TO EZERTS-PRC-NAME\n  MOVE ");
		context.stmtLineNumber();
		writer.print(" TO EZERTS-PRC-NUM\n");
		writer.pushIndent("");
		context.targetSigDigitsGtEqOrLtMaxPlusOne();
		writer.popIndent();
		writer.popTemplateName();
	}
}
