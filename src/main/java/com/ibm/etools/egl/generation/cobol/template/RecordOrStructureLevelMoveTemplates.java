/*
 * Generates COBOL statements that move a whole record or structure to another one, either as a
 * plain MOVE or through calls to the ELARSVCS runtime service. Each generator pushes its template
 * name on the COBOLWriter, prints fixed COBOL text and calls Interface hooks for the variable
 * parts such as names, lengths and parameters, then pops the name. Some pieces are fragments:
 * genSourceDataChar, genSourceDataHex and genSymTypeNonDBCS print part of a statement with no line
 * end, and the caller must complete it.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class RecordOrStructureLevelMoveTemplates {

	/**
	 * Each hook is called at the point in the text where its part belongs, so the order of calls
	 * inside a generator is the order of the output.
	 */
	public interface Interface {
		abstract void sourceRecordOrStructureName() throws Exception;

		abstract void targetRecordOrStructureName() throws Exception;

		abstract void sourceBytesGtOrLtTargetMixed() throws Exception;

		abstract void lengthOfSource() throws Exception;

		abstract void lengthOfTarget() throws Exception;

		abstract void functionBlockName() throws Exception;

		abstract void stmtLineNumber() throws Exception;

		abstract void getParmSource() throws Exception;

		abstract void getParmTarget() throws Exception;

		abstract void sourceDataCharOrHex() throws Exception;

		abstract void symTypeNonDBCS() throws Exception;

		abstract void getQualTarget() throws Exception;

		abstract void getQualSource() throws Exception;
	}

	/**
	 * Emits a single MOVE line; for example, names A and B give "MOVE A TO B".
	 */
	public static final void genHighLevelMove(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("RecordOrStructureLevelMoveTemplates/genHighLevelMove");//$NON-NLS-1$

		buffer.print("MOVE ");
		context.sourceRecordOrStructureName();
		buffer.print(" TO ");
		context.targetRecordOrStructureName();
		buffer.print("\n");

		buffer.popTemplateName();
	}

	/**
	 * The hook writes the whole body, and this method only adds the line end after it.
	 */
	public static final void genTargetOrSourceMixed(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("RecordOrStructureLevelMoveTemplates/genTargetOrSourceMixed");//$NON-NLS-1$

		context.sourceBytesGtOrLtTargetMixed();
		buffer.print("\n");

		buffer.popTemplateName();
	}

	/**
	 * Sets the mixed-data request fields before the CALL so the call sees them: service number,
	 * conditional flag "N", both lengths, function name and statement number.
	 */
	public static final void genSourceBytesGtTargetMixed(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("RecordOrStructureLevelMoveTemplates/genSourceBytesGtTargetMixed");//$NON-NLS-1$

		buffer.print("MOVE EZERTS-MIX-VALIDATE TO EZERTS-MIX-SVCS-NUM\n"
						+ "MOVE \"N\" TO EZERTS-MIX-CONDITIONAL\n"
						+ "MOVE ");
		context.lengthOfSource();
		buffer.print(" TO EZERTS-MIX-SRC-STR-LEN\n" + "MOVE ");
		context.lengthOfTarget();
		buffer.print(" TO EZERTS-MIX-TGT-STR-LEN\n" + "MOVE \"");
		context.functionBlockName();
		buffer.print("\" TO EZERTS-PRC-NAME\n" + "MOVE ");
		context.stmtLineNumber();
		buffer.print(" TO EZERTS-PRC-NUM\n"
						+ "CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n"
						+ "                      EZERTS-MIX-REQUEST-BLOCK\n");
		// The 22 spaces match the width of CALL "ELARSVCS" USING plus its trailing space, so each
		// parameter line the hooks write lines up under EZERTS-MIX-REQUEST-BLOCK.
		buffer.pushIndent("                      ");
		context.getParmSource();
		buffer.popIndent();
		buffer.pushIndent("                      ");
		context.getParmTarget();
		buffer.popIndent();
		// After the call, a set EZERTS-TERMINATE condition branches to EZETERMINATE instead of
		// going on to the next statement.
		buffer.print("END-CALL\n" + "IF EZERTS-TERMINATE\n" + "  GO TO EZETERMINATE\n" + "END-IF\n");
		buffer.print("");

		buffer.popTemplateName();
	}

	/**
	 * Plain MOVE of the qualified source to the qualified target, with no runtime call.
	 */
	public static final void genSourceBytesLtTargetMixed(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("RecordOrStructureLevelMoveTemplates/genSourceBytesLtTargetMixed");//$NON-NLS-1$

		buffer.print("MOVE ");
		context.getQualSource();
		buffer.print(" TO ");
		context.getQualTarget();
		buffer.print(" \n");
		buffer.print("");

		buffer.popTemplateName();
	}

	public static final void genTargetAndSourceHexOrChar(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("RecordOrStructureLevelMoveTemplates/genTargetAndSourceHexOrChar");//$NON-NLS-1$

		// genSourceDataChar and genSourceDataHex end their MOVE without a line end, so when the
		// hook emits one of them, the newline printed here completes that statement before the
		// length moves.
		context.sourceDataCharOrHex();
		buffer.print("\n" + "MOVE ");
		context.lengthOfSource();
		buffer.print(" TO EZERTS-HEX-SRC-STR-LEN\n" + "MOVE ");
		context.lengthOfTarget();
		buffer.print(" TO EZERTS-HEX-TGT-STR-LEN\n" + "MOVE \"");
		context.functionBlockName();
		buffer.print("\" TO EZERTS-PRC-NAME\n" + "MOVE ");
		context.stmtLineNumber();
		buffer.print(" TO EZERTS-PRC-NUM\n"
						+ "CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n"
						+ "                      EZERTS-HEX-REQUEST-BLOCK\n");
		// The same 22-space alignment is used here, under EZERTS-HEX-REQUEST-BLOCK.
		buffer.pushIndent("                      ");
		context.getParmSource();
		buffer.popIndent();
		buffer.pushIndent("                      ");
		context.getParmTarget();
		buffer.popIndent();
		buffer.print("END-CALL\n" + "IF EZERTS-TERMINATE\n" + "  GO TO EZETERMINATE\n" + "END-IF\n");
		buffer.print("");

		buffer.popTemplateName();
	}

	/**
	 * Selects the hex compress service and prints no line end.
	 */
	public static final void genSourceDataChar(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("RecordOrStructureLevelMoveTemplates/genSourceDataChar");//$NON-NLS-1$

		buffer.print("MOVE EZERTS-HEX-COMPRESS-STR TO EZERTS-HEX-SVCS-NUM");

		buffer.popTemplateName();
	}

	/**
	 * Selects the hex expand service and prints no line end.
	 */
	public static final void genSourceDataHex(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("RecordOrStructureLevelMoveTemplates/genSourceDataHex");//$NON-NLS-1$

		buffer.print("MOVE EZERTS-HEX-EXPAND-STR TO EZERTS-HEX-SVCS-NUM");

		buffer.popTemplateName();
	}

	/**
	 * Prints " TO " and the qualified target after the hook, so if the hook emits
	 * genSymTypeNonDBCS the result is "MOVE source TO target" without a line end.
	 */
	public static final void genIfSourceAndTargetEqual(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("RecordOrStructureLevelMoveTemplates/genIfSourceAndTargetEqual");//$NON-NLS-1$

		context.symTypeNonDBCS();
		buffer.print(" TO ");
		context.getQualTarget();

		buffer.popTemplateName();
	}

	/**
	 * Writes only the "MOVE source" half of a statement.
	 */
	public static final void genSymTypeNonDBCS(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("RecordOrStructureLevelMoveTemplates/genSymTypeNonDBCS");//$NON-NLS-1$

		buffer.print("MOVE ");
		context.getQualSource();

		buffer.popTemplateName();
	}
}
