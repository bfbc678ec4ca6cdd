/*
 * Emits the COBOL for rewriting a record under CICS, with each step supplied by a callback and the
 * lock flag cleared at the end.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CicsVsamReplaceTemplates {

	public static interface Interface {
		public void endBrowse() throws Exception;
		public void setScanOff() throws Exception;
		public void checkUpdate() throws Exception;
		public void calculateRecordLength() throws Exception;
		public void cicsRewrite() throws Exception;
		public void checkEibresp() throws Exception;
		public void fileName() throws Exception;
	}

	public static final void genReplace(
		Interface ctx,
		COBOLWriter out) throws Exception {
		
		out.pushTemplateName("CicsVsamReplaceTemplates/genReplace");

 		// Order: end browse, scan off, update check, length calculation, rewrite, then the EIBRESP
 		// check. The length is computed just before the rewrite, and LOCK-OFF is set last.
 		ctx.endBrowse();
		out.print("\n");
		ctx.setScanOff();
		out.print("\n");
		ctx.checkUpdate();
		out.print("\n");
		ctx.calculateRecordLength();
		out.print("\n");
		ctx.cicsRewrite();
		out.print("\n");
		ctx.checkEibresp();
		out.print("\nSET EZEFILEX-");
		ctx.fileName();
		out.print("-LOCK-OFF TO TRUE\n");
		out.print("");
		out.popTemplateName();
	}
}
