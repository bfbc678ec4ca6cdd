/*
 * Emits two COBOL sections per CICS queue file: a soft close that counts down shared opens and a
 * hard close that releases the file. genCicsQFileClose writes both sections and calls
 * physicalCloseForTempStorageOrOther to insert the physical close. That slot fits the text of
 * genPhysicalCloseForTempStorage (a DEQ) or genPhysicalCloseForOther (a SPOOLCLOSE). Inside the
 * spool close, recordUsedForInputCheck fills the slot that the DELETE and KEEP record templates
 * fit. The open-id and use-count fields are state shared by the two sections: the hard close bumps
 * the open id and zeroes the count that the soft close decrements.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

/**
 * The basic close section for CICS TSQ and TDQ files.
 */
public class CicsQCloseTemplates 
{

public static final void genCicsQFileClose( Interface ____calldepth_context, COBOLWriter out ) throws Exception
{
	out.pushTemplateName( "CICSQCloseTemplates/genCICSQFileClose" );

	out.print( "EZECLOSE-" );

	____calldepth_context.fileName();
	out.print( "-SOFT SECTION.                          " );
	out.print("\n");
	// The soft close acts only when the file is not already closed. It only touches the shared
	// count when the per-file open id still equals the one in EZEFILEX; a mismatch changes nothing
	// but the closed flag.
	out.print( "    IF NOT EZEFILE-" );

	____calldepth_context.fileName();
	out.print( "-CLOSED                       " );
	out.print("\n");
	out.print( "      SET EZEFILE-" );

	____calldepth_context.fileName();
	out.print( "-CLOSED TO TRUE                " );
	out.print("\n");
	out.print( "      IF EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-OPEN-ID =                     " );
	out.print("\n");
	out.print( "        EZEFILE-" );

	____calldepth_context.fileName();
	out.print( "-OPEN-ID                         " );
	out.print("\n");
	// Example: use count 3 becomes 2 and the file stays open, while use count 1 or 0 performs the
	// hard close instead. After that hard close, if runtime termination is pending outside
	// EZETERMINATE, control jumps to EZETERMINATE.
	out.print( "        IF EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-USE-COUNT > +1              " );
	out.print("\n");
	out.print( "          COMPUTE EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-USE-COUNT            " );
	out.print("\n");
	out.print( "                = EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-USE-COUNT - 1        " );
	out.print("\n");
	out.print( "        ELSE                                                " );
	out.print("\n");
	out.print( "          PERFORM EZECLOSE-" );

	____calldepth_context.fileName();
	out.print( "-HARD                 " );
	out.print("\n");
	out.print( "          IF EZERTS-TERMINATE AND EZECTL-NOT-IN-EZETERMINATE" );
	out.print("\n");
	out.print( "            GO TO EZETERMINATE                              " );
	out.print("\n");
	out.print( "          END-IF                                            " );
	out.print("\n");
	out.print( "        END-IF                                              " );
	out.print("\n");
	out.print( "      END-IF                                                " );
	out.print("\n");
	out.print( "    END-IF.                                                 " );
	out.print("\n");
	out.print( "EZECLOSE-" );

	____calldepth_context.fileName();
	out.print( "-SOFT-X.                                " );
	out.print("\n");
	out.print( "    EXIT.                                                   " );
	out.print("\n");
	out.pushIndent( "" );
	____calldepth_context.blankLine();
	out.popIndent();
	out.print( "EZECLOSE-" );

	____calldepth_context.fileName();
	out.print( "-HARD SECTION.               " );
	out.print("\n");
	out.print( "    SET EZEFILE-" );

	____calldepth_context.fileName();
	out.print( "-CLOSED TO TRUE       " );
	out.print("\n");
	out.print( "    SET EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-CLOSED TO TRUE      " );
	out.print("\n");
	// Adding 1 to the shared open id makes an EZEFILE open id still holding the old value, say 4
	// against a new 5, fail the soft-close equality test, so it cannot decrement the freshly
	// zeroed count.
	out.print( "    COMPUTE EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-OPEN-ID         " );
	out.print("\n");
	out.print( "          = EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-OPEN-ID         " );
	out.print("\n");
	out.print( "          + 1                                    " );
	out.print("\n");
	out.print( "    MOVE ZEROES TO EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-USE-COUNT" );
	out.print("\n");
	out.print( "    SET EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-REQ-CLOSE TO TRUE   " );
	out.print("\n");
	// The four-space indent lines the inserted physical close up with the section's own body. The
	// inserted text must end its last statement with a period, as both physical-close templates
	// do, because the lines above it carry none.
	out.pushIndent( "    " );
	____calldepth_context.physicalCloseForTempStorageOrOther();
	out.popIndent();
	out.print( "EZECLOSE-" );

	____calldepth_context.fileName();
	out.print( "-HARD-X." );
	out.print("\n");
	out.print( "    EXIT.                   " );
	out.print("\n");
	out.pushIndent( "" );
	____calldepth_context.blankLine();
	out.popIndent();


	out.popTemplateName();
}

public static final void genPhysicalCloseForOther( Interface ____calldepth_context, COBOLWriter out ) throws Exception
{
	out.pushTemplateName( "CICSQCloseTemplates/genPhysicalCloseForOther" );

	// recordUsedForInputCheck is called between TOKEN and RESP, so the DELETE or KEEP option it
	// writes becomes part of this one SPOOLCLOSE command.
	out.print( "EXEC CICS SPOOLCLOSE               " );
	out.print("\n");
	out.print( "  TOKEN(EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-TOKEN)" );
	out.print("\n");
	out.pushIndent( "" );
	____calldepth_context.recordUsedForInputCheck();
	out.popIndent();
	out.print( "  RESP(EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-CICS-RC1) " );
	out.print("\n");
	out.print( "  RESP2(EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-CICS-RC2)" );
	out.print("\n");
	out.print( "END-EXEC                              " );
	out.print("\n");
	// A NORMAL response zeroes the return codes; any other response hands the CICS-file service
	// number and the file's control block to ELARSVCS.
	out.print( "IF EIBRESP = DFHRESP(NORMAL)                          " );
	out.print("\n");
	out.print( "  MOVE ZEROES TO EZERT8                               " );
	out.print("\n");
	out.print( "  MOVE ZEROES TO EZESTA-" );

	____calldepth_context.fileName();
	out.print( "-RC                " );
	out.print("\n");
	out.print( "ELSE                                                  " );
	out.print("\n");
	out.print( "  MOVE EZERTS-CICS-FILE TO EZERTS-SVCS-NUM            " );
	out.print("\n");
	out.print( "  CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK" );
	out.print("\n");
	out.print( "                        EZERTS-REQUEST-BLOCK          " );
	out.print("\n");
	out.print( "                        EZEFILE-" );

	____calldepth_context.fileName();
	out.print( "-CONTROL   " );
	out.print("\n");
	out.print( "END-IF.                                               " );
	out.print("\n");


	out.print( "" );


	out.popTemplateName();
}

public static final void genPhysicalCloseForTempStorage( Interface ____calldepth_context, COBOLWriter out ) throws Exception
{
	out.pushTemplateName( "CICSQCloseTemplates/genPhysicalCloseForTempStorage" );

	// The DEQ names EZEENQ-RESOURCE-NAME, so the file's destination is moved into EZEENQ-EZEDEST
	// first. The return codes are then zeroed without testing the RESP the DEQ stores.
	out.print( "MOVE EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-EZEDEST TO EZEENQ-EZEDEST" );
	out.print("\n");
	out.print( "EXEC CICS DEQ                                      " );
	out.print("\n");
	out.print( "  RESOURCE(EZEENQ-RESOURCE-NAME)                   " );
	out.print("\n");
	out.print( "  LENGTH(LENGTH OF EZEENQ-RESOURCE-NAME)           " );
	out.print("\n");
	out.print( "  RESP(EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-CICS-RC1)              " );
	out.print("\n");
	out.print( "  RESP2(EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-CICS-RC2)             " );
	out.print("\n");
	out.print( "END-EXEC                                           " );
	out.print("\n");
	out.print( "MOVE ZEROES TO EZERT8                              " );
	out.print("\n");
	out.print( "MOVE ZEROES TO EZESTA-" );

	____calldepth_context.fileName();
	out.print( "-RC.              " );
	out.print("\n");


	out.print( "" );


	out.popTemplateName();
}

public static final void genRecordNotUsedForInput( Interface ____calldepth_context, COBOLWriter out ) throws Exception
{
	out.pushTemplateName( "CICSQCloseTemplates/genRecordNotUsedForInput" );

	// Two leading spaces match the option lines of the SPOOLCLOSE command this is spliced into.
	out.print( "  KEEP" );
	out.print("\n");


	out.print( "" );


	out.popTemplateName();
}

public static final void genRecordUsedForInput( Interface ____calldepth_context, COBOLWriter out ) throws Exception
{
	out.pushTemplateName( "CICSQCloseTemplates/genRecordUsedForInput" );

	out.print( "  DELETE" );
	out.print("\n");


	out.print( "" );


	out.popTemplateName();
}

/**
 * Callbacks the gen methods invoke at fixed points; each implementation writes its own part of the
 * output at that moment.
 */
public interface Interface
{

	public void blankLine( ) throws Exception;

	public void fileName( ) throws Exception;

	public void physicalCloseForTempStorageOrOther( ) throws Exception;

	public void recordUsedForInputCheck( ) throws Exception;

}

}
