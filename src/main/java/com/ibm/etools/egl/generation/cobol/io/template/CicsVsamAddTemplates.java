/*
 * Emits the COBOL for adding a record to a file under CICS. Fixed text ends any pending browse or
 * lock first, and callbacks supply the key, length, write and response-check fragments.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CicsVsamAddTemplates {

	public static interface Interface {
		public void fileName() throws Exception;
		public void statementName() throws Exception;
		public void setScanOff() throws Exception;
		public void moveFromKey() throws Exception;
		public void calculateRecordLength() throws Exception;
		public void cicsWrite() throws Exception;
		public void moveFromIndexedKey() throws Exception;
		public void checkEibresp() throws Exception;
	}

	public static final void genCicsAdd(
		Interface ctx,
		COBOLWriter out) throws Exception {
		
		out.pushTemplateName("CicsVsamAddTemplates/genCicsAdd");

 		out.print("PERFORM EZEENDBR-UNLOCK-");
		ctx.fileName();
		out.print("\nIF EZESTA-");
		ctx.fileName();
		out.print("-ERR\n  GO TO EZEIOPR-");
		ctx.statementName();
		out.print("-END\nEND-IF\n");
		out.pushIndent("");
		// Key setup and length calculation come before the write command. Moving from the indexed
		// key follows the write, and the EIBRESP check closes the sequence.
		ctx.setScanOff();
		out.popIndent();
		ctx.moveFromKey();
		out.print("\n");
		ctx.calculateRecordLength();
		out.print("\n");
		ctx.cicsWrite();
		out.print("\n");
		ctx.moveFromIndexedKey();
		out.print("\n");
		ctx.checkEibresp();
		out.print("\n");
		out.popTemplateName();
	}
}
