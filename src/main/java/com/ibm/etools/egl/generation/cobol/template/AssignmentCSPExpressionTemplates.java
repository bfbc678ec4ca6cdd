/*
 * Emits the tail of a COBOL COMPUTE: text from the overflow callback, text from the digit-limit
 * callback, and a closing END-COMPUTE. genCSPChecks fixes that order, while the other three
 * methods each emit a size-error phrase or a PERFORM of an overflow routine.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class AssignmentCSPExpressionTemplates {

	public static interface Interface {

		public void useOverflow() throws Exception;
		public void sigDigitsPlusModDecimalsGtOrLtMax() throws Exception;
		public void functionBlockName() throws Exception;
		public void stmtLineNumber() throws Exception;
	}

	public static final void genCSPChecks(Interface ctx, COBOLWriter out) throws Exception {
		out.pushTemplateName("AssignmentCSPExpressionTemplates/genCSPChecks");

			// A newline is printed after each callback whether or not the callback already ended
			// its line. END-COMPUTE closes a COMPUTE that this template does not open, so the
			// caller must already have emitted the COMPUTE.
			ctx.useOverflow();
			out.print("");
			out.print("\n");
			ctx.sigDigitsPlusModDecimalsGtOrLtMax();
			out.print("");
			out.print("\n");
			out.print("END-COMPUTE");
			out.print("\n");

		out.popTemplateName();
	}

	public static final void genSigDigitsPlusModDecimalsGtMax(Interface ctx, COBOLWriter out) throws Exception {
		out.pushTemplateName("AssignmentCSPExpressionTemplates/genSigDigitsPlusModDecimalsGtMax");

			out.print("PERFORM EZEOVER-MAX-VALUE-ROUTINE");
			out.print("\n");

		out.popTemplateName();
	}

	public static final void genSigDigitsPlusModDecimalsLtMax(Interface ctx, COBOLWriter out) throws Exception {
		out.pushTemplateName("AssignmentCSPExpressionTemplates/genSigDigitsPlusModDecimalsLtMax");

			out.print("PERFORM EZEOVER-ROUTINE");
			out.print("\n");

		out.popTemplateName();
	}

	public static final void genUseNumOverflow(Interface ctx, COBOLWriter out) throws Exception {
		out.pushTemplateName("AssignmentCSPExpressionTemplates/genUseNumOverflow");

			out.print("ON SIZE ERROR");
			out.print("\n");
			// functionBlockName is printed unquoted, so the callback supplies a full operand, and
			// the two-space indent places both MOVEs under ON SIZE ERROR.
			out.print("  MOVE ");
			ctx.functionBlockName();
			out.print(" TO EZERTS-PRC-NAME");
			out.print("\n");
			out.print("  MOVE ");
			ctx.stmtLineNumber();
			out.print(" TO EZERTS-PRC-NUM  ");
			out.print("\n");

		out.popTemplateName();
	}
}
