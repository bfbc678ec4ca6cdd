/*
 * Emits the COBOL for closing a file under CICS by soft-closing it, after first setting up its
 * control block if none exists.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CicsVsamCloseTemplates {

	public static interface Interface {	
		public void fileName() throws Exception;
	}

	public static final void genClose(
		Interface ctx,
		COBOLWriter out) throws Exception {
		
		out.pushTemplateName("CicsVsamCloseTemplates/genClose");

 		out.print("IF EZEFILE-");
		ctx.fileName();
		out.print("-FIB-PTR = NULL\n  PERFORM EZEOPENXCB-");
		ctx.fileName();
		out.print("\n  MOVE EZEFILEX-");
		ctx.fileName();
		out.print("-OPEN-STATUS TO\n    EZEFILE-");
		ctx.fileName();
		out.print("-OPEN-STATUS\n  MOVE EZEFILEX-");
		ctx.fileName();
		out.print("-OPEN-ID TO\n    EZEFILE-");
		ctx.fileName();
		out.print("-OPEN-ID\nEND-IF\nMOVE +1 TO EZEFILEX-");
		ctx.fileName();
		out.print("-USE-COUNT\nPERFORM EZECLOSE-");
		ctx.fileName();
		out.print("-SOFT\n");
		out.print("");
		out.popTemplateName();
	}

}
