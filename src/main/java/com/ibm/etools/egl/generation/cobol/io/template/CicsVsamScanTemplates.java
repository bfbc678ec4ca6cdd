package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CicsVsamScanTemplates {

	public static interface Interface {
		public void browseSetup() throws Exception;
		public void checkEibrespCallConvertEzefilex() throws Exception;
		public void checkEibrespEndBrowse() throws Exception;
		public void checkEibrespNoCall() throws Exception;
		public void endBrowse() throws Exception;
		public void fileName() throws Exception;
		public void keyName() throws Exception;
		public void moveFromIndexedKey() throws Exception;
		public void moveToRelativeKey() throws Exception;
		public void readNext() throws Exception;
		public void recordName() throws Exception;
		public void startBrowse() throws Exception;
		public void unlock() throws Exception;
		public void updateVariableLengthItem() throws Exception;
	}

	/**
	 * The first scan of a file releases any lock, positions the browse and starts it, and turns the
	 * scan switch on. Every scan then reads the next record. At end of file the browse is ended and
	 * the scan switch turned off again.
	 */
	public static final void genScan(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsVsamScanTemplates/genScan");

		out.print("IF EZEFILE-");
		ctx.fileName();
		out.print("-SCAN-SW-OFF\n");
		out.pushIndent("  ");
		ctx.unlock();
		ctx.browseSetup();
		ctx.startBrowse();
		out.print("\n");
		ctx.checkEibrespNoCall();
		out.popIndent();
		out.print("  SET EZEFILEX-");
		ctx.fileName();
		out.print("-ENDBR-ON TO TRUE\n  SET EZEFILE-");
		ctx.fileName();
		out.print("-SCAN-SW-ON TO TRUE\nEND-IF\nMOVE EZEFILE-");
		ctx.fileName();
		out.print("-LRECL\n  TO EZEFILEX-");
		ctx.fileName();
		out.print("-LL\n");
		ctx.readNext();
		out.print("\nIF EIBRESP = DFHRESP(ENDFILE)\n");
		out.pushIndent("  ");
		ctx.endBrowse();
		out.print("\n");
		ctx.checkEibrespEndBrowse();
		out.popIndent();
		out.print("  SET EZEFILEX-");
		ctx.fileName();
		out.print("-ENDBR-OFF TO TRUE\n  SET EZEFILE-");
		ctx.fileName();
		out.print("-SCAN-SW-OFF TO TRUE\n  MOVE DFHRESP(ENDFILE) TO EIBRESP\nEND-IF\n");
		ctx.checkEibrespCallConvertEzefilex();
		out.print("\n");
		ctx.moveFromIndexedKey();
		out.print("\n");
		ctx.updateVariableLengthItem();
		out.print("\n");
		out.popTemplateName();
	}

	/**
	 * An indexed browse starts at the current value of the record key.
	 */
	public static final void genIndexedBrowseSetup(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsVsamScanTemplates/genIndexedBrowseSetup");

		out.print("MOVE ");
		ctx.keyName();
		out.print("\n  TO EZEFILEX-");
		ctx.fileName();
		out.print("-KEY-VALUE\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * A relative browse starts at the record number held in the relative key item.
	 */
	public static final void genRelativeBrowseSetup(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsVsamScanTemplates/genRelativeBrowseSetup");

		out.pushIndent("");
		ctx.moveToRelativeKey();
		out.popIndent();
		out.print("");
		out.popTemplateName();
	}

	/**
	 * A serial browse starts at the beginning of the file, RBA zero.
	 */
	public static final void genSerialBrowseSetup(
		Interface ctx,
		COBOLWriter out) throws Exception {

		out.pushTemplateName("CicsVsamScanTemplates/genSerialBrowseSetup");

		out.print("MOVE ZERO TO EZEFILEX-");
		ctx.fileName();
		out.print("-REL-KEY\n");
		out.print("");
		out.popTemplateName();
	}
}
