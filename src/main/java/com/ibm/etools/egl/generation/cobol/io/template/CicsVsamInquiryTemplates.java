/*
 * Emits the COBOL for reading a record by key under CICS, ending any browse or lock first and
 * taking the key, read and response-check text from callbacks.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CicsVsamInquiryTemplates {

	public static interface Interface {
			public void fileName() throws Exception;
			public void statementName() throws Exception;
			public void setScanOff() throws Exception;
			public void moveFromKey() throws Exception;
			public void cicsRead() throws Exception;
			public void checkEibResp() throws Exception;
			public void updateVariableLengthItem() throws Exception;
	}

	public static final void genInquiry(
		Interface ctx,
		COBOLWriter out) throws Exception {
		
		out.pushTemplateName("CicsVsamInquiryTemplates/genInquiry");

 		out.print("PERFORM EZEENDBR-UNLOCK-");
		ctx.fileName();
		out.print("\nIF EZESTA-");
		ctx.fileName();
		out.print("-ERR\n  GO TO EZEIOPR-");
		ctx.statementName();
		out.print("-END\nEND-IF\n");
		out.pushIndent("");
		ctx.setScanOff();
		out.popIndent();
		// LL is set to the full LRECL before the key is moved and the read is issued. The
		// variable-length item is updated only after the EIBRESP check.
		out.print("MOVE EZEFILE-");
		ctx.fileName();
		out.print("-LRECL\n  TO EZEFILEX-");
		ctx.fileName();
		out.print("-LL\n");
		out.pushIndent("");
		ctx.moveFromKey();
		out.popIndent();
		ctx.cicsRead();
		out.print("\n");
		ctx.checkEibResp();
		out.print("\n");
		ctx.updateVariableLengthItem();
		out.print("\n");
		out.popTemplateName();
	}
}
