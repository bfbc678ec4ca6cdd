/*
 * Writes the overflow handling for an assignment into a temporary. genTempAssign runs useOverflow
 * followed by a newline, and genUseNumOverflow writes an ON SIZE ERROR clause ending in
 * END-COMPUTE. The text matches the same-named templates in AssignmentExpressionTemplates, but
 * here it is reached through this file's smaller Interface.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class AssignmentTemporaryVariablesTemplates {
	
	public static interface Interface{
		void functionBlockName() throws Exception;
		void sigDigitsPlusModDecimalsGtOrLtMax() throws Exception;
		void stmtLineNumber() throws Exception;
		void useOverflow() throws Exception;
	}
	
	public static final void genSigDigitsPlusModDecimalsGtMax(Interface context , COBOLWriter writer) throws Exception{
		writer.pushTemplateName("AssignmentTemporaryVariablesTemplates/genSigDigitsPlusModDecimalsGtMax");
		writer.print("  PERFORM EZEOVER-MAX-VALUE-ROUTINE\n");
		writer.print("");
		writer.popTemplateName();
	}
	
	public static final void genSigDigitsPlusModDecimalsLtMax(Interface context , COBOLWriter writer) throws Exception{
		writer.pushTemplateName("AssignmentTemporaryVariablesTemplates/genSigDigitsPlusModDecimalsLtMax");
		writer.print("  PERFORM EZEOVER-ROUTINE\n");
		writer.print("");
		writer.popTemplateName();
	}
	
	public static final void genTempAssign(Interface context , COBOLWriter writer) throws Exception{
		writer.pushTemplateName("AssignmentTemporaryVariablesTemplates/genTempAssign");
		context.useOverflow();
		writer.print("\n");
		writer.popTemplateName();
	}
	
	public static final void genUseNumOverflow(Interface context , COBOLWriter writer) throws Exception{
		writer.pushTemplateName("AssignmentTemporaryVariablesTemplates/genUseNumOverflow");
		// Must follow a COMPUTE that has been left open, since END-COMPUTE is written here.
		// Whatever sigDigitsPlusModDecimalsGtOrLtMax writes sits between the EZERTS moves and
		// END-COMPUTE.
		writer.print("ON SIZE ERROR\n  MOVE ");
		context.functionBlockName();
		writer.print(" TO EZERTS-PRC-NAME\n  MOVE ");
		context.stmtLineNumber();
		writer.print(" TO EZERTS-PRC-NUM  \n");
		writer.print("");
		context.sigDigitsPlusModDecimalsGtOrLtMax();
		writer.print("  \nEND-COMPUTE\n");
		writer.print("");
		writer.popTemplateName();
	}
}
