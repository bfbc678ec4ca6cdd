/*
 * Generates the COBOL text that opens a file: a per-file open section and three open-statement
 * bodies for different access styles. Each generator prints fixed COBOL and calls back into its
 * Interface context at set points, so the context supplies the varying parts (file name, key
 * setup, request type, I/O type, file type, record name) while the template fixes the layout.
 * Every generator brackets its output with pushTemplateName and popTemplateName. Callback output
 * that sits inside a block is wrapped in pushIndent and popIndent, so the inserted lines line up
 * with the surrounding statements.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class EzeopenoSectionTemplates
{
	/**
	 * Each callback runs at a fixed point between print calls, so its text lands exactly there.
	 * fileName is called many times per template and must write the same name each time, or the
	 * data names in the output will not match.
	 */
	public interface Interface
	{
		void fileName() throws Exception;

		void initializeKey() throws Exception;

		void openRequestType() throws Exception;

		void performOpen() throws Exception;

		void ioType() throws Exception;

		void fileType() throws Exception;

		void recordName() throws Exception;

		void blankLine() throws Exception;
	}

	/**
	 * Emits a single statement with no indentation of its own; if fileName writes CUST, the output
	 * is "SET EZEFILEX-CUST-EXTEND TO TRUE".
	 */
	public static final void genCicsIoOpen(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("EzeopenoSectionTemplates/genCicsIoOpen");
		buffer.print("SET EZEFILEX-");
		context.fileName();
		buffer.print("-EXTEND TO TRUE\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Key setup, the request flag, the open and the use-count reset run only when the -CLOSED
	 * condition holds. The copy of -OPEN-STATUS from EZEFILEX to EZEFILE runs on every entry,
	 * whether or not an open happened.
	 */
	public static final void genEzeopenoSection(Interface context, COBOLWriter buffer) throws Exception
	{
		/*############ Open File Section #############*/
		buffer.pushTemplateName("EzeopenoSectionTemplates/genEzeopenoSection");
		buffer.print("EZEOPENO-");
		context.fileName();
		buffer.print(" SECTION.\n    IF EZEFILEX-");
		context.fileName();
		buffer.print("-CLOSED\n");
		// Six spaces place initializeKey's lines at the same column as the other statements inside
		// the IF.
		buffer.pushIndent("      ");
		context.initializeKey();
		buffer.popIndent();
		buffer.print("      SET EZEFILEX-");
		context.fileName();
		buffer.print("-REQ-");
		context.openRequestType();
		buffer.print(" TO TRUE\n");
		buffer.pushIndent("      ");
		context.performOpen();
		buffer.popIndent();
		buffer.print("      MOVE ZEROES TO EZEFILEX-");
		context.fileName();
		buffer.print("-USE-COUNT\n    END-IF\n    MOVE EZEFILEX-");
		context.fileName();
		buffer.print("-OPEN-STATUS\n      TO EZEFILE-");
		context.fileName();
		buffer.print("-OPEN-STATUS.\nEZEOPENO-");
		context.fileName();
		buffer.print("-X.\n    EXIT.\n");
		buffer.pushIndent("    ");
		context.blankLine();
		buffer.popIndent();
		/*####### End of Open File Section #######*/
		buffer.popTemplateName();
	}

	/**
	 * ioType is written twice, first as the OPEN mode and again as the suffix of the condition set
	 * on success, so its text must work in both places. If ioType writes INPUT, the output has
	 * "OPEN INPUT EZEFILE-CUST" and "SET EZEFILEX-CUST-INPUT TO TRUE". Return codes ZEROES and 05
	 * both count as success; any other code goes to ELARSVCS, followed by the EZETERMINATE check.
	 */
	public static final void genOpenCobolIo(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("EzeopenoSectionTemplates/genOpenCobolIo");
		buffer.print("OPEN ");
		context.ioType();
		buffer.print(" EZEFILE-");
		context.fileName();
		buffer.print("\nIF EZEFILEX-");
		context.fileName();
		buffer.print("-RC = ZEROES\n  OR EZEFILEX-");
		context.fileName();
		buffer.print("-RC = 05\n  MOVE ZEROES TO EZERT8\n  MOVE ZEROES TO EZESTA-");
		context.fileName();
		buffer.print("-RC\n  SET EZEFILEX-");
		context.fileName();
		buffer.print("-");
		context.ioType();
		buffer.print(" TO TRUE\nELSE\n  MOVE EZERTS-FILE TO EZERTS-SVCS-NUM\n  CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                        EZERTS-REQUEST-BLOCK\n                        EZEFILEX-");
		context.fileName();
		buffer.print("-CONTROL\n                        EZEFILE-");
		context.fileName();
		buffer.print("-CONTROL\n  IF EZERTS-TERMINATE\n    GO TO EZETERMINATE\n  END-IF\nEND-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * The service number is built from fileType, so a fileType of X yields EZERTS-X-OPEN.
	 * recordName is written twice: once at a 22-space indent as the last USING argument, then
	 * again inside the qualifier EZERCD-<record>-GP.
	 */
	public static final void genRsIoOpen(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("EzeopenoSectionTemplates/genRsIoOpen");
		buffer.print("MOVE EZERTS-");
		context.fileType();
		buffer.print("-OPEN TO EZERTS-SVCS-NUM\nCALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                      EZERTS-REQUEST-BLOCK\n                      EZEFILE-");
		context.fileName();
		buffer.print("-CONTROL\n");
		buffer.pushIndent("                      ");
		context.recordName();
		buffer.popIndent();
		buffer.print("                      IN EZERCD-");
		context.recordName();
		buffer.print("-GP\nIF EZERTS-TERMINATE\n  GO TO EZETERMINATE\nEND-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	}
}
