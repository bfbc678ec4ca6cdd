package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CicsVsamScanbackTemplates {

	public static interface Interface {
		public void checkEibresp() throws Exception;
		public void checkScanSwitchOff() throws Exception;
		public void convert() throws Exception;
		public void endBrowse() throws Exception;
		public void establishSetScan() throws Exception;
		public void fileName() throws Exception;
		public void moveFromIndexedKey() throws Exception;
		public void readNext() throws Exception;
		public void readPrevious() throws Exception;
		public void scanbackLabel2() throws Exception;
		public void scanbackStatusLabel() throws Exception;
		public void setScanSwitchOff() throws Exception;
		public void startBrowse() throws Exception;
		public void statementName() throws Exception;
		public void unlock() throws Exception;
		public void updateVariableLengthItem() throws Exception;
	}

	/**
	 * Reads the record before the current one. Unless a set-scan already holds a position, the
	 * browse is started at the record's current key and the record there read first. The browse is ended
	 * after the previous record is read; the status label is the target of the error checks.
	 */
	public static final void genScanback(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsVsamScanbackTemplates/genScanback");

		ctx.unlock();
		ctx.checkScanSwitchOff();
		out.print("MOVE EZEFILE-");
		ctx.fileName();
		out.print("-LRECL\n  TO EZEFILEX-");
		ctx.fileName();
		out.print("-LL\n");
		ctx.moveFromIndexedKey();
		out.print("\n");
		ctx.startBrowse();
		out.print("\n");
		ctx.checkEibresp();
		out.print("SET EZEFILEX-");
		ctx.fileName();
		out.print("-ENDBR-ON TO TRUE\n");
		ctx.readNext();
		out.print("\n");
		ctx.checkEibresp();
		out.print("CONTINUE.\n");
		ctx.scanbackLabel2();
		ctx.setScanSwitchOff();
		ctx.readPrevious();
		out.print("\n");
		ctx.checkEibresp();
		ctx.endBrowse();
		out.print("\n");
		ctx.checkEibresp();
		out.print("SET EZEFILEX-");
		ctx.fileName();
		out.print("-ENDBR-OFF TO TRUE\n");
		ctx.convert();
		ctx.updateVariableLengthItem();
		out.print("\n");
		ctx.setScanSwitchOff();
		out.print("CONTINUE.\n");
		ctx.scanbackStatusLabel();
		out.print("CONTINUE\n");
		out.popTemplateName();
	}

	/**
	 * With a set-scan position held, the browse is already positioned; go straight to the read.
	 */
	public static final void genCheckScanSwitchOff(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsVsamScanbackTemplates/genCheckScanSwitchOff");

		out.print("IF EZEFILE-");
		ctx.fileName();
		out.print("-SCAN-SW-ON\n  GO TO EZEIOPR-");
		ctx.statementName();
		out.print("-SCANBACK2\nEND-IF\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Keeps the position of the record just read for the next scan or scanback.
	 */
	public static final void genEstablishSetScan(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsVsamScanbackTemplates/genEstablishSetScan");

		out.print("SET EZEFILE-");
		ctx.fileName();
		out.print("-SCAN-SW-ON TO TRUE\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * The paragraph where a scanback with a set-scan position held goes on.
	 */
	public static final void genScanbackLabel2(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsVsamScanbackTemplates/genScanbackLabel2");

		out.print("EZEIOPR-");
		ctx.statementName();
		out.print("-SCANBACK2.\n");
		out.print("");
		out.popTemplateName();
	}

	public static final void genScanbackStatusLabel(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsVsamScanbackTemplates/genScanbackStatusLabel");

		out.print("EZEIOPR-");
		ctx.statementName();
		out.print("-STATUS.\n");
		out.print("");
		out.popTemplateName();
	}

	public static final void genSetScanSwitchOff(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsVsamScanbackTemplates/genSetScanSwitchOff");

		out.print("SET EZEFILE-");
		ctx.fileName();
		out.print("-SCAN-SW-OFF TO TRUE\n");
		out.print("");
		out.popTemplateName();
	}
}
