/*
 * Emits a guarded CICS unlock for a file, with the unlock and response-check text supplied by
 * callbacks.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CicsUnlockTemplates {

	public static interface Interface {
		public void fileName() throws Exception;
		public void unlock() throws Exception;
		public void checkEibresp() throws Exception;
	}

	public static final void genCicsUnlock(
		Interface ctx,
		COBOLWriter out) throws Exception {
		
		out.pushTemplateName("CicsUnlockTemplates/genCicsUnlock");

 		out.print("IF EZEFILEX-");
		ctx.fileName();
		out.print("-LOCK-ON\n");
		out.pushIndent("  ");
		ctx.unlock();
		out.popIndent();
		out.pushIndent("  ");
		ctx.checkEibresp();
		out.popIndent();
		out.print("  SET EZEFILEX-");
		ctx.fileName();
		out.print("-LOCK-OFF TO TRUE\nEND-IF\n");
		out.print("");
		out.popTemplateName();
	}
}
