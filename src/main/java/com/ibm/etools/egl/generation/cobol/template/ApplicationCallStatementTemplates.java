/*
 * Emits the COBOL for one call to another program by interleaving fixed statements with text
 * written by Interface callbacks. The emitted code records the function name and statement number,
 * runs call-area setup, sets the program alias and initializes EZERT8, makes the call, checks for
 * termination and then tears down the call area.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class ApplicationCallStatementTemplates {

	public static interface Interface {

		public void functionName() throws Exception;
		public void applicationAlias() throws Exception;
		public void statementNumber() throws Exception;
		public void callareaSetup() throws Exception;
		public void performCall() throws Exception;
		public void callareaTeardown() throws Exception;
		public void initializeEzert8() throws Exception;
	}

	public static final void genApplicationCall(Interface ctx, COBOLWriter out) throws Exception {
		out.pushTemplateName("ApplicationCallStatementTemplates/genApplicationCall");

			// functionName and applicationAlias are each printed between literal quotes, so they
			// must print bare text with no newline, while statementNumber is unquoted.
			out.print("MOVE \"");
			ctx.functionName();
			out.print("\" TO EZERTS-PRC-NAME");
			out.print("\n");
			out.print("MOVE ");
			ctx.statementNumber();
			out.print(" TO EZERTS-PRC-NUM");
			out.print("\n");
			out.pushIndent("");
			ctx.callareaSetup();
			out.popIndent();
			out.print("MOVE \"");
			ctx.applicationAlias();
			out.print("\" TO EZEPROGM ");
			out.print("\n");
			out.pushIndent("");
			ctx.initializeEzert8();
			out.popIndent();
			/* Call external program */
			ctx.performCall();
			out.print("");
			out.print("\n");
			out.print("IF EZERTS-TERMINATE");
			out.print("\n");
			out.print("  GO TO EZETERMINATE");
			out.print("\n");
			out.print("END-IF");
			out.print("\n");
			out.pushIndent("");
			ctx.callareaTeardown();
			out.popIndent();

		out.popTemplateName();
	}

	public static final void genInitializeEzert8(Interface ctx, COBOLWriter out) throws Exception {
		out.pushTemplateName("ApplicationCallStatementTemplates/genInitializeEzert8");

			out.print("MOVE ZEROS TO EZERT8");
			out.print("\n");

		out.popTemplateName();
	}
}
