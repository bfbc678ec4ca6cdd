package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CicsEndBrowseTemplates {

	public static interface Interface {
		public void fileName() throws Exception;
		public void endBrowseCommand() throws Exception;
		public void checkEibresp() throws Exception;
	}

	/**
	 * Ends the browse only while one is active, checks the response and then records that no
	 * browse is active any more.
	 */
	public static final void genCicsEndBrowse(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsEndBrowseTemplates/genCicsEndBrowse");

		out.print("IF EZEFILEX-");
		ctx.fileName();
		out.print("-ENDBR-ON\n");
		out.pushIndent("  ");
		ctx.endBrowseCommand();
		out.popIndent();
		out.pushIndent("  ");
		ctx.checkEibresp();
		out.popIndent();
		out.print("  SET EZEFILEX-");
		ctx.fileName();
		out.print("-ENDBR-OFF TO TRUE\nEND-IF\n");
		out.print("");
		out.popTemplateName();
	}
}
