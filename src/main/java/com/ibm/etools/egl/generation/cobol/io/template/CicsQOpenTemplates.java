package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CicsQOpenTemplates {

public static final void genCicsOpen(Interface context, COBOLWriter out) throws Exception {

	out.pushTemplateName("CICSQOpenTemplates/genCICSOpen");

	// Section headers and exit paragraphs are printed with no leading spaces, so they start in the
	// leftmost column, while the statements under them start with four spaces.
	out.print("EZEOPEN-"); context.fileName(); out.print(" SECTION.                \n");
	out.print("    IF EZEFILE-"); context.fileName(); out.print("-FIB-PTR = NULL   \n");
	out.print("       OR EZEFILEX-"); context.fileName(); out.print("-NOT-VALID    \n");
	out.print("      PERFORM EZEOPENXCB-"); context.fileName(); out.print("        \n");
	out.print("      IF EZESTA-"); context.fileName(); out.print("-ERR             \n");
	out.print("        GO TO EZEOPEN-"); context.fileName(); out.print("-X         \n");
	out.print("      END-IF                               \n");
	out.print("    END-IF                                 \n");
	// If the destination requested in EZEFILE differs from the one recorded in EZEFILEX, an open
	// file is hard-closed and the control block is fetched again. The recorded destination is
	// updated last, so a failed close or fetch exits with the mismatch still in place and the next
	// call retries.
	out.print("    IF EZEFILE-"); context.fileName(); out.print("-EZEDEST-FLD NOT =\n");
	out.print("      EZEFILEX-"); context.fileName(); out.print("-EZEDEST          \n");
	out.print("      IF EZEFILEX-"); context.fileName(); out.print("-OPEN          \n");
	out.print("        PERFORM EZECLOSE-"); context.fileName(); out.print("-HARD   \n");
	out.print("        IF EZESTA-"); context.fileName(); out.print("-ERR           \n");
	out.print("          GO TO EZEOPEN-"); context.fileName(); out.print("-X       \n");
	out.print("        END-IF                             \n");
	out.print("      END-IF                               \n");
	out.print("      PERFORM EZEOPENXCB-"); context.fileName(); out.print("        \n");
	out.print("      IF EZESTA-"); context.fileName(); out.print("-ERR             \n");
	out.print("        GO TO EZEOPEN-"); context.fileName(); out.print("-X         \n");
	out.print("      END-IF                               \n");
	out.print("      MOVE EZEFILE-"); context.fileName(); out.print("-EZEDEST-FLD  \n");
	out.print("        TO EZEFILEX-"); context.fileName(); out.print("-EZEDEST     \n");
	out.print("    END-IF                                 \n");
	out.print("    IF EZEFILEX-"); context.fileName(); out.print("-CLOSED \n");

	// A six-space indent puts the callback's lines under the IF; popping it right after keeps
	// later prints at their own indent.
	out.pushIndent("      ");
	context.tempStorageOpenControl();
	out.popIndent();

	out.pushIndent("      ");
	context.spoolOpenControl();
	out.popIndent();

	// One error test covers whichever open code the two callbacks wrote above.
	out.print("      IF EZESTA-"); context.fileName(); out.print("-ERR                 \n");
	out.print("        GO TO EZEOPEN-"); context.fileName(); out.print("-X             \n");
	out.print("      END-IF                                   \n");
	// USE-COUNT rises only after a successful open from the closed state. The EZEOPENI, EZEOPENO
	// and EZEOPENIO sections reset it to zero when they open, so one successful open leaves it at
	// 0 + 1 = 1.
	out.print("      COMPUTE EZEFILEX-"); context.fileName(); out.print("-USE-COUNT    \n");
	out.print("            = EZEFILEX-"); context.fileName(); out.print("-USE-COUNT + 1\n");
	out.print("    END-IF.                                    \n");
	out.print("EZEOPEN-"); context.fileName(); out.print("-X.                          \n");

	out.print("    EXIT.\n");

	// An empty indent keeps the blank separator line free of leading spaces.
	out.pushIndent("");
	context.blankLine();
	out.popIndent();

	// EZEOPENXCB resets the status to OK, then calls the runtime service ELARSVCS with service
	// number EZERTS-HANDLE-XCB and the file's control area.
	out.print("EZEOPENXCB-"); context.fileName(); out.print(" SECTION.                          \n");
	out.print("    SET EZESTA-"); context.fileName(); out.print("-OK TO TRUE                    \n");
	out.print("    MOVE EZERTS-HANDLE-XCB TO EZERTS-SVCS-NUM           \n");
	out.print("    CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n");
	out.print("                          EZERTS-REQUEST-BLOCK          \n");
	out.print("                          EZEFILE-"); context.fileName(); out.print("-CONTROL    \n");
	// The jump to EZETERMINATE needs both a terminate signal and the EZECTL-NOT-IN-EZETERMINATE
	// condition; otherwise the linkage records are addressed.
	out.print("    IF EZERTS-TERMINATE AND EZECTL-NOT-IN-EZETERMINATE  \n");
	out.print("      GO TO EZETERMINATE                                \n");
	out.print("    ELSE                                                \n");
	// EZEFILEI must be addressed first, because the pointer used to address EZEFILEX is a field of
	// EZEFILEI.
	out.print("      SET ADDRESS OF EZEFILEI-"); context.fileName(); out.print("-CONTROL        \n");
	out.print("        TO EZEFILE-"); context.fileName(); out.print("-FIB-PTR                   \n");
	out.print("      SET ADDRESS OF EZEFILEX-"); context.fileName(); out.print("-CONTROL        \n");
	out.print("        TO EZEFILEI-"); context.fileName(); out.print("-XCB-PTR                  \n");
	out.print("    END-IF.                                             \n");
	out.print("EZEOPENXCB-"); context.fileName(); out.print("-X.                                \n");
	out.print("    EXIT. \n");

	out.print(""); context.blankLine();


	out.print("    \n");

	// The remaining sections come from callbacks in this order: input spool, queue I/O, output
	// spool.
	out.pushIndent("");
	context.openSpoolForInput();
	out.popIndent();


		context.openQForIO();

	out.print("\n");

	context.openSpoolForOutput();


		out.print("\n");
		
	out.popTemplateName();
}
/**
 * Writes only a trailing OR clause, so the text is valid only inside an open IF condition. One
 * such place is the NORMAL/LENGERR test in the EZEOPENIO section, where the clause makes QIDERR
 * take the same branch.
 */
public static final void genIORcdUsedForUpdate(Interface context, COBOLWriter out) throws Exception {

	out.pushTemplateName("CICSQOpenTemplates/genIORcdUsedForUpdate");

	out.print("OR EIBRESP = DFHRESP(QIDERR)\n");

	out.print("");
	out.popTemplateName();
}
public static final void genOpenQForIO(Interface context, COBOLWriter out) throws Exception {

	out.pushTemplateName("CICSQOpenTemplates/genOpenQForIO");

	out.print("EZEOPENIO-"); context.fileName(); out.print(" SECTION.                   \n");
	out.print("    IF EZEFILEX-"); context.fileName(); out.print("-CLOSED               \n");
	out.print("      MOVE 1 TO EZEFILEX-"); context.fileName(); out.print("-LL          \n");
	out.print("      MOVE 1 TO EZEFILEX-"); context.fileName(); out.print("-ITEM        \n");
	out.print("      SET EZEFILEX-"); context.fileName(); out.print("-REQ-OPENIO TO TRUE\n");

	// The callback's command lines are indented under the IF CLOSED test.
	out.pushIndent("      ");
	context.CicsCommand();
	out.popIndent();

	// QIDERR is the CICS response for a queue name that is not found, so the item count is set to
	// zero.
	out.print("      IF EIBRESP = DFHRESP(QIDERR)               \n");
	out.print("        MOVE ZERO TO EZEFILEX-"); context.fileName(); out.print("-NUMITEMS\n");
	out.print("      END-IF                                     \n");
	// NORMAL, LENGERR and any clause the IORcdUsedForUpdate callback adds all clear EZERT8 and the
	// file's RC. Any other response goes to ELARSVCS with EZERTS-CICS-FILE, which either
	// terminates or flags an error that skips to the exit.
	out.print("      IF EIBRESP = DFHRESP(NORMAL)               \n");
	out.print("        OR EIBRESP = DFHRESP(LENGERR)            \n");

	out.pushIndent("        ");
	context.IORcdUsedForUpdate();
	out.popIndent();

	out.print("        MOVE ZEROES TO EZERT8                               \n");
	out.print("        MOVE ZEROES TO EZESTA-"); context.fileName(); out.print("-RC                 \n");
	out.print("      ELSE                                                  \n");
	out.print("        MOVE EZERTS-CICS-FILE TO EZERTS-SVCS-NUM            \n");
	out.print("        CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n");
	out.print("                              EZERTS-REQUEST-BLOCK          \n");
	out.print("                              EZEFILE-"); context.fileName(); out.print("-CONTROL    \n");
	out.print("        IF EZERTS-TERMINATE                                 \n");
	out.print("          GO TO EZETERMINATE                                \n");
	out.print("        ELSE                                                \n");
	out.print("          IF EZESTA-"); context.fileName(); out.print("-ERR                          \n");
	out.print("            GO TO EZEOPENIO-"); context.fileName(); out.print("-X                    \n");
	out.print("          END-IF                                            \n");
	out.print("        END-IF                                              \n");
	out.print("      END-IF                                                \n");
	// Only an accepted response reaches this point. ITEM drops back from 1 to zero and USE-COUNT
	// is reset, so EZEOPEN's increment afterwards yields 1.
	out.print("      SET EZEFILEX-"); context.fileName(); out.print("-I-O TO TRUE                   \n");
	out.print("      MOVE ZEROES TO EZEFILEX-"); context.fileName(); out.print("-ITEM               \n");
	out.print("      MOVE ZEROES TO EZEFILEX-"); context.fileName(); out.print("-USE-COUNT          \n");
	out.print("    END-IF                                                  \n");
	// These statements run on every entry, so each caller's EZEFILE view shows I-O mode and
	// carries the shared OPEN-ID.
	out.print("    SET EZEFILE-"); context.fileName(); out.print("-I-O TO TRUE                      \n");
	out.print("    MOVE EZEFILEX-"); context.fileName(); out.print("-OPEN-ID                        \n");
	out.print("      TO EZEFILE-"); context.fileName(); out.print("-OPEN-ID.                        \n");
	out.print("EZEOPENIO-"); context.fileName(); out.print("-X.                                     \n");

	out.print("    EXIT.\n");

	out.print(""); context.blankLine();


	out.print("    \n");

	out.print("");

	out.popTemplateName();
}
/**
 * Writes a single PERFORM of the section that genOpenSpoolForInput defines, with no indent of its
 * own, so the caller's indent applies.
 */
public static final void genOpenRecordForInput(Interface context, COBOLWriter out) throws Exception {

	out.pushTemplateName("CICSQOpenTemplates/genOpenRecordForInput");

	out.print("PERFORM EZEOPENI-"); context.fileName(); out.print("\n");

	out.popTemplateName();
}
/**
 * Writes a single PERFORM of the section that genOpenSpoolForOutput defines, indented only by the
 * caller.
 */
public static final void genOpenRecordForOutput(Interface context, COBOLWriter out) throws Exception {

	out.pushTemplateName("CICSQOpenTemplates/genOpenRecordForOutput");

	out.print("PERFORM EZEOPENO-"); context.fileName(); out.print("\n");

	out.popTemplateName();
}
public static final void genOpenSpoolForInput(Interface context, COBOLWriter out) throws Exception {

	out.pushTemplateName("CICSQOpenTemplates/genOpenSpoolForInput");

	out.print("EZEOPENI-"); context.fileName(); out.print(" SECTION.                   \n");
	out.print("    IF EZEFILEX-"); context.fileName(); out.print("-CLOSED              \n");
	out.print("      SET EZEFILEX-"); context.fileName(); out.print("-REQ-OPENI TO TRUE\n");
	out.print("      EXEC CICS SPOOLOPEN                      \n");
	out.print("        INPUT                                  \n");
	out.print("        USERID(EZEFILEX-"); context.fileName(); out.print("-USERID)     \n");
	out.print("        TOKEN(EZEFILEX-"); context.fileName(); out.print("-TOKEN)       \n");
	out.print("        CLASS(EZEFILEX-"); context.fileName(); out.print("-CLASS)       \n");
	out.print("        RESP(EZEFILEX-"); context.fileName(); out.print("-CICS-RC1)     \n");
	out.print("        RESP2(EZEFILEX-"); context.fileName(); out.print("-CICS-RC2)    \n");
	out.print("      END-EXEC \n");

	out.pushIndent("      ");
	context.checkEIBRESP();
	out.popIndent();

	out.print("      IF EZESTA-"); context.fileName(); out.print("-ERR                    \n");
	out.print("        GO TO EZEOPENI-"); context.fileName(); out.print("-X               \n");
	out.print("      END-IF                                      \n");
	// INPUT mode and a zero use count are set only after a successful open; the EZEFILE flag and
	// OPEN-ID copy below run on every entry.
	out.print("      SET EZEFILEX-"); context.fileName(); out.print("-INPUT TO TRUE       \n");
	out.print("      MOVE ZEROES TO EZEFILEX-"); context.fileName(); out.print("-USE-COUNT\n");
	out.print("    END-IF                                        \n");
	out.print("    SET EZEFILE-"); context.fileName(); out.print("-INPUT TO TRUE          \n");
	out.print("    MOVE EZEFILEX-"); context.fileName(); out.print("-OPEN-ID              \n");
	out.print("      TO EZEFILE-"); context.fileName(); out.print("-OPEN-ID.              \n");
	out.print("EZEOPENI-"); context.fileName(); out.print("-X.                            \n");

	out.print("    EXIT.\n");

	out.print(""); context.blankLine();


	out.print("     \n");

	out.print("");
	out.popTemplateName();
}
/**
 * Has the same shape as the input section, but uses SPOOLOPEN OUTPUT, which also passes the NODEID
 * field as the destination node.
 */
public static final void genOpenSpoolForOutput(Interface context, COBOLWriter out) throws Exception {

	out.pushTemplateName("CICSQOpenTemplates/genOpenSpoolForOutput");

	out.print("EZEOPENO-"); context.fileName(); out.print(" SECTION.                   \n");
	out.print("    IF EZEFILEX-"); context.fileName(); out.print("-CLOSED              \n");
	out.print("      SET EZEFILEX-"); context.fileName(); out.print("-REQ-OPENO TO TRUE\n");
	out.print("      EXEC CICS SPOOLOPEN                  \n");
	out.print("        OUTPUT                             \n");
	out.print("        NODE(EZEFILEX-"); context.fileName(); out.print("-NODEID)   \n");
	out.print("        USERID(EZEFILEX-"); context.fileName(); out.print("-USERID) \n");
	out.print("        TOKEN(EZEFILEX-"); context.fileName(); out.print("-TOKEN)   \n");
	out.print("        CLASS(EZEFILEX-"); context.fileName(); out.print("-CLASS)   \n");
	out.print("        RESP(EZEFILEX-"); context.fileName(); out.print("-CICS-RC1) \n");
	out.print("        RESP2(EZEFILEX-"); context.fileName(); out.print("-CICS-RC2)\n");
	out.print("      END-EXEC                             \n");

	out.print("      "); context.checkEIBRESP(); out.print("  \n");
	out.print("      IF EZESTA-"); context.fileName(); out.print("-ERR                    \n");
	out.print("        GO TO EZEOPENO-"); context.fileName(); out.print("-X               \n");
	out.print("      END-IF                                      \n");
	// OUTPUT mode and a zero use count are set only once the open has succeeded.
	out.print("      SET EZEFILEX-"); context.fileName(); out.print("-OUTPUT TO TRUE      \n");
	out.print("      MOVE ZEROES TO EZEFILEX-"); context.fileName(); out.print("-USE-COUNT\n");
	out.print("    END-IF                                        \n");
	out.print("    SET EZEFILE-"); context.fileName(); out.print("-OUTPUT TO TRUE         \n");
	out.print("    MOVE EZEFILEX-"); context.fileName(); out.print("-OPEN-ID              \n");
	out.print("      TO EZEFILE-"); context.fileName(); out.print("-OPEN-ID.              \n");
	out.print("EZEOPENO-"); context.fileName(); out.print("-X.                            \n");

	out.print("    EXIT.\n");

	out.print(""); context.blankLine();


	out.print("        \n");

	out.print("");
	out.popTemplateName();
}
/**
 * Writes only what the two callbacks produce, the input PERFORM before the output PERFORM, each
 * followed by a newline.
 */
public static final void genSpoolOpenControl(Interface context, COBOLWriter out) throws Exception {

	out.pushTemplateName("CICSQOpenTemplates/genSpoolOpenControl");


		context.openRecordForInput();

	out.print("\n");

	context.openRecordForOutput();

		out.print("\n");


	out.popTemplateName();
}
/**
 * Writes code that copies the recorded destination into EZEENQ-EZEDEST and then takes a CICS ENQ
 * on EZEENQ-RESOURCE-NAME. NOSUSPEND makes CICS return a busy response at once rather than wait
 * for the resource.
 */
public static final void genTempStorageOpenControl(Interface context, COBOLWriter out) throws Exception {

	out.pushTemplateName("CICSQOpenTemplates/genTempStorageOpenControl");

	out.print("MOVE EZEFILEX-"); context.fileName(); out.print("-EZEDEST                      \n");
	out.print("  TO EZEENQ-EZEDEST                                   \n");
	out.print("EXEC CICS ENQ                                         \n");
	out.print("  RESOURCE(EZEENQ-RESOURCE-NAME)                      \n");
	out.print("  LENGTH(LENGTH OF EZEENQ-RESOURCE-NAME)              \n");
	out.print("  NOSUSPEND                                           \n");
	out.print("  RESP(EZEFILEX-"); context.fileName(); out.print("-CICS-RC1)                  \n");
	out.print("  RESP2(EZEFILEX-"); context.fileName(); out.print("-CICS-RC2)                 \n");
	out.print("END-EXEC                                              \n");
	out.print("IF EIBRESP NOT = DFHRESP(NORMAL)                      \n");
	out.print("  MOVE EZERTS-CICS-FILE TO EZERTS-SVCS-NUM            \n");
	out.print("  CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n");
	out.print("                        EZERTS-REQUEST-BLOCK          \n");
	out.print("                        EZEFILE-"); context.fileName(); out.print("-CONTROL    \n");
	out.print("  IF EZERTS-TERMINATE                                 \n");
	out.print("    GO TO EZETERMINATE                                \n");
	out.print("  ELSE                                                \n");
	out.print("    GO TO EZEOPEN-"); context.fileName(); out.print("-X                        \n");
	out.print("  END-IF                                              \n");
	out.print("END-IF                                                \n");
	out.print("PERFORM EZEOPENIO-"); context.fileName(); out.print("                          \n");

	out.print("");

	out.popTemplateName();
}
/**
 * Callbacks that emit the variable parts of this template.
 */
public interface Interface {

void fileName() throws Exception;

void tempStorageOpenControl() throws Exception;
void spoolOpenControl() throws Exception;
void openSpoolForInput() throws Exception;
void openQForIO() throws Exception;
void openSpoolForOutput() throws Exception;
void openRecordForInput() throws Exception;
void openRecordForOutput() throws Exception;
void checkEIBRESP() throws Exception;
void CicsCommand() throws Exception;
void IORcdUsedForUpdate() throws Exception;

void blankLine() throws Exception;


}
}
