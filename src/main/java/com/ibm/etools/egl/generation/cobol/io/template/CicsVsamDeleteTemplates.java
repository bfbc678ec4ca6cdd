/*
 * Emits the COBOL for deleting a record under CICS, built entirely from callback fragments except
 * for the final lock reset.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CicsVsamDeleteTemplates {

	public static interface Interface {
			public void fileName() throws Exception;
			public void endBrowse() throws Exception;
			public void setScanOff() throws Exception;
			public void checkUpdate() throws Exception;
			public void cicsDelete() throws Exception;
			public void checkEibresp() throws Exception;
	} 

	public static final void genDelete(
		Interface ctx,
		COBOLWriter out) throws Exception {
		
		out.pushTemplateName("CicsVsamDeleteTemplates/genDelete");

		// Browse end, scan off and the update check come before the delete command. The EIBRESP
		// check follows it, and only then is LOCK-OFF set.
		ctx.endBrowse();
		out.print("\n");
		ctx.setScanOff();
		out.print("\n");
		ctx.checkUpdate();
		out.print("\n");
		ctx.cicsDelete();
		out.print("\n");
		ctx.checkEibresp();
		out.print("\nSET EZEFILEX-");
		ctx.fileName();
		out.print("-LOCK-OFF TO TRUE\n");
		out.print("");
		out.popTemplateName();
	}
}
