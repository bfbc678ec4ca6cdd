package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CicsVsamUpdateTemplates {

	public static interface Interface {
		public void fileName() throws Exception;
		public void statementName() throws Exception;
		public void setScanOff() throws Exception;
		public void moveFromKey() throws Exception;
		public void readUpdate() throws Exception;
		public void checkEibresp() throws Exception;
		public void moveFromIndexedKey() throws Exception;
		public void updateVariableLengthItem() throws Exception;
		public void recordName() throws Exception;
	}

	/**
	 * Same opening as inquiry: any browse is ended and its lock released, skipping to the statement
	 * end on error. LL is preset to LRECL and the key moved in before the read for update; the
	 * response check sets the lock switch.
	 */
	public static final void genUpdate(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsVsamUpdateTemplates/genUpdate");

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
		out.print("MOVE EZEFILE-");
		ctx.fileName();
		out.print("-LRECL\n  TO EZEFILEX-");
		ctx.fileName();
		out.print("-LL\n");
		out.pushIndent("");
		ctx.moveFromKey();
		out.popIndent();
		ctx.readUpdate();
		out.print("\n");
		ctx.checkEibresp();
		out.print("\n");
		ctx.moveFromIndexedKey();
		out.print("\n");
		ctx.updateVariableLengthItem();
		out.print("\n");
		out.popTemplateName();
	}
}
