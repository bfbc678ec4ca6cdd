package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

/**
 * Emits the runtime sections that manage the traceback stack. It is a table of fullword entries.
 * EZEINCR-TRACEBACK-PTR raises the pointer and EZETRACEBACK lowers it. The table doubles in size
 * when full.
 */
public class TracebackLogicTemplates {
public interface Interface {
	void gotoSection() throws Exception;
	void branchLabels() throws Exception;
	void gotoSetBranchLabels() throws Exception;
	void gotoSetLabels() throws Exception;
	void blankLine() throws Exception;
}
/**
 * Two-level dispatch: the popped entry value V is split into a 1-based set number and a position 1
 * to 255 within that set. V=1 gives set 1, num 1. V=256 gives set 2, num 1. V=510 gives 2
 * remainder 0, which becomes set 2, num 255.
 */
public static final void genBigGotoSection(Interface context, COBOLWriter buffer) throws Exception {
	buffer.pushTemplateName("TracebackLogicTemplates/genBigGotoSection");
	// DIVIDE EZETRACEBACK-ENTRY(EZETRACEBACK-PTR + 1) BY 255
	//   GIVING EZEGOTO-SET
	//     REMAINDER EZEGOTO-NUM
	// IF EZEGOTO-NUM = 0
	//   MOVE +255 TO EZEGOTO-NUM
	//   SUBTRACT +1 FROM EZEGOTO-SET
	// END-IF
	// ADD +1 TO EZEGOTO-SET
	// GO TO
	//   gotoSetBranchLabels
	//     DEPENDING ON EZEGOTO-SET.
	//   gotoSetLabels
	//     DEPENDING ON EZEGOTO-NUM.
	//
	buffer.print( "DIVIDE EZETRACEBACK-ENTRY(EZETRACEBACK-PTR + 1) BY 255\n" );
	buffer.print( "  GIVING EZEGOTO-SET\n" );
	buffer.print( "    REMAINDER EZEGOTO-NUM\n" );
	// A zero remainder means the last label of the previous set, so num becomes 255 and the
	// quotient steps back before the +1. V=0 ends with set 0, which GO TO DEPENDING ON treats as
	// out of range, so control falls through.
	buffer.print( "IF EZEGOTO-NUM = 0\n" );
	buffer.print( "  MOVE +255 TO EZEGOTO-NUM\n" );
	buffer.print( "  SUBTRACT +1 FROM EZEGOTO-SET\n" );
	buffer.print( "END-IF\n" );
	buffer.print( "ADD +1 TO EZEGOTO-SET\n" );
	buffer.print( "GO TO\n" );
	buffer.pushIndent( "  " );
	context.gotoSetBranchLabels();
	buffer.popIndent();
	buffer.print( "    DEPENDING ON EZEGOTO-SET.\n" );
	// Whatever gotoSetLabels writes must end in an open GO TO label list, because the DEPENDING ON
	// clause below closes it.
	buffer.pushIndent( "" );
	context.gotoSetLabels();
	buffer.popIndent();
	buffer.print( "    DEPENDING ON EZEGOTO-NUM.\n" );
	buffer.print(  "" );
	buffer.popTemplateName();
}
/**
 * Single-level form: the popped entry value picks the branch label directly, 1 for the first
 * label.
 */
public static final void genGotoSection(Interface context, COBOLWriter buffer) throws Exception {
	buffer.pushTemplateName("TracebackLogicTemplates/genGotoSection");
	// GO TO
	//   branchLabels
	//     DEPENDING ON EZETRACEBACK-ENTRY(EZETRACEBACK-PTR + 1).
	//
	buffer.print( "GO TO\n" );
	buffer.pushIndent( "  " );
	context.branchLabels();
	buffer.popIndent();
	buffer.print( "    DEPENDING ON EZETRACEBACK-ENTRY(EZETRACEBACK-PTR + 1).\n" );
	buffer.print(  "" );
	buffer.popTemplateName();
}
/**
 * EZETRACEBACK lowers the pointer first and then branches on entry PTR + 1, the entry that was on
 * top. With PTR 3, PTR becomes 2 and entry 3 is read.
 */
public static final void genTracebackSections(Interface context, COBOLWriter buffer) throws Exception {
	buffer.pushTemplateName("TracebackLogicTemplates/genTracebackSections");
	// EZETRACEBACK SECTION.
  	//     SUBTRACT +1 FROM EZETRACEBACK-PTR
  	//     gotoSection
	// EZETRACEBACK-X.
	//     EXIT.
	//
	// EZEINIT-TRACEBACK SECTION.
	//     MOVE EZEAPP-TBK-STACK-SIZE TO EZERTS-MEM-BYTES
	//     MOVE "ELATRACE" TO EZERTS-MEM-HANDLE
	//     PERFORM EZEALLOC-TRACEBACK. 
	// EZEINIT-TRACEBACK-X.
	//     EXIT.
	//
	// EZEINCR-TRACEBACK-PTR SECTION.
	//     IF EZETRACEBACK-PTR < EZETRACEBACK-MAX-ENTRIES
	//       ADD +1 TO EZETRACEBACK-PTR
	//     ELSE
	//       SET ADDRESS OF EZETBKSAVE-TABLE
	//         TO ADDRESS OF EZETRACEBACK-TABLE
	//       MOVE "ELATSAVE" TO EZETBKSAVE-ID
	//       MOVE "ELATRACE" TO EZERTS-MEM-HANDLE
	//       COMPUTE EZERTS-MEM-BYTES = EZETRACEBACK-TABLE-LL * 2
	//         ON SIZE ERROR
	//           MOVE EZERTS-ERROR TO EZERTS-ERROR-SVCS-NUM
	//           MOVE "Y" TO EZERTS-ERR-RTN-SWITCH
	//           MOVE 0166 TO EZERTS-ERROR-NUM
	//           CALL "ELARSVCS" USING EZERTS-CONTROL-BLOCK
	//                                 EZERTS-ERROR-REQUEST-BLOCK
	//           GO TO EZETERMINATE
	//       END-COMPUTE
	//       PERFORM EZEALLOC-TRACEBACK
	//       MOVE EZETBKSAVE-PTR TO EZETRACEBACK-PTR
	//       MOVE EZETBKSAVE-ENTRIES TO EZETRACEBACK-ENTRIES
	//       SET EZERTS-MEM-LOCATION TO ADDRESS OF EZETBKSAVE-TABLE
	//       MOVE EZETBKSAVE-HANDLE TO EZERTS-MEM-HANDLE
	//       PERFORM EZEFREE-TRACEBACK
	//       SET ADDRESS OF EZETBKSAVE-TABLE TO NULL
	//       ADD +1 TO EZETRACEBACK-PTR
	//     END-IF.
	// EZEINCR-TRACEBACK-PTR-X.
	//     EXIT.
	// 
	// EZEALLOC-TRACEBACK SECTION.
	//     MOVE EZERTS-GETMEM TO EZERTS-MEM-SVCS-NUM
	//     CALL "ELARSVCS" USING EZERTS-CONTROL-BLOCK
	//                           EZERTS-MEM-REQUEST-BLOCK
	//     IF EZERTS-TERMINATE
	//       GO TO EZETERMINATE
	//     END-IF
	//     SET ADDRESS OF EZETRACEBACK-TABLE
	//       TO EZERTS-MEM-LOCATION
	//     COMPUTE EZETRACEBACK-TABLE-LL = EZERTS-MEM-BYTES - 8
	//     MOVE EZERTS-MEM-HANDLE TO EZETRACEBACK-HANDLE
	//     COMPUTE EZETRACEBACK-MAX-ENTRIES =
	//            (EZERTS-MEM-BYTES - LENGTH OF EZETRACEBACK-HEADER) /
	//            LENGTH OF EZETRACEBACK-ENTRY(1)
	//     MOVE ZERO TO EZETRACEBACK-PTR
	//     MOVE EZETRACEBACK-TABLE-LL TO EZERTS-SS-TRACEBACK-SIZE.
	// EZEALLOC-TRACEBACK-X.
	//     EXIT.
	// 
	// EZEFREE-TRACEBACK SECTION.
	//     MOVE EZERTS-FREEMEM TO EZERTS-MEM-SVCS-NUM
	//     CALL "ELARSVCS" USING EZERTS-CONTROL-BLOCK
	//                           EZERTS-MEM-REQUEST-BLOCK
	//     IF EZERTS-TERMINATE AND EZECTL-NOT-IN-EZETERMINATE
	//        GO TO EZETERMINATE
	//     END-IF.
	// EZEFREE-TRACEBACK-X.
	//     EXIT.
	//
	buffer.print( "EZETRACEBACK SECTION.\n" );
	buffer.print( "    SUBTRACT +1 FROM EZETRACEBACK-PTR\n" );
	buffer.pushIndent( "    " );
	context.gotoSection();
	buffer.popIndent();
	buffer.print( "EZETRACEBACK-X.\n" );
	buffer.print( "    EXIT.\n" );
	buffer.pushIndent( "    " );
	context.blankLine();
	buffer.popIndent();
	buffer.print( "EZEINIT-TRACEBACK SECTION.\n" );
	// EZEALLOC-TRACEBACK copies EZERTS-MEM-HANDLE into the table header, so the handle must be set
	// before the PERFORM.
	buffer.print( "    MOVE EZEAPP-TBK-STACK-SIZE TO EZERTS-MEM-BYTES\n" );
	buffer.print( "    MOVE \"ELATRACE\" TO EZERTS-MEM-HANDLE\n" );
	buffer.print( "    PERFORM EZEALLOC-TRACEBACK." );
	buffer.print( "\n" );
	buffer.print( "EZEINIT-TRACEBACK-X.\n" );
	buffer.print( "    EXIT.\n" );
	buffer.pushIndent( "    " );
	context.blankLine();
	buffer.popIndent();
	buffer.print( "EZEINCR-TRACEBACK-PTR SECTION.\n" );
	// When the table is full, the old table stays reachable through EZETBKSAVE-TABLE, which has
	// the same layout. A new table is then allocated.
	buffer.print( "    IF EZETRACEBACK-PTR " );
	buffer.print( "<" );
	buffer.print( " EZETRACEBACK-MAX-ENTRIES\n" );
	buffer.print( "      ADD +1 TO EZETRACEBACK-PTR\n" );
	buffer.print( "    ELSE\n" );
	buffer.print( "      SET ADDRESS OF EZETBKSAVE-TABLE\n" );
	buffer.print( "        TO ADDRESS OF EZETRACEBACK-TABLE\n" );
	buffer.print( "      MOVE \"ELATSAVE\" TO EZETBKSAVE-ID\n" );
	buffer.print( "      MOVE \"ELATRACE\" TO EZERTS-MEM-HANDLE\n" );
	// If doubling TABLE-LL overflows EZERTS-MEM-BYTES, error 0166 is reported and control goes to
	// EZETERMINATE without allocating.
	buffer.print( "      COMPUTE EZERTS-MEM-BYTES = EZETRACEBACK-TABLE-LL * 2\n" );
	buffer.print( "        ON SIZE ERROR\n" );
	buffer.print( "          MOVE EZERTS-ERROR TO EZERTS-ERROR-SVCS-NUM\n" );
	buffer.print( "          MOVE \"Y\" TO EZERTS-ERR-RTN-SWITCH\n" );
	buffer.print( "          MOVE 0166 TO EZERTS-ERROR-NUM\n" );
	buffer.print( "          CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n" );
	buffer.print( "                                EZERTS-ERROR-REQUEST-BLOCK\n" );
	buffer.print( "          GO TO EZETERMINATE\n" );
	buffer.print( "      END-COMPUTE\n" );
	buffer.print( "      PERFORM EZEALLOC-TRACEBACK\n" );
	// EZEALLOC-TRACEBACK reset PTR to zero, so the saved pointer and entries are copied back
	// before the increment below.
	buffer.print( "      MOVE EZETBKSAVE-PTR TO EZETRACEBACK-PTR\n" );
	buffer.print( "      MOVE EZETBKSAVE-ENTRIES TO EZETRACEBACK-ENTRIES\n" );
	// The old table is freed through its own saved address and handle. The save pointer is then
	// cleared so nothing refers to freed storage.
	buffer.print( "      SET EZERTS-MEM-LOCATION TO ADDRESS OF EZETBKSAVE-TABLE\n" );
	buffer.print( "      MOVE EZETBKSAVE-HANDLE TO EZERTS-MEM-HANDLE\n" );
	buffer.print( "      PERFORM EZEFREE-TRACEBACK\n" );
	buffer.print( "      SET ADDRESS OF EZETBKSAVE-TABLE TO NULL\n" );
	buffer.print( "      ADD +1 TO EZETRACEBACK-PTR\n" );
	buffer.print( "    END-IF." );
	buffer.print( "\n" );
	buffer.print( "EZEINCR-TRACEBACK-PTR-X.\n" );
	buffer.print( "    EXIT.\n" );
	buffer.pushIndent( "    " );
	context.blankLine();
	buffer.popIndent();
	buffer.print( "\n" );
	buffer.print( "EZEALLOC-TRACEBACK SECTION.\n" );
	buffer.print( "    MOVE EZERTS-GETMEM TO EZERTS-MEM-SVCS-NUM\n" );
	buffer.print( "    CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n" );
	buffer.print( "                          EZERTS-MEM-REQUEST-BLOCK\n" );
	buffer.print( "    IF EZERTS-TERMINATE\n" );
	buffer.print( "      GO TO EZETERMINATE\n" );
	buffer.print( "    END-IF\n" );
	buffer.print( "    SET ADDRESS OF EZETRACEBACK-TABLE\n" );
	buffer.print( "      TO EZERTS-MEM-LOCATION\n" );
	// TABLE-LL is 8 less than the bytes obtained, and growth doubles TABLE-LL, not the byte count.
	// For example, 1000 bytes give LL 992, so the next request is 1984 bytes.
	buffer.print( "    COMPUTE EZETRACEBACK-TABLE-LL = EZERTS-MEM-BYTES - 8\n" );
	buffer.print( "    MOVE EZERTS-MEM-HANDLE TO EZETRACEBACK-HANDLE\n" );
	// The header is 28 bytes (two PIC X(8) and three fullword COMP fields) and each entry is 4
	// bytes. So 1000 bytes hold (1000 - 28) / 4 = 243 entries.
	buffer.print( "    COMPUTE EZETRACEBACK-MAX-ENTRIES =\n" );
	buffer.print( "           (EZERTS-MEM-BYTES - LENGTH OF EZETRACEBACK-HEADER) /\n" );
	buffer.print( "           LENGTH OF EZETRACEBACK-ENTRY(1)\n" );
	buffer.print( "    MOVE ZERO TO EZETRACEBACK-PTR\n" );
	buffer.print( "    MOVE EZETRACEBACK-TABLE-LL TO EZERTS-SS-TRACEBACK-SIZE." );
	buffer.print( "\n" );
	buffer.print( "EZEALLOC-TRACEBACK-X.\n" );
	buffer.print( "    EXIT.\n" );
	buffer.pushIndent( "    " );
	context.blankLine();
	buffer.popIndent();
	buffer.print( "\n" );
	buffer.print( "EZEFREE-TRACEBACK SECTION.\n" );
	buffer.print( "    MOVE EZERTS-FREEMEM TO EZERTS-MEM-SVCS-NUM\n" );
	buffer.print( "    CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n" );
	buffer.print( "                          EZERTS-MEM-REQUEST-BLOCK\n" );
	// A failed free branches to EZETERMINATE only when not already in it, so freeing during
	// termination cannot loop back.
	buffer.print( "    IF EZERTS-TERMINATE AND EZECTL-NOT-IN-EZETERMINATE\n" );
	buffer.print( "       GO TO EZETERMINATE\n" );
	buffer.print( "    END-IF." );
	buffer.print( "\n" );
	buffer.print( "EZEFREE-TRACEBACK-X.\n" );
	buffer.print( "    EXIT.\n" );
	buffer.pushIndent( "    " );
	context.blankLine();
	buffer.popIndent();
	buffer.popTemplateName();
}
/**
 * Emits the setup section that performs the first traceback allocation.
 */
public static final void genTracebackSetup(Interface context, COBOLWriter buffer) throws Exception {
	buffer.pushTemplateName("TracebackLogicTemplates/genTracebackSetup");
	// EZETRACEBK-SETUP SECTION.
	//     PERFORM EZEINIT-TRACEBACK. 
	// EZETRACEBK-SETUP-X.
	//     EXIT.
	//
	buffer.print( "EZETRACEBK-SETUP SECTION.\n" );
	buffer.print( "    PERFORM EZEINIT-TRACEBACK." );
	buffer.print( "\n" );
	buffer.print( "EZETRACEBK-SETUP-X.\n" );
	buffer.print( "    EXIT.\n" );
	buffer.pushIndent( "    " );
	context.blankLine();
	buffer.popIndent();
	buffer.popTemplateName();
}
}
