/*
 * Emits the COBOL lines that prepare a call to another program: the function name is moved into
 * EZERTS-PRC-NAME, the callback's call-area setup follows, and then the alias is moved to EZEPROGM
 * before the reply is initialized. Each Interface method writes its text into the same COBOLWriter
 * at the point where genCallSetup invokes it.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class ApplicationCallSetupTemplates {

	public static interface Interface {

		public void functionName() throws Exception;
		public void applicationAlias() throws Exception;
		public void setupCallAreas() throws Exception;
		public void initializeReply() throws Exception;
	}

	public static final void genCallSetup(Interface ctx, COBOLWriter out) throws Exception {
		out.pushTemplateName("ApplicationCallSetupTemplates/genCallSetup");

			// functionName sits between printed quotes, so it must print only the bare name, with
			// no quotes and no newline.
			out.print("MOVE \"");
			ctx.functionName();
			out.print("\" TO EZERTS-PRC-NAME");
			out.print("\n");
			out.pushIndent("");
			ctx.setupCallAreas();
			out.popIndent();
			// The alias is printed without quotes, so applicationAlias must supply a complete
			// operand.
			out.print("MOVE ");
			ctx.applicationAlias();
			out.print(" TO EZEPROGM");
			out.print("\n");
			out.pushIndent("");
			ctx.initializeReply();
			out.popIndent();

		out.popTemplateName();
	}

	public static final void genInitializeReply(Interface ctx, COBOLWriter out) throws Exception {
		out.pushTemplateName("ApplicationCallSetupTemplates/genInitializeReply");

			out.print("MOVE ZEROS TO EZERT8");
			out.print("\n");

		out.popTemplateName();
	}
}
