/*
 * Emits COBOL source that adds records to, and reads them back from, a CICS temporary-storage
 * queue, printing fixed text to a COBOLWriter and calling the Interface callbacks wherever a name
 * or a nested fragment belongs. Every gen method pushes its template name first and pops it last,
 * so the writer's template-name stack stays balanced. There is no try/finally, so an exception
 * from a callback or from the writer skips the pop. The other-record paths keep a one-byte delete
 * marker in front of each queue item and write placeholder items to fill gaps. Scans skip those
 * placeholders.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CicsQTemporaryStorageFileTemplates {

	/**
	 * The gen methods call these at fixed points between their own prints. Each one returns void
	 * and may throw, so whatever a callback adds reaches the output through side effects, and any
	 * exception propagates out of the calling gen method.
	 */
	public static interface Interface {
		public void serialOrOtherRcdProcessing() throws Exception;
		public void checkEIBRESP() throws Exception;
		public void computeNewItemsForRelativeOrOtherRcds() throws Exception;
		public void varLengthAndNumOccursItemsCheck() throws Exception;
		public void CicsCommandWriteQTSData() throws Exception;
		public void calculateRecordLength() throws Exception;
		public void fileName() throws Exception;
		public void checkTSQKey() throws Exception;
		public void relativeKeyName() throws Exception;
		public void statementName() throws Exception;
		public void CicsCommandWriteQTSDB() throws Exception;
		public void moveToTempItem() throws Exception;
		public void CicsCommandReadQTSDB() throws Exception;
		public void CicsCommandRewriteQTSData() throws Exception;
		public void scanProcessingForSerialOrOtherRecords() throws Exception;
		public void printLoopLabel() throws Exception;
		public void CicsCommandReadQTSData() throws Exception;
		public void recordName() throws Exception;
		public void moveFromTempItem() throws Exception;
		public void updateVariableLengthItem() throws Exception;
	}

	
	/**
	 * Prints three callback fragments in this order, each followed by a newline: record
	 * processing, the EIBRESP check, then the item-count update. In the generated program the
	 * count fragment therefore runs after the response check.
	 */
	public static final void genAddCicsQTempStorage(
		Interface ctx,
		COBOLWriter out) throws Exception {
		
		
		out.pushTemplateName("CICSQTemporaryStorageFileTemplates/genAddCICSQTempStorage");
		
		
		ctx.serialOrOtherRcdProcessing();
		out.print("\n");
		ctx.checkEIBRESP();
		out.print("\n");
		ctx.computeNewItemsForRelativeOrOtherRcds();
		out.print("\n");
		
		out.popTemplateName();
	}

	/**
	 * Adds one to the item count unconditionally. If fileName prints F1, the output is COMPUTE
	 * EZEFILEX-F1-NUMITEMS = EZEFILEX-F1-NUMITEMS + 1.
	 */
	public static final void genComputeNewItemsForOtherRcds(
		Interface ctx,
		COBOLWriter out) throws Exception {
		
		out.pushTemplateName("CICSQTemporaryStorageFileTemplates/genComputeNewItemsForOtherRcds");

 		out.print("COMPUTE EZEFILEX-");
		ctx.fileName();
		out.print("-NUMITEMS\n      = EZEFILEX-");
		ctx.fileName();
		out.print("-NUMITEMS\n      + 1                           \n");
		out.print("");
		out.popTemplateName();
	}


	public static final void genComputeNewItemsForRelativeRcds(
		Interface ctx,
		COBOLWriter out) throws Exception {
		
		out.pushTemplateName("CICSQTemporaryStorageFileTemplates/genComputeNewItemsForRelativeRcds");

 		out.print("IF EZEFILEX-");
		ctx.fileName();
		out.print("-ACT-WRITE      \n  COMPUTE EZEFILEX-");
		ctx.fileName();
		out.print("-NUMITEMS\n        = EZEFILEX-");
		ctx.fileName();
		out.print("-NUMITEMS\n        + 1                           \nEND-IF                                \n");
		out.print("");
		out.popTemplateName();
	}
	
	
	
	
	public static final void genOtherRcdProcessing(
		Interface ctx,
		COBOLWriter out) throws Exception {
		
		out.pushTemplateName("CICSQTemporaryStorageFileTemplates/genOtherRcdProcessing");

 		out.print("SET EZEFILEX-");
		ctx.fileName();
		out.print("-REQ-WRITE TO TRUE\n");
		out.pushIndent("");
		ctx.checkTSQKey();
		out.popIndent();
		// A relative key of zero is rejected. RC1 gets DFHRESP(ITEMERR), RC2 gets 9999, and
		// ELARSVCS is called. The generated code then jumps to EZETERMINATE if termination is
		// requested, or to the statement's EZEIOPR-...-END paragraph on error.
		out.print("IF ");
		ctx.relativeKeyName();
		out.print(" = 0            \n  MOVE DFHRESP(ITEMERR) TO EZEFILEX-");
		ctx.fileName();
		out.print("-CICS-RC1\n  MOVE 9999 TO EZEFILEX-");
		ctx.fileName();
		out.print("-CICS-RC2           \n  MOVE EZERTS-CICS-FILE TO EZERTS-SVCS-NUM            \n  CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                        EZERTS-REQUEST-BLOCK          \n                        EZEFILE-");
		ctx.fileName();
		out.print("-CONTROL    \n  IF EZERTS-TERMINATE                                 \n    GO TO EZETERMINATE                                \n  END-IF                                              \n  IF EZESTA-");
		ctx.fileName();
		out.print("-ERR                            \n    GO TO EZEIOPR-");
		ctx.statementName();
		// A key beyond the current item count means append (ACT-WRITE). A key within it means
		// replace the existing item (ACT-REWRITE).
		out.print("-END              \n  END-IF                                              \nEND-IF                                                \nIF ");
		ctx.relativeKeyName();
		out.print("                \n  > EZEFILEX-");
		ctx.fileName();
		out.print("-NUMITEMS                      \n  SET EZEFILEX-");
		ctx.fileName();
		out.print("-ACT-WRITE TO TRUE           \nELSE                                                  \n  SET EZEFILEX-");
		ctx.fileName();
		out.print("-ACT-REWRITE TO TRUE         \nEND-IF                                                \nIF EZEFILEX-");
		ctx.fileName();
		// Pads the queue so the record lands exactly at the key. TS-WRITE = key - NUMITEMS - 1.
		// Example: NUMITEMS 3 and key 6 give TS-WRITE 2, and ITEM starts at 4. The loop writes two
		// items of length 1 marked DELETED, and NUMITEMS rises to 5. The later data write then
		// becomes item 6. With key 4, TS-WRITE is 0 and no padding is written.
		out.print("-ACT-WRITE                      \n  COMPUTE EZEFILEX-");
		ctx.fileName();
		out.print("-TS-WRITE                \n        = ");
		ctx.relativeKeyName();
		out.print("         \n        - EZEFILEX-");
		ctx.fileName();
		out.print("-NUMITEMS                \n        - 1                                           \n  IF EZEFILEX-");
		ctx.fileName();
		out.print("-TS-WRITE > ZERO              \n    SET EZEFILEX-");
		ctx.fileName();
		out.print("-DELETED TO TRUE           \n    MOVE 1 TO EZEFILEX-");
		ctx.fileName();
		out.print("-LL                  \n    COMPUTE EZEFILEX-");
		ctx.fileName();
		out.print("-ITEM                  \n          = EZEFILEX-");
		ctx.fileName();
		out.print("-NUMITEMS              \n          + 1                                         \n    PERFORM EZEFILEX-");
		ctx.fileName();
		out.print("-TS-WRITE TIMES\n");
		out.pushIndent("");
		ctx.CicsCommandWriteQTSDB();
		out.popIndent();
		ctx.checkEIBRESP();
		out.print("\n      COMPUTE EZEFILEX-");
		ctx.fileName();
		out.print("-NUMITEMS\n            = EZEFILEX-");
		ctx.fileName();
		out.print("-NUMITEMS\n            + 1                           \n    END-PERFORM                           \n  END-IF                                  \nEND-IF                                    \n");
		out.pushIndent("");
		ctx.moveToTempItem();
		out.popIndent();
		// For a rewrite, the existing item is read for update with length 1. Any non-normal
		// response goes to ELARSVCS with the same terminate and error exits as above. Only LENGERR
		// while the delete byte reads ACTIVE is first recast as DUPREC with RC2 9999.
		out.print("IF EZEFILEX-");
		ctx.fileName();
		out.print("-ACT-REWRITE         \n  MOVE 1 TO EZEFILEX-");
		ctx.fileName();
		out.print("-LL         \n  SET EZEFILEX-");
		ctx.fileName();
		out.print("-REQ-READU TO TRUE\n");
		out.pushIndent("");
		ctx.CicsCommandReadQTSDB();
		out.popIndent();
		out.print("  IF EIBRESP NOT = DFHRESP(NORMAL)                      \n    IF EIBRESP = DFHRESP(LENGERR)                       \n      AND EZEFILEX-");
		ctx.fileName();
		out.print("-ACTIVE                    \n      SET EZEFILEX-");
		ctx.fileName();
		out.print("-ACT-ERROR TO TRUE         \n      MOVE DFHRESP(DUPREC)                              \n        TO EZEFILEX-");
		ctx.fileName();
		out.print("-CICS-RC1                 \n      MOVE 9999 TO EZEFILEX-");
		ctx.fileName();
		out.print("-CICS-RC2         \n    END-IF                                              \n    MOVE EZERTS-CICS-FILE TO EZERTS-SVCS-NUM            \n    CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                          EZERTS-REQUEST-BLOCK          \n                          EZEFILE-");
		ctx.fileName();
		out.print("-CONTROL    \n    IF EZERTS-TERMINATE                                 \n      GO TO EZETERMINATE                                \n    END-IF                                              \n    IF EZESTA-");
		ctx.fileName();
		out.print("-ERR                            \n      GO TO EZEIOPR-");
		ctx.statementName();
		// The written length is the record length plus the delete byte. For example, LRECL 80
		// gives LL 81, stored with the marker set to ACTIVE.
		out.print("-END              \n    END-IF                                              \n  END-IF                                                \nEND-IF                                                  \nSET EZETSQ-EZEDELBYTE-ACTIVE TO TRUE                    \nCOMPUTE EZEFILEX-");
		ctx.fileName();
		out.print("-LL                          \n      = EZEFILE-");
		ctx.fileName();
		// The action flag chosen earlier decides between the write and rewrite command fragments.
		out.print("-LRECL                        \n      + 1                                               \nIF EZEFILEX-");
		ctx.fileName();
		out.print("-ACT-WRITE                        \n");
		out.pushIndent("");
		ctx.CicsCommandWriteQTSData();
		out.popIndent();
		out.print("ELSE                                 \n  IF EZEFILEX-");
		ctx.fileName();
		out.print("-ACT-REWRITE \n");
		out.pushIndent("");
		ctx.CicsCommandRewriteQTSData();
		out.popIndent();
		out.print("  END-IF\nEND-IF  \n");
		out.print("");
		out.popTemplateName();
	}	
	

	/**
	 * Prints the paragraph name EZESCN-<statement>-LOOP. (for statement S1, EZESCN-S1-LOOP.). The
	 * scan's GO TO jumps back to it to skip deleted items.
	 */
	public static final void genPrintLoopLabel(
		Interface ctx,
		COBOLWriter out) throws Exception {
		
		out.pushTemplateName("CICSQTemporaryStorageFileTemplates/genPrintLoopLabel");

 		out.print("EZESCN-");
		ctx.statementName();
		out.print("-LOOP.\n");
		out.print("");
		out.popTemplateName();
	}


	public static final void genScanCicsQTempStorage(
		Interface ctx,
		COBOLWriter out) throws Exception {
		
		out.pushTemplateName("CICSQTemporaryStorageFileTemplates/genScanCICSQTempStorage");

 		ctx.scanProcessingForSerialOrOtherRecords();
		// The period after CONTINUE closes the preceding sentence, so the loop label that follows
		// can start a new paragraph.
		out.print("\n    CONTINUE.                                  \n");
		out.print("");
		ctx.printLoopLabel();
		// Each pass advances ITEM by one and asks for LRECL + 1 bytes, which is room for the
		// record plus its delete byte.
		out.print("                \n    COMPUTE EZEFILEX-");
		ctx.fileName();
		out.print("-ITEM \n          = EZEFILEX-");
		ctx.fileName();
		out.print("-ITEM \n          + 1                                  \n    COMPUTE EZEFILEX-");
		ctx.fileName();
		out.print("-LL   \n          = EZEFILE-");
		ctx.fileName();
		out.print("-LRECL \n          + 1                                  \n");
		out.pushIndent("");
		ctx.CicsCommandReadQTSData();
		out.popIndent();
		// On a normal read, an item marked DELETED sends control back to the loop label to read
		// the next item. Otherwise the status is zeroed and the record is moved into its record
		// group. A non-normal read goes through ELARSVCS with the terminate and error exits.
		out.print("IF EIBRESP = DFHRESP(NORMAL)                                \n  MOVE ZEROES TO EZERT8                                     \n  IF EZETSQ-EZEDELBYTE-DELETED                              \n    GO TO EZESCN-");
		ctx.statementName();
		out.print("-LOOP                    \n  ELSE                                                      \n    MOVE ZEROES TO EZESTA-");
		ctx.fileName();
		out.print("-RC           \n    MOVE EZETSQ-RECORD                                      \n      TO ");
		ctx.recordName();
		out.print(" OF EZERCD-");
		ctx.recordName();
		out.print("-GP               \n  END-IF                                                    \nELSE                                                        \n  MOVE EZERTS-CICS-FILE TO EZERTS-SVCS-NUM                  \n  CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK      \n                        EZERTS-REQUEST-BLOCK                \n                        EZEFILE-");
		ctx.fileName();
		out.print("-CONTROL\n  IF EZERTS-TERMINATE                                       \n    GO TO EZETERMINATE                                      \n  END-IF                                                    \n  IF EZESTA-");
		ctx.fileName();
		out.print("-ERR                        \n    GO TO EZEIOPR-");
		ctx.statementName();
		out.print("-END                    \n  END-IF                                                    \nEND-IF                                                      \n");
		out.pushIndent("");
		ctx.moveFromTempItem();
		out.popIndent();
		ctx.updateVariableLengthItem();
		out.print("\n");
		out.popTemplateName();
	}
	
	/**
	 * Marks the request as READNEXT and then defers to the key check fragment.
	 */
	public static final void genScanForOtherRcd(
		Interface ctx,
		COBOLWriter out) throws Exception {
		
		out.pushTemplateName("CICSQTemporaryStorageFileTemplates/genScanForOtherRcd");

 		out.print("SET EZEFILEX-");
		ctx.fileName();
		out.print("-REQ-READNEXT TO TRUE\n");
		out.pushIndent("");
		ctx.checkTSQKey();
		out.popIndent();
		out.popTemplateName();
	}

	/**
	 * When the last request was a write, ITEM is reset to zero. The scan adds one before each
	 * read, so reading restarts at item 1. After that the request becomes READNEXT.
	 */
	public static final void genScanForSerialRcd(
		Interface ctx,
		COBOLWriter out) throws Exception {
		
		out.pushTemplateName("CICSQTemporaryStorageFileTemplates/genScanForSerialRcd");

 		out.print("IF EZEFILEX-");
		ctx.fileName();
		out.print("-REQ-WRITE            \n  MOVE ZERO TO EZEFILEX-");
		ctx.fileName();
		out.print("-ITEM     \nEND-IF                                                \nSET EZEFILEX-");
		ctx.fileName();
		out.print("-REQ-READNEXT TO TRUE\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Serial records are always written with an ACTIVE delete byte. The length fragment comes
	 * before the write command so the written length is set first.
	 */
	public static final void genSerialRcdProcessing(
		Interface ctx,
		COBOLWriter out) throws Exception {
		
		out.pushTemplateName("CICSQTemporaryStorageFileTemplates/genSerialRcdProcessing");

 		out.print("SET EZETSQ-EZEDELBYTE-ACTIVE TO TRUE\n");
		out.pushIndent("");
		ctx.varLengthAndNumOccursItemsCheck();
		out.popIndent();
		ctx.CicsCommandWriteQTSData();
		out.print("\n");
		out.popTemplateName();
	}	

	/**
	 * With no variable-length or occurs-count items, the length is the fixed LRECL plus one for
	 * the delete byte.
	 */
	public static final void genVarLengthAndNumOccursItemsAbsent(
		Interface ctx,
		COBOLWriter out) throws Exception {
		
		out.pushTemplateName("CICSQTemporaryStorageFileTemplates/genVarLengthAndNumOccursItemsAbsent");

 		out.print("COMPUTE EZEFILEX-");
		ctx.fileName();
		out.print("-LL  \n      = EZEFILE-");
		ctx.fileName();
		out.print("-LRECL\n      + 1                       \n");
		out.print("");
		out.popTemplateName();
	}	

	/**
	 * The computed record length gets one added for the delete byte. For example, a computed
	 * length of 50 becomes LL 51.
	 */
	public static final void genVarLengthAndNumOccursItemsPresent(
		Interface ctx,
		COBOLWriter out) throws Exception {
		
		out.pushTemplateName("CICSQTemporaryStorageFileTemplates/genVarLengthAndNumOccursItemsPresent");

 		ctx.calculateRecordLength();
		out.print("\nCOMPUTE EZEFILEX-");
		ctx.fileName();
		out.print("-LL\n      = EZEFILEX-");
		ctx.fileName();
		out.print("-LL\n      + 1 \n");
		out.print("");
		out.popTemplateName();
	}	
	

}
