/*
 * Emits the COBOL sections that release run-time resources when a program ends. These are a
 * scheduling section that closes files, checks cursors and unschedules resources, a cursor-closing
 * section, a table-release loop, a CICS terminate section and a statement-trace section. Every
 * method prints fixed COBOL text to the COBOLWriter and calls back into the Interface context for
 * the variable parts, such as file, record and cursor names or whole nested fragments. Several
 * fragments open IF blocks that a later fragment closes. The callbacks inside genResourceSchedule
 * and genTableCleanup must therefore run in the order shown to keep IF and END-IF balanced.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class ResourceCleanupTemplates  
{

/**
 * The templates call these at the exact point where variable text belongs, so whatever each one
 * writes lands between the surrounding fixed COBOL.
 */
public interface Interface	
{
	public void testRTBUseCount() throws Exception;
	public void resourceSchedule() throws Exception;
	public void resourceCleanup() throws Exception;
	public void tableCleanup() throws Exception;
	public void recordName() throws Exception;
	public void cicsRTSCleanup() throws Exception;
	public void closeCursorSection() throws Exception;
	public void testCursorStatus() throws Exception;
	public void endTestCursorStatus() throws Exception;
	public void setResourceControlTableAddress() throws Exception;
	public void endSetResourceControlTableAddress() throws Exception;
	public void unscheduleResources() throws Exception;
	public void closeCursorChecks() throws Exception;
	public void checkFileUseCounts() throws Exception;
	public void fileLiteral() throws Exception;
	public void fileName() throws Exception;
	public void statementTrace() throws Exception;
	public void blankLine() throws Exception;
  
}

/**
 * Emits a use-count check for one file whose -OPEN condition holds. When EZEFILEX-<name>-USE-COUNT
 * is +1, the generated code performs the soft close. Otherwise it only decrements, so a count of 3
 * becomes 2 and the file stays open.
 */
public static final void genCheckFileUseCount( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("ResourceCleanupTemplates/genCheckFileUseCount");
  buffer.print("IF EZEFILE-");
  context.fileName();
  buffer.print("-OPEN\n  IF EZEFILEX-");
  context.fileName();
  buffer.print("-USE-COUNT = +1\n     PERFORM EZECLOSE-");
  context.fileName();
  buffer.print("-SOFT\n  ELSE\n     COMPUTE EZEFILEX-");
  context.fileName();
  buffer.print("-USE-COUNT =\n       EZEFILEX-");
  context.fileName();
  buffer.print("-USE-COUNT - 1\n  END-IF\nEND-IF\n");
  buffer.print("");
 	buffer.popTemplateName();
}

/**
 * Same check as genCheckFileUseCount, except the use-count field is named from fileLiteral. The
 * open flag and the close paragraph still use fileName, so the two callbacks may supply different
 * text for one file.
 */
public static final void genCheckGsamFileUseCount( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("ResourceCleanupTemplates/genCheckGsamFileUseCount");
  buffer.print("IF EZEFILE-");
  context.fileName();
  buffer.print("-OPEN\n  IF EZEFILEX-");
  context.fileLiteral();
  buffer.print("-USE-COUNT = +1\n     PERFORM EZECLOSE-");
  context.fileName();
  buffer.print("-SOFT\n  ELSE\n     COMPUTE EZEFILEX-");
  context.fileLiteral();
  buffer.print("-USE-COUNT =\n       EZEFILEX-");
  context.fileLiteral();
  buffer.print("-USE-COUNT - 1\n  END-IF\nEND-IF\n");
  buffer.print("");
 	buffer.popTemplateName();
}

/**
 * Emits a section that calls ELAASTRM with the control and request blocks, then cancels any CICS
 * abend exit with EXEC CICS HANDLE ABEND CANCEL. The -X paragraph is the section's exit point.
 */
public static final void genCicsRTSTerminate( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("ResourceCleanupTemplates/genCicsRTSTerminate");
  buffer.print("EZECICS-RTS-TERMINATE SECTION.\n    CALL \"ELAASTRM\" USING EZERTS-CONTROL-BLOCK\n                          EZERTS-REQUEST-BLOCK\n    EXEC CICS HANDLE ABEND CANCEL\n    END-EXEC.\nEZECICS-RTS-TERMINATE-X.\n    EXIT.\n");
  buffer.pushIndent("    ");
  context.blankLine();
  buffer.popIndent();
  buffer.popTemplateName();
}

/**
 * Emits one close-if-open test for a cursor: EZECLOSCU-<record> is performed only when the
 * EZECRS-<record>-CLOS condition is false.
 */
public static final void genCloseCursorCheck( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("ResourceCleanupTemplates/genCloseCursorCheck");
  buffer.print("IF NOT EZECRS-");
  context.recordName();
  buffer.print("-CLOS\n  PERFORM EZECLOSCU-");
  context.recordName();
  buffer.print("\nEND-IF\n");
  buffer.print("");
 	buffer.popTemplateName();
}

/**
 * Wraps the checks from closeCursorChecks in section EZERESRC-CLOSE-CURSORS. The trailing CONTINUE
 * with its period ends the sentence, so the section is still valid COBOL when closeCursorChecks
 * emits nothing.
 */
public static final void genCloseCursorSection( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("ResourceCleanupTemplates/genCloseCursorSection");
  buffer.print("EZERESRC-CLOSE-CURSORS SECTION.\n");
  buffer.pushIndent("    ");
  context.closeCursorChecks();
  buffer.popIndent();
  buffer.print("    CONTINUE.\nEZERESRC-CLOSE-CURSORS-X.\n    EXIT.\n");
  buffer.pushIndent("    ");
  context.blankLine();
  buffer.popIndent();
  buffer.popTemplateName();
}

/**
 * Continues the condition started by genInitialCursorTest. With cursors A and B the output reads
 * IF EZECRS-A-CLOS, then AND EZECRS-B-CLOS, so the guarded code runs only when every listed cursor
 * is closed.
 */
public static final void genCursorTest( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("ResourceCleanupTemplates/genCursorTest");
  buffer.print("  AND EZECRS-");
  context.recordName();
  buffer.print("-CLOS\n");
  buffer.print("");
 	buffer.popTemplateName();
}

/**
 * Closes the two IF blocks opened by genSetResourceControlTableAddress, inner one first, at the
 * inner block's two-space offset.
 */
public static final void genEndSetResourceControlTableAddress( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("ResourceCleanupTemplates/genEndSetResourceControlTableAddress");
  buffer.print("  END-IF\nEND-IF\n");
  buffer.print("");
 	buffer.popTemplateName();
}

/**
 * Closes the single IF opened by genInitialCursorTest and extended by genCursorTest.
 */
public static final void genEndTestCursorStatus( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("ResourceCleanupTemplates/genEndTestCursorStatus");
  buffer.print("END-IF\n");
  buffer.print("");
 	buffer.popTemplateName();
}

/**
 * Opens the cursor-status IF without an END-IF; genEndTestCursorStatus supplies it.
 */
public static final void genInitialCursorTest( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("ResourceCleanupTemplates/genInitialCursorTest");
  buffer.print("IF EZECRS-");
  context.recordName();
  buffer.print("-CLOS\n");
  buffer.print("");
 	buffer.popTemplateName();
}

/**
 * Emits the cleanup sections in a fixed order, separated by blank lines: schedule, cleanup, close
 * cursors, table cleanup, CICS terminate, statement trace. The empty pushIndent calls keep each
 * section at the writer's current column.
 */
public static final void genResourceCleanupSections( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("ResourceCleanupTemplates/genResourceCleanupSections");
  context.resourceSchedule();
  buffer.print("\n\n");
  buffer.pushIndent("");
  context.resourceCleanup();
  buffer.popIndent();
  buffer.print("\n");
  buffer.pushIndent("");
  context.closeCursorSection();
  buffer.popIndent();
  buffer.print("\n");
  buffer.pushIndent("");
  context.tableCleanup();
  buffer.popIndent();
  buffer.print("\n");
  buffer.pushIndent("");
  context.cicsRTSCleanup();
  buffer.popIndent();
  buffer.print("\n");
  buffer.pushIndent("");
  context.statementTrace();
  buffer.popIndent();
  buffer.print("\n");
  buffer.print("");
 	buffer.popTemplateName();
}

/**
 * If the caller profile is NULL, the generated section performs EZERESRC-CLEANUP and leaves
 * through EZERESRC-SCHEDULE-X. Otherwise the callbacks build nested blocks: the cursor-status IF
 * encloses the two control-table IFs, which enclose the unschedule call. The two end callbacks
 * then close them, innermost first, so reordering any callback misplaces END-IF lines. The name
 * moved to EZERTS-PRC-NAME is what the statement-trace section copies into its eyecatcher.
 */
public static final void genResourceSchedule( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("ResourceCleanupTemplates/genResourceSchedule");
  buffer.print("EZERESRC-SCHEDULE SECTION.\n    MOVE \"EZERESRC-SCHED\" TO EZERTS-PRC-NAME\n    IF EZEAPP-CALLER-PROFILE IS EQUAL TO NULL\n      PERFORM EZERESRC-CLEANUP\n      GO TO EZERESRC-SCHEDULE-X\n    END-IF\n");
  buffer.pushIndent("    ");
  context.checkFileUseCounts();
  buffer.popIndent();
  buffer.pushIndent("    ");
  context.testCursorStatus();
  buffer.popIndent();
  buffer.pushIndent("    ");
  context.setResourceControlTableAddress();
  buffer.popIndent();
  buffer.pushIndent("    ");
  context.unscheduleResources();
  buffer.popIndent();
  buffer.pushIndent("    ");
  context.endSetResourceControlTableAddress();
  buffer.popIndent();
  buffer.pushIndent("    ");
  context.endTestCursorStatus();
  buffer.popIndent();
  buffer.print("    CONTINUE.\nEZERESRC-SCHEDULE-X.\n    EXIT.\n");
  buffer.pushIndent("    ");
  context.blankLine();
  buffer.popIndent();
  buffer.popTemplateName();
}

/**
 * Opens two nested IFs without END-IFs. The outer one requires a positive EZEAPP-CURRENT-RSCT-IDX,
 * because that index is next used as a subscript. It also maps EZERSC-CONTROL-TABLE onto
 * EZERTS-RSCT-PTR before the inner test checks that entry's first SCB pointer for NULLS.
 */
public static final void genSetResourceControlTableAddress( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("ResourceCleanupTemplates/genSetResourceControlTableAddress");
  buffer.print("IF EZEAPP-CURRENT-RSCT-IDX ");
  buffer.print(">");
  buffer.print(" ZERO\n  SET ADDRESS OF EZERSC-CONTROL-TABLE TO EZERTS-RSCT-PTR\n  IF EZERSC-FIRST-SCB-PTR(EZEAPP-CURRENT-RSCT-IDX) = NULLS\n");
  buffer.print("");
 	buffer.popTemplateName();
}

/**
 * Emits the section performed by StatementTraceTemplates.genPerformTrace. Only when
 * EZERTS-STMTTRACE-ON holds does it copy the current EZERTS-PRC-NAME into the eyecatcher, set the
 * trace request code and call ELARSVCS with the statement-trace request block.
 */
public static final void genStatementTrace( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("ResourceCleanupTemplates/genStatementTrace");
  buffer.print("EZEAPP-STATEMENT-TRACE SECTION.\n    IF EZERTS-STMTTRACE-ON\n     MOVE EZERTS-PRC-NAME TO TRACE-EYECATCHER\n     MOVE 134 TO TRACE-REQUEST OF EZERTS-STMTTR-REQUEST-BLOCK\n     CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                           EZERTS-STMTTR-REQUEST-BLOCK\n    END-IF\n    CONTINUE.\nEZEAPP-STATMENT-TRACE-X.\n    EXIT.\n");
  buffer.pushIndent("    ");
  context.blankLine();
  buffer.popIndent();
  buffer.popTemplateName();
}

/**
 * Emits a loop from index 1 to EZETBL-NO-OF-TABLES; with TEST BEFORE and zero tables, the body
 * never runs. A referenced table's use count is decremented, so 1 drops to 0. The testRTBUseCount
 * callback then opens an IF around the release call, closed by the second END-IF in the trailing
 * text. A release error under terminate-on-error jumps to the exit unless termination is already
 * under way; otherwise the entry is marked not referenced before the next index.
 */
public static final void genTableCleanup( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("ResourceCleanupTemplates/genTableCleanup");
  buffer.print("EZERESRC-TABLE-CLEANUP SECTION.\n    MOVE \"EZERESRC-TBL-CLEAN\" TO EZERTS-PRC-NAME\n    PERFORM WITH TEST BEFORE\n      VARYING EZETBL-INDEX FROM 1 BY 1\n      UNTIL EZETBL-INDEX ");
  buffer.print(">");
  buffer.print(" EZETBL-NO-OF-TABLES\n      SET ADDRESS OF EZERTB-CONTROL\n        TO EZELTB-RTBPTR(EZETBL-INDEX)\n      IF NOT (EZELTB-NOT-REFERENCED(EZETBL-INDEX))         \n        COMPUTE EZERTB-USE-COUNT = EZERTB-USE-COUNT - 1\n      END-IF\n");
  buffer.pushIndent("      ");
  context.testRTBUseCount();
  buffer.popIndent();
  buffer.print("        MOVE EZERTS-RELS-TABLE TO EZERTS-SVCS-NUM\n        CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                              EZERTS-REQUEST-BLOCK\n                              EZELTB-CONTROL(EZETBL-INDEX)\n        IF EZERTS-TERMINATE-ON-ERROR\n           AND EZECTL-NOT-IN-EZETERMINATE\n          GO TO EZERESRC-TABLE-CLEANUP-X\n        END-IF\n      END-IF\n      SET EZELTB-NOT-REFERENCED(EZETBL-INDEX) TO TRUE\n    END-PERFORM.\nEZERESRC-TABLE-CLEANUP-X.\n    EXIT.\n");
  buffer.pushIndent("    ");
  context.blankLine();
  buffer.popIndent();
  buffer.popTemplateName();
}

/**
 * CICS form of the testRTBUseCount fragment: opens an IF that holds only when the use count
 * reached zero and the table was referenced. genTableCleanup's trailing text supplies its END-IF.
 */
public static final void genTestRTBUseCountCics( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("ResourceCleanupTemplates/genTestRTBUseCountCics");
  buffer.print("IF (EZERTB-USE-COUNT = ZERO AND\n    NOT (EZELTB-NOT-REFERENCED(EZETBL-INDEX)))            \n");
  buffer.print("");
 	buffer.popTemplateName();
}

/**
 * EZERTS-UNSCHEDULE is moved to the service number before the call, so ELARSVCS receives the
 * unschedule request with the control and request blocks.
 */
public static final void genUnscheduleResources( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("ResourceCleanupTemplates/genUnscheduleResources");
  buffer.print("MOVE EZERTS-UNSCHEDULE TO EZERTS-SVCS-NUM\nCALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                      EZERTS-REQUEST-BLOCK\n");
  buffer.print("");
 	buffer.popTemplateName();
}




	  
}
