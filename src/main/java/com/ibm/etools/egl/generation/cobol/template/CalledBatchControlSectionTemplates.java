/*
 * Writes the COBOL text of a called program's control section into a COBOLWriter, with one static
 * generator for each fragment. Each generator brackets its output with pushTemplateName and
 * popTemplateName. Variable parts come from calls back into the Interface context, which prints
 * names, lengths or whole sub-fragments at that point in the text. genEzeControl builds the full
 * EZECONTROL SECTION by calling context hooks in a fixed order: set up the runtime block and abend
 * handler, initialize parameters, obtain a commarea, run processes, free the commarea, set return
 * data, then terminate or restore the caller. Several generators print only the tail of a COBOL
 * condition, so they form valid code only when printed after an unfinished IF.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CalledBatchControlSectionTemplates {

/**
 * Sets the control return code to 693 when the run is terminating on error, otherwise to EZERCODE;
 * genEndCleanupOfOSCall later copies EZECTL-RETURN-CODE into RETURN-CODE.
 */
public static final void genCheckErrorStatusOnOSCall(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CalledBatchControlSectionTemplates/genCheckErrorStatusOnOSCall");
	buffer.print("IF EZERTS-TERMINATE-ON-ERROR\n"
				  + "  MOVE 693 TO EZECTL-RETURN-CODE\n"
				  + "ELSE\n"
				  + "  MOVE EZERCODE TO EZECTL-RETURN-CODE\n"
				  + "END-IF\n");
	buffer.print("");
	buffer.popTemplateName();
}

/**
 * Fills with LOW-VALUES the record bytes between the current data length and the maximum size.
 * EZEBINWK holds the first unused byte, so EZEBINWK2 = max - (EZEBINWK - 1) is the count of bytes
 * left. For example, with max 100 and a length item of 60, EZEBINWK is 61 and EZEBINWK2 is 40, so
 * RECORD(61:40) is cleared. When the data already fills the record, EZEBINWK2 is 0 and the IF
 * keeps that zero length out of the reference modification.
 */
public static final void genClearRecordParameterStorage(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CalledBatchControlSectionTemplates/genClearRecordParameterStorage");
	// The COMPUTE printed next reads EZEBINWK, so the length code must be printed before it; both
	// length generators in this class assign EZEBINWK.
	context.computeVariableRecordLength();
	buffer.print("\nCOMPUTE EZEBINWK2 = ");
	context.maximumRecordSize();
	buffer.print(" - (EZEBINWK - 1)\nIF EZEBINWK2 ");
	buffer.print(">");
	buffer.print(" 0\n"
				  + "  MOVE LOW-VALUES\n"
				  + "    TO ");
	context.recordName();
	buffer.print("(EZEBINWK:EZEBINWK2)\n"
				  + "END-IF\n");
	buffer.print("");
	buffer.popTemplateName();
}

/**
 * Emits EZEBINWK = offset + occurrences * item size, for example 20 + (5 * 8) = 60. Unlike
 * genComputeVariableRecordLength, it adds no 1.
 */
public static final void genComputeRecordLengthWithNumOccurs(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CalledBatchControlSectionTemplates/genComputeRecordLengthWithNumOccurs");
	buffer.print("COMPUTE EZEBINWK = ");
	context.offsetOfOccurringItem();
	buffer.print(" +\n"
				  + "  (");
	context.numberOfOccurrencesItem();
	buffer.print(" * ");
	context.bytesInOccurringItem();
	buffer.print(") \n");
	buffer.print("");
	buffer.popTemplateName();
}

/**
 * Emits EZEBINWK = length item + 1, so a length of 60 gives 61.
 */
public static final void genComputeVariableRecordLength(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CalledBatchControlSectionTemplates/genComputeVariableRecordLength");
	buffer.print("COMPUTE EZEBINWK = ");
	context.recordLengthItemName();
	buffer.print(" + 1   \n");
	buffer.print("");
	buffer.popTemplateName();
}

/**
 * Prints only END-IF followed by a period, which closes an IF opened elsewhere and ends the COBOL
 * sentence.
 */
public static final void genEndCleanupOfCommareaCall(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CalledBatchControlSectionTemplates/genEndCleanupOfCommareaCall");
	buffer.print("END-IF.\n");
	buffer.print("");
	buffer.popTemplateName();
}

/**
 * Closes the open IF, then copies EZECTL-RETURN-CODE (as set by genCheckErrorStatusOnOSCall) into
 * the RETURN-CODE special register; the period ends the sentence.
 */
public static final void genEndCleanupOfOSCall(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CalledBatchControlSectionTemplates/genEndCleanupOfOSCall");
	buffer.print("END-IF\n"
				  + "MOVE EZECTL-RETURN-CODE TO RETURN-CODE.\n");
	buffer.print("");
	buffer.popTemplateName();
}

public static final void genEstablishAbendHandler(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CalledBatchControlSectionTemplates/genEstablishAbendHandler");
	buffer.print("EXEC CICS HANDLE ABEND\n"
				  + "  PROGRAM(\"ELAESABD\")\n"
				  + "END-EXEC\n");
	buffer.print("");
	buffer.popTemplateName();
}

/**
 * EIBFN is copied first because every later CICS command overwrites it. IGNORE CONDITION ERROR
 * makes later CICS commands return a response code instead of raising a condition, which is why
 * genGetCommareaForCalls tests EIBRESP itself. EZERTS-CONTROL-BLOCK is mapped through
 * EZEAPP-RTS-PTR only after the ELARSTWA call.
 */
public static final void genEstablishCicsRTSBlock(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CalledBatchControlSectionTemplates/genEstablishCicsRTSBlock");
	buffer.print("MOVE EIBFN TO EZEAPP-ENTRY-FUNCTION\n"
				  + "EXEC CICS IGNORE CONDITION ERROR\n"
				  + "END-EXEC\n"
				  + "CALL \"ELARSTWA\" USING DFHEIBLK\n"
				  + "                      DFHCOMMAREA\n"
				  + "                      EZEAPP-PROFILE\n"
				  + "SET ADDRESS OF EZERTS-CONTROL-BLOCK\n"
				  + "  TO EZEAPP-RTS-PTR\n");
	buffer.print("");
	buffer.popTemplateName();
}

public static final void genEzeControl(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer
		.pushTemplateName("CalledBatchControlSectionTemplates/genEzeControl");
	buffer.print("EZECONTROL SECTION.\n");
	// Each hook is wrapped in pushIndent/popIndent so that its text lines up with the four-space
	// body of the section.
	buffer.pushIndent("    ");
	context.establishRTSBlock();
	buffer.popIndent();
	buffer.pushIndent("    ");
	context.establishAbendHandler();
	buffer.popIndent();
	// When EZERTS-SET is false there is no caller, so the caller profile is set to NULL. On a
	// nested entry, the caller's program name is kept in EZECALLER and the current profile becomes
	// the caller profile. If the run is already terminating, cleanup runs and GO TO skips to
	// EZECONTROL-X after restoring the caller. Otherwise the caller's control mode, request, link
	// type, parameter form and EZESEGTR are saved in hold fields, for the ELSE branch below to
	// restore.
	buffer.print("    SET EZEPARM-MAPS-INVALID TO TRUE\n"
				  + "    IF NOT EZERTS-SET\n"
				  + "      MOVE \"EZEINITIALIZE\" TO EZERTS-PRC-NAME\n"
				  + "      MOVE EZEAPP-APPL-NAME TO EZERTS-PGM-NAME\n"
				  + "      SET EZEAPP-CALLER-PROFILE TO NULL\n"
				  + "      CALL \"ELAASADR\" USING EZEAPP-PROFILE\n"
				  + "                            EZERTS-INIT-PROFILE\n"
				  + "    ELSE\n"
				  + "      MOVE \"EZEINITIALIZE\" TO EZERTS-PRC-NAME\n"
				  + "      MOVE EZERTS-PGM-NAME TO EZECALLER\n"
				  + "      MOVE EZEAPP-APPL-NAME TO EZERTS-PGM-NAME\n"
				  + "      SET EZEAPP-CALLER-PROFILE TO EZERTS-CURR-PROFILE\n"
				  + "      IF EZERTS-TERMINATE\n"
				  + "        CALL \"ELAASADR\" USING EZEAPP-PROFILE\n"
				  + "                        EZERTS-CURR-PROFILE\n"
				  + "        SET EZECTL-IN-EZETERMINATE TO TRUE\n"
				  + "        PERFORM EZEAPPL-IDENTIFY\n"
				  + "        PERFORM EZEEXTERNAL-INITIALIZATION\n"
				  + "        PERFORM EZERESRC-CLEANUP\n"
				  + "        SET EZERTS-CURR-PROFILE TO EZEAPP-CALLER-PROFILE\n"
				  + "        MOVE EZECALLER TO EZERTS-PGM-NAME\n"
				  + "        GO TO EZECONTROL-X\n"
				  + "      END-IF\n"
				  + "    END-IF\n"
				  + "    MOVE EZERTS-CTL-MODE TO EZECTL-HOLD-CTL-MODE\n"
				  + "    MOVE EZERTS-CTL-REQUEST TO EZECTL-HOLD-CTL-REQUEST\n"
				  + "    MOVE EZERTS-CALL-LINK-TYPE \n"
				  + "      TO EZECTL-HOLD-CALL-LINK-TYPE\n"
				  + "    MOVE EZERTS-CALL-PARM-FORM\n"
				  + "      TO EZECTL-HOLD-CALL-PARM-FORM\n"
				  + "    MOVE EZESEGTR TO EZESEGTR-SAVE\n"
				  + "    MOVE SPACES TO EZESEGTR\n"
				  + "    PERFORM EZEAPPL-IDENTIFY\n"
				  + "    PERFORM EZEINITIALIZE-STORAGE\n"
				  + "    PERFORM EZEREFRESH-STORAGE\n");
	buffer.pushIndent("    ");
	context.initializeCommareaParameters();
	buffer.popIndent();
	// Once terminate-on-error is set, external initialization and EZERUN-PROCESSES are skipped,
	// but the commarea free and the return-data steps still run.
	buffer.print("    IF NOT EZERTS-TERMINATE-ON-ERROR                         \n"
				  + "      PERFORM EZEEXTERNAL-INITIALIZATION                     \n"
				  + "    END-IF                                                   \n");
	buffer.pushIndent("    ");
	// The commarea is obtained just before EZERUN-PROCESSES and freed just after it, so the
	// replacement area exists only while processes run.
	context.getCommareaForCalls();
	buffer.popIndent();
	buffer.print("    IF NOT EZERTS-TERMINATE-ON-ERROR\n"
				  + "      PERFORM EZERUN-PROCESSES\n"
				  + "    END-IF\n");
	buffer.pushIndent("    ");
	context.freeCommareaForCalls();
	buffer.popIndent();
	buffer.pushIndent("    ");
	context.setupCommdataRemoteParms();
	buffer.popIndent();
	buffer.pushIndent("    ");
	context.checkErrorStatusOnOSCall();
	buffer.popIndent();
	// A NULL caller profile marks the outermost program, which ends the runtime with
	// EZECICS-RTS-TERMINATE. A nested program instead restores the caller state it saved. The
	// forceProfileNull hook adds OR conditions to this IF.
	buffer.print("    IF EZEAPP-CALLER-PROFILE = NULL    \n");
	buffer.pushIndent("      ");
	context.forceProfileNull();
	buffer.popIndent();
	buffer.pushIndent("      ");
	context.reportTerminationErrors();
	buffer.popIndent();
	// Control mode and request are restored only when the run is not terminating, while link type
	// and parameter form are always restored.
	buffer.print("      PERFORM EZECICS-RTS-TERMINATE\n"
				  + "    ELSE\n"
				  + "      SET EZERTS-CURR-PROFILE TO EZEAPP-CALLER-PROFILE\n"
				  + "      MOVE EZECALLER TO EZERTS-PGM-NAME\n"
				  + "      MOVE EZESEGTR-SAVE TO EZESEGTR\n"
				  + "      IF NOT EZERTS-TERMINATE\n"
				  + "        MOVE EZECTL-HOLD-CTL-MODE TO EZERTS-CTL-MODE\n"
				  + "        MOVE EZECTL-HOLD-CTL-REQUEST TO EZERTS-CTL-REQUEST\n"
				  + "      END-IF\n"
				  + "      MOVE EZECTL-HOLD-CALL-LINK-TYPE\n"
				  + "        TO EZERTS-CALL-LINK-TYPE\n"
				  + "      MOVE EZECTL-HOLD-CALL-PARM-FORM\n"
				  + "        TO EZERTS-CALL-PARM-FORM\n");
	buffer.pushIndent("    ");
	// This IF is never closed in the text above, so the endCallByVGAppCleanup hook must print the
	// END-IF and a period. Each end-cleanup generator in this class prints both.
	context.endCallByVGAppCleanup();
	buffer.popIndent();
	// EZECONTROL-X is the target of the GO TO in the terminate path, so that path skips everything
	// printed between.
	buffer.print("EZECONTROL-X.\n"
				  + "    EXIT.\n");
	buffer.pushIndent("    ");
	context.blankLine();
	buffer.popIndent();
	buffer.popTemplateName();
}

/**
 * Starts with OR clauses, so it only completes a statement after an unfinished IF condition. An
 * entry with function code X"0E04" or from EZERTS-ENTRY-FROM-TSMODULE is then handled like the
 * outermost program.
 */
public static final void genForceProfileNull(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CalledBatchControlSectionTemplates/genForceProfileNull");
	buffer.print("OR EZEAPP-ENTRY-FUNCTION = X\"0E04\"\n"
				  + "OR EZERTS-ENTRY-FROM-TSMODULE\n"
				  + "SET EZEAPP-CALLER-PROFILE TO NULL\n");
	buffer.print("");
	buffer.popTemplateName();
}

/**
 * If the GETMAIN was skipped because of terminate-on-error, DFHCOMMAREA still holds the saved
 * entry address and nothing is freed.
 */
public static final void genFreeCommareaForCalls(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CalledBatchControlSectionTemplates/genFreeCommareaForCalls");
	buffer.print("IF ADDRESS OF DFHCOMMAREA NOT = EZEAPP-ENTRY-COMMAREA-PTR\n"
				  + "  EXEC CICS FREEMAIN                                           \n"
				  + "    DATA(DFHCOMMAREA)                                          \n"
				  + "  END-EXEC                                                     \n"
				  + "  SET ADDRESS OF DFHCOMMAREA TO EZEAPP-ENTRY-COMMAREA-PTR\n"
				  + "END-IF\n");
	buffer.print("");
	buffer.popTemplateName();
}

public static final void genGetCommareaForCalls(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CalledBatchControlSectionTemplates/genGetCommareaForCalls");
	// The entry commarea address is saved before DFHCOMMAREA is redirected, and
	// genFreeCommareaForCalls restores it. The free pairs FREEMAIN with this GETMAIN by testing
	// whether DFHCOMMAREA still addresses the saved entry area.
	buffer.print("SET EZEAPP-ENTRY-COMMAREA-PTR TO ADDRESS OF DFHCOMMAREA\n"
				  + "IF NOT EZERTS-TERMINATE-ON-ERROR\n"
				  + "  EXEC CICS GETMAIN\n"
				  + "    SET(EZEPOINTER-PTR)\n"
				  + "    FLENGTH(");
	context.maxCommareaLength();
	// The area is sized by maxCommareaLength and filled from EZEWRK-INIT-STORAGE. A response other
	// than NORMAL ends the task with ABEND ELA7, because the ignored ERROR condition raises
	// nothing on its own.
	buffer.print(")\n"
				  + "    INITIMG(EZEWRK-INIT-STORAGE)\n"
				  + "  END-EXEC\n"
				  + "  SET ADDRESS OF DFHCOMMAREA TO EZEPOINTER-PTR\n"
				  + "  IF EIBRESP NOT = DFHRESP(NORMAL)\n"
				  + "    EXEC CICS ABEND\n"
				  + "      ABCODE(\"ELA7\")\n"
				  + "    END-EXEC\n"
				  + "  END-IF\n"
				  + "END-IF\n");
	buffer.print("");
	buffer.popTemplateName();
}

public static final void genInvalidLocalParmMessage(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CalledBatchControlSectionTemplates/genInvalidLocalParmMessage");
	buffer.print("MOVE 32 TO EZERTS-ERROR-NUM \n");
	buffer.print("");
	buffer.popTemplateName();
}

/**
 * Uses error 9032 when there is no caller profile and 32 when there is a caller;
 * genInvalidLocalParmMessage always uses 32.
 */
public static final void genInvalidRemoteParmMessage(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CalledBatchControlSectionTemplates/genInvalidRemoteParmMessage");
	buffer.print("IF EZEAPP-CALLER-PROFILE = NULL\n"
				  + "  MOVE 9032 TO EZERTS-ERROR-NUM\n"
				  + "ELSE\n"
				  + "  MOVE 32 TO EZERTS-ERROR-NUM\n"
				  + "END-IF\n");
	buffer.print("");
	buffer.popTemplateName();
}

/**
 * Parameters are received only under the same three conditions that genSetupCicsRTSBlock adds to
 * its IF.
 */
public static final void genReceiveCommareaParameters(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CalledBatchControlSectionTemplates/genReceiveCommareaParameters");
	buffer.print("IF NOT EZERTS-TERMINATE-ON-ERROR\n"
				  + "  AND EZEAPP-ENTRY-FUNCTION NOT = X\"0E04\"\n"
				  + "  AND NOT EZERTS-ENTRY-FROM-TSMODULE\n"
				  + "  PERFORM EZERECEIVE-COMMAREA-PARMS\n"
				  + "END-IF\n");
	buffer.print("");
	buffer.popTemplateName();
}

public static final void genReportTerminationErrors(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CalledBatchControlSectionTemplates/genReportTerminationErrors");
	buffer.print("IF EZERTS-TERMINATE-ON-ERROR\n"
				  + "  PERFORM EZEREPORT-ERRS-ON-TERMINATN\n"
				  + "END-IF\n");
	// An empty indent keeps the current indentation for the EZECLOSE text that follows.
	buffer.pushIndent("");
	context.sendEzecloseMessage();
	buffer.popIndent();
	buffer.popTemplateName();
}

public static final void genSendEzecloseMessage(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer
		.pushTemplateName(
			"CalledBatchControlSectionTemplates/genSendEzecloseMessage");
	buffer.print("IF EZERTS-TERMINAL-ATTACHED\n"
				  + "  PERFORM EZESEND-EZECLOSE-MESSAGE\n"
				  + "END-IF\n");
	buffer.print("");
	buffer.popTemplateName();
}

/**
 * Unlike the other generators, its text carries its own six-space indentation.
 */
public static final void genSetRTSBlockPointer(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CalledBatchControlSectionTemplates/genSetRTSBlockPointer");
	buffer.print("      CALL \"ELAASADR\" USING EZERTS-CONTROL-BLOCK\n"
				  + "                            EZEAPP-RTS-PTR\n");
	buffer.print("");
	buffer.popTemplateName();
}

/**
 * Opens IF EIBCALEN > ZERO without closing the condition; genSetupCicsRTSBlock adds the AND
 * clauses and the body, so runtime setup happens only when a commarea was passed.
 */
public static final void genSetupCicslinkLinkage(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CalledBatchControlSectionTemplates/genSetupCicslinkLinkage");
	buffer.print("IF EIBCALEN ");
	buffer.print(">");
	buffer.print(" ZERO\n");
	buffer.pushIndent("  ");
	genSetupCicsRTSBlock(context, buffer);
	buffer.popIndent();
	buffer.print("END-IF\n");
	buffer.print("");
	buffer.popTemplateName();
}

/**
 * The first three lines are AND clauses that extend the caller's unfinished IF. Each caller in
 * this class prints an open IF EIBCALEN condition first. The runtime block is initialized only if
 * it is not yet set. Unless the run is terminating, the invalid-parameter message is prepared and
 * ELARSVCS is called with the error request block.
 */
public static final void genSetupCicsRTSBlock(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CalledBatchControlSectionTemplates/genSetupCicsRTSBlock");
	buffer.print("AND EZEAPP-ENTRY-FUNCTION NOT = X\"0E04\"\n"
				  + "AND NOT EZERTS-ENTRY-FROM-TSMODULE\n"
				  + "AND NOT EZERTS-TERMINATE-ON-ERROR\n"
				  + "IF NOT EZERTS-SET\n"
				  + "  CALL \"ELARSINT\" USING EZERTS-CONTROL-BLOCK\n"
				  + "END-IF\n"
				  + "IF NOT EZERTS-TERMINATE\n");
	buffer.pushIndent("  ");
	context.setInvalidParameterListMessage();
	buffer.popIndent();
	buffer.print("  CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n"
				  + "                        EZERTS-ERROR-REQUEST-BLOCK\n"
				  + "END-IF\n");
	buffer.print("");
	buffer.popTemplateName();
}

/**
 * Unused record bytes are cleared first. For the outermost program terminating on error, 693 and
 * the last error date and time are packed into the remote return area. For example, HH 9, MM 5 and
 * SS 30 give 9 * 10000 + 5 * 100 + 30 = 90530.
 */
public static final void genSetupCommdataRemoteParms(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	buffer.pushTemplateName(
		"CalledBatchControlSectionTemplates/genSetupCommdataRemoteParms");
	context.clearRecordParameterStorage();
	buffer.print("\nIF EZERTS-TERMINATE-ON-ERROR AND\n"
				  + "   EZEAPP-CALLER-PROFILE = NULL\n"
				  + "  MOVE 693 TO EZECOMMAREA-REMOTE-RETURN-CODE\n"
				  + "  COMPUTE EZECOMMAREA-REMOTE-RETURN-DATE =\n"
				  + "          EZERTS-LAST-ERR-DATE-YY * 10000 +\n"
				  + "          EZERTS-LAST-ERR-DATE-MM * 100 +\n"
				  + "          EZERTS-LAST-ERR-DATE-DD\n"
				  + "  COMPUTE EZECOMMAREA-REMOTE-RETURN-TIME =\n"
				  + "          EZERTS-LAST-ERR-TIME-HH * 10000 +\n"
				  + "          EZERTS-LAST-ERR-TIME-MM * 100 +\n"
				  + "          EZERTS-LAST-ERR-TIME-SS\n"
				  + "END-IF\n");
	buffer.print("");
	buffer.popTemplateName();
}

public static final void genSetupRemoteLinkage(
	Interface context,
	COBOLWriter buffer)
	throws Exception {
	// EZECOMMAREA-REMOTE-RETURN is overlaid on the first byte of DFHCOMMAREA. The runtime setup
	// runs only when more than 12 bytes were passed.
	buffer.pushTemplateName(
		"CalledBatchControlSectionTemplates/genSetupRemoteLinkage");
	buffer.print("SET ADDRESS OF EZECOMMAREA-REMOTE-RETURN\n"
				  + " TO ADDRESS OF DFHCOMMAREA(1:1)\n"
				  + "IF EIBCALEN ");
	buffer.print(">");
	buffer.print(" 12\n");
	buffer.pushIndent("  ");
	genSetupCicsRTSBlock(context, buffer);
	buffer.popIndent();
	buffer.print("END-IF\n");
	buffer.print("");
	buffer.popTemplateName();
}

/**
 * All of the methods associated with this template
 */
public interface Interface {

	/**
	 * Each method prints straight into the same writer and returns nothing. Generators call them
	 * mid-line to splice in a name, a length expression or a whole fragment.
	 */
	void establishRTSBlock() throws Exception;

	void establishAbendHandler() throws Exception;

	void initializeCommareaParameters() throws Exception;

	void getCommareaForCalls() throws Exception;

	void freeCommareaForCalls() throws Exception;

	void setupCommdataRemoteParms() throws Exception;

	void checkErrorStatusOnOSCall() throws Exception;

	void forceProfileNull() throws Exception;

	void reportTerminationErrors() throws Exception;

	void endCallByVGAppCleanup() throws Exception;

	void setInvalidParameterListMessage() throws Exception;

	void maxCommareaLength() throws Exception;

	void clearRecordParameterStorage() throws Exception;

	void computeVariableRecordLength() throws Exception;

	void maximumRecordSize() throws Exception;

	void numberOfOccurrencesItem() throws Exception;

	void bytesInOccurringItem() throws Exception;

	void recordName() throws Exception;

	void recordLengthItemName() throws Exception;

	void sendEzecloseMessage() throws Exception;

	void offsetOfOccurringItem() throws Exception;

	void blankLine() throws Exception;

	
}
}
