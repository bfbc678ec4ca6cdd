package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class FileCloseSectionTemplates
{
	/**
	 * Each callback writes its fragment at the point where it is called. fileName must write the
	 * same name on every call so that the section and data names match.
	 */
	public interface Interface
	{
		void endBrowseSection() throws Exception;

		void fileName() throws Exception;

		void endBrowse() throws Exception;

		void unlock() throws Exception;

		void setScanSwitch() throws Exception;

		void performEndbrowse() throws Exception;

		void softClose() throws Exception;

		void hardCloseSection() throws Exception;

		void hardClose() throws Exception;

		void fileType() throws Exception;

		void blankLine() throws Exception;
	}

	/**
	 * Emits three statements with no service call: add one to the open id, set the -CLOSED
	 * condition, and zero the use count.
	 */
	public static final void genCicsioClose(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("FileCloseSectionTemplates/genCicsioClose");
		buffer.print("COMPUTE EZEFILEX-");
		context.fileName();
		buffer.print("-OPEN-ID\n      = EZEFILEX-");
		context.fileName();
		buffer.print("-OPEN-ID + 1\nSET EZEFILEX-");
		context.fileName();
		buffer.print("-CLOSED TO TRUE\nMOVE ZEROES TO EZEFILEX-");
		context.fileName();
		buffer.print("-USE-COUNT\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * The extra EZECTL-NOT-IN-EZETERMINATE test stops code that is already running inside
	 * EZETERMINATE from jumping back into it.
	 */
	public static final void genClose(Interface context, COBOLWriter buffer) throws Exception
	{
		/**** Perform EZECLOSE-filename-HARD ****/
		buffer.pushTemplateName("FileCloseSectionTemplates/genClose");
		buffer.print("PERFORM EZECLOSE-");
		context.fileName();
		buffer.print("-HARD\nIF EZERTS-TERMINATE AND EZECTL-NOT-IN-EZETERMINATE\n  GO TO EZETERMINATE\nEND-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * When the file is not open, the RC is zeroed instead of issuing a CLOSE, so the following RC
	 * test treats the close as successful. A nonzero RC after a real CLOSE goes to ELARSVCS with
	 * both control blocks.
	 */
	public static final void genCobolioHardClose(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("FileCloseSectionTemplates/genCobolioHardClose");
		buffer.print("IF EZEFILEX-");
		context.fileName();
		buffer.print("-OPEN\n  CLOSE EZEFILE-");
		context.fileName();
		buffer.print("\nELSE\n  MOVE ZEROES TO EZEFILEX-");
		context.fileName();
		buffer.print("-RC\nEND-IF\nIF EZEFILEX-");
		context.fileName();
		buffer.print("-RC = ZEROES\n  MOVE ZEROES TO EZESTA-");
		context.fileName();
		buffer.print("-RC\n  MOVE ZEROES TO EZERT8\nELSE\n  MOVE EZERTS-FILE TO EZERTS-SVCS-NUM\n  CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                        EZERTS-REQUEST-BLOCK\n                        EZEFILEX-");
		context.fileName();
		buffer.print("-CONTROL\n                        EZEFILE-");
		context.fileName();
		buffer.print("-CONTROL\nEND-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * endBrowse, unlock and setScanSwitch each get a four-space indent and appear in that order.
	 * The closing "CONTINUE." gives the section body its ending period even when all three
	 * callbacks write nothing.
	 */
	public static final void genEndBrowseSection(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("FileCloseSectionTemplates/genEndBrowseSection");
		buffer.print("EZEENDBR-UNLOCK-");
		context.fileName();
		buffer.print(" SECTION.\n");
		buffer.pushIndent("    ");
		context.endBrowse();
		buffer.popIndent();
		buffer.pushIndent("    ");
		context.unlock();
		buffer.popIndent();
		buffer.pushIndent("    ");
		context.setScanSwitch();
		buffer.popIndent();
		buffer.print("    CONTINUE.\nEZEENDBR-UNLOCK-");
		context.fileName();
		buffer.print("-X.\n    EXIT.\n");
		buffer.pushIndent("    ");
		context.blankLine();
		buffer.popIndent();
		buffer.popTemplateName();
	}

	public static final void genFileCloseSections(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("FileCloseSectionTemplates/genFileCloseSections");
		context.endBrowseSection();
		/*###### SOFT Close: only closes when the use count drops to one #######*/
		buffer.print("\n\nEZECLOSE-");
		context.fileName();
		buffer.print("-SOFT SECTION.\n");
		buffer.pushIndent("    ");
		context.performEndbrowse();
		buffer.popIndent();
		// The emitted logic marks the EZEFILE copy closed if it is not already. Then, only if the
		// two open ids match, it either counts down or runs softClose. For example, a use count of
		// 3 becomes 2 and the file stays open, while a use count of 1 reaches softClose's output.
		buffer.print("    IF NOT EZEFILE-");
		context.fileName();
		buffer.print("-CLOSED\n      SET EZEFILE-");
		context.fileName();
		buffer.print("-CLOSED TO TRUE\n      IF EZEFILEX-");
		context.fileName();
		buffer.print("-OPEN-ID =\n        EZEFILE-");
		context.fileName();
		buffer.print("-OPEN-ID\n        IF EZEFILEX-");
		context.fileName();
		buffer.print("-USE-COUNT ");
		buffer.print(">");
		buffer.print(" +1\n          COMPUTE EZEFILEX-");
		context.fileName();
		buffer.print("-USE-COUNT\n                = EZEFILEX-");
		context.fileName();
		buffer.print("-USE-COUNT - 1\n        ELSE\n");
		buffer.pushIndent("          ");
		context.softClose();
		buffer.popIndent();
		buffer.print("        END-IF\n      END-IF\n    END-IF.\nEZECLOSE-");
		context.fileName();
		buffer.print("-SOFT-X.\n    EXIT.\n");
		buffer.pushIndent("    ");
		context.blankLine();
		buffer.popIndent();
		context.hardCloseSection();
		buffer.print("\n");
		buffer.popTemplateName();
	}

	/**
	 * The open id is bumped and the use count zeroed before REQ-CLOSE is set and hardClose's text
	 * runs. This makes soft closes tied to the old open id inert.
	 */
	public static final void genHardCloseSection(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("FileCloseSectionTemplates/genHardCloseSection");
		buffer.print("EZECLOSE-");
		context.fileName();
		buffer.print("-HARD SECTION.\n    COMPUTE EZEFILEX-");
		context.fileName();
		buffer.print("-OPEN-ID\n          = EZEFILEX-");
		context.fileName();
		buffer.print("-OPEN-ID + 1\n    MOVE ZEROES TO EZEFILEX-");
		context.fileName();
		buffer.print("-USE-COUNT\n    SET EZEFILEX-");
		context.fileName();
		buffer.print("-REQ-CLOSE TO TRUE\n");
		buffer.pushIndent("    ");
		context.hardClose();
		buffer.popIndent();
		buffer.print("EZECLOSE-");
		context.fileName();
		buffer.print("-HARD-X.\n    EXIT.\n");
		buffer.pushIndent("    ");
		context.blankLine();
		buffer.popIndent();
		buffer.popTemplateName();
	}

	/**
	 * Emits a PERFORM of the EZEENDBR-UNLOCK section that genEndBrowseSection names for the same
	 * file.
	 */
	public static final void genPerformEndBrowse(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("FileCloseSectionTemplates/genPerformEndBrowse");
		buffer.print("PERFORM EZEENDBR-UNLOCK-");
		context.fileName();
		buffer.print("\n");
		buffer.popTemplateName();
	}

	/**
	 * EZEDUMMY-ARGUMENT fills the argument slot where the open call passes a record. After the
	 * call, both the EZEFILE and EZEFILEX conditions are set closed, and the trailing period ends
	 * the COBOL sentence.
	 */
	public static final void genRsioHardClose(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("FileCloseSectionTemplates/genRsioHardClose");
		buffer.print("MOVE EZERTS-");
		context.fileType();
		buffer.print("-CLOSE TO EZERTS-SVCS-NUM\nCALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                      EZERTS-REQUEST-BLOCK\n                      EZEFILE-");
		context.fileName();
		buffer.print("-CONTROL\n                      EZEDUMMY-ARGUMENT\nSET EZEFILE-");
		context.fileName();
		buffer.print("-CLOSED TO TRUE\nSET EZEFILEX-");
		context.fileName();
		buffer.print("-CLOSED TO TRUE.\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Produces the same statement as SetScanOffTemplates.genSetScanOff.
	 */
	public static final void genSetScanSwitch(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("FileCloseSectionTemplates/genSetScanSwitch");
		buffer.print("SET EZEFILE-");
		context.fileName();
		buffer.print("-SCAN-SW-OFF TO TRUE\n");
		buffer.print("");
		buffer.popTemplateName();
	}
}
