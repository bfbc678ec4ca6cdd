/*
 * Emits the COBOL for inquiry, update, replace and delete on a CICS queue file. Inquiry and update
 * set LL to the record length plus one and choose a read request. They then let callbacks check
 * the key, move to a temp item and emit the READQ, after which they share one response check that
 * treats a logically deleted item as not found. Replace and delete go through the rewrite callback
 * and the checkEIBRESP callback; delete marks the item deleted and cuts LL to 1 first. The error
 * paths end at the statement's EZEIOPR-...-END label.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

/**
 * These are the commands that are common to CICS TSQ and TDQ files.
 */
public class CicsQGeneralOperationsTemplates 
{

public static final void genCicsQDelete( Interface ____calldepth_context, COBOLWriter out ) throws Exception
{
	out.pushTemplateName( "CICSQGeneralOperationsTemplates/genCICSQDelete" );

	// The update check comes before any change. The deleted condition is then set true and LL is
	// cut to 1 before the rewrite is emitted, so the rewrite runs with length field 1 and the
	// deleted condition already true.
	____calldepth_context.checkUpdateForDelete();
	out.print( "" );
	out.print("\n");
	out.print( "SET EZETSQ-EZEDELBYTE-DELETED TO TRUE      " );
	out.print("\n");
	out.print( "MOVE 1 TO EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-LL " );
	out.print("\n");
	out.pushIndent( "" );
	____calldepth_context.CicsCommandRewriteQTSData();
	out.popIndent();
	____calldepth_context.checkEIBRESP();
	out.print( "" );
	out.print("\n");


	out.popTemplateName();
}
public static final void genCicsQInquiry( Interface ____calldepth_context, COBOLWriter out ) throws Exception
{
	out.pushTemplateName( "CICSQGeneralOperationsTemplates/genCICSQInquiry" );

	// For example, LRECL 80 gives LL 81, whereas delete uses LL 1.
	out.print( "COMPUTE EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-LL          " );
	out.print("\n");
	out.print( "      = EZEFILE-" );

	____calldepth_context.fileName();
	out.print( "-LRECL        " );
	out.print("\n");
	out.print( "      + 1                                         " );
	out.print("\n");
	out.print( "SET EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-REQ-READ TO TRUE" );
	out.print("\n");
	out.pushIndent( "" );
	// The key check is written before the temp-item move and the READQ callback, so any key
	// validation it emits precedes the command.
	____calldepth_context.checkTSQKey();
	out.popIndent();
	____calldepth_context.moveToTempItem();
	out.print( "" );
	out.print("\n");
	____calldepth_context.CicsCommandReadQTSData();
	out.print( "" );
	out.print("\n");
	// A read counts as successful only if CICS returns NORMAL and the deleted condition is false.
	// A NORMAL read of a deleted item is rewritten to NOTFND with RESP2 9999, so it takes the same
	// error path as a real miss.
	out.print( "IF EIBRESP = DFHRESP(NORMAL)                                " );
	out.print("\n");
	out.print( "  AND NOT EZETSQ-EZEDELBYTE-DELETED                         " );
	out.print("\n");
	out.print( "  MOVE ZEROES TO EZERT8                                     " );
	out.print("\n");
	out.print( "  MOVE ZEROES TO EZESTA-" );

	____calldepth_context.fileName();
	out.print( "-RC             " );
	out.print("\n");
	out.print( "ELSE                                                        " );
	out.print("\n");
	out.print( "  IF EIBRESP = DFHRESP(NORMAL)                              " );
	out.print("\n");
	out.print( "    MOVE DFHRESP(NOTFND)                                    " );
	out.print("\n");
	out.print( "      TO EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-CICS-RC1             " );
	out.print("\n");
	out.print( "    MOVE 9999 TO EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-CICS-RC2     " );
	out.print("\n");
	out.print( "  END-IF                                                    " );
	out.print("\n");
	// On any failure ELARSVCS gets the CICS-file service number and the control block. After that,
	// a pending termination jumps to EZETERMINATE and a file error jumps to the statement's end
	// label, while other outcomes fall through past END-IF.
	out.print( "  MOVE EZERTS-CICS-FILE TO EZERTS-SVCS-NUM                  " );
	out.print("\n");
	out.print( "  CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK      " );
	out.print("\n");
	out.print( "                        EZERTS-REQUEST-BLOCK                " );
	out.print("\n");
	out.print( "                        EZEFILE-" );

	____calldepth_context.fileName();
	out.print( "-CONTROL" );
	out.print("\n");
	out.print( "  IF EZERTS-TERMINATE                                       " );
	out.print("\n");
	out.print( "    GO TO EZETERMINATE                                      " );
	out.print("\n");
	out.print( "  END-IF                                                    " );
	out.print("\n");
	out.print( "  IF EZESTA-" );

	____calldepth_context.fileName();
	out.print( "-ERR                        " );
	out.print("\n");
	out.print( "    GO TO EZEIOPR-" );

	____calldepth_context.statementName();
	out.print( "-END                    " );
	out.print("\n");
	out.print( "  END-IF                                                    " );
	out.print("\n");
	out.print( "END-IF                                                      " );
	out.print("\n");


	out.print( "" );


	out.popTemplateName();
}
/**
 * Same order as delete but without the marker: update check, rewrite, response check, each
 * followed by a newline.
 */
public static final void genCicsQReplace( Interface ____calldepth_context, COBOLWriter out ) throws Exception
{
	out.pushTemplateName( "CICSQGeneralOperationsTemplates/genCICSQReplace" );

	____calldepth_context.checkUpdateForReplace();
	out.print( "" );
	out.print("\n");
	____calldepth_context.CicsCommandRewriteQTSData();
	out.print( "" );
	out.print("\n");
	____calldepth_context.checkEIBRESP();
	out.print( "" );
	out.print("\n");


	out.popTemplateName();
}

public static final void genCicsQUpdate( Interface ____calldepth_context, COBOLWriter out ) throws Exception
{
	out.pushTemplateName( "CICSQGeneralOperationsTemplates/genCICSQUpdate" );

	// CURRENT is blanked before the read, so it holds the record name only when the read below
	// succeeds; any failure leaves it spaces.
	out.print( "MOVE SPACE TO EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-CURRENT" );
	out.print("\n");
	out.print( "COMPUTE EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-LL           " );
	out.print("\n");
	out.print( "      = EZEFILE-" );

	____calldepth_context.fileName();
	out.print( "-LRECL + 1     " );
	out.print("\n");
	out.print( "SET EZEFILEX-" );

	// The request type is READU here and READ in inquiry; the rest of the flow up to the response
	// check matches genCicsQInquiry.
	____calldepth_context.fileName();
	out.print( "-REQ-READU TO TRUE" );
	out.print("\n");
	out.pushIndent( "" );
	____calldepth_context.checkTSQKey();
	out.popIndent();
	____calldepth_context.moveToTempItem();
	out.print( "" );
	out.print("\n");
	____calldepth_context.CicsCommandReadQTSData();
	out.print( "" );
	out.print("\n");
	out.print( "IF EIBRESP = DFHRESP(NORMAL)                                " );
	out.print("\n");
	out.print( "  AND NOT EZETSQ-EZEDELBYTE-DELETED                         " );
	out.print("\n");
	out.print( "  MOVE ZEROES TO EZERT8                                     " );
	out.print("\n");
	out.print( "  MOVE ZEROES TO EZESTA-" );

	____calldepth_context.fileName();
	out.print( "-RC             " );
	out.print("\n");
	// recordName() output is written between double quotes, so it becomes a COBOL literal; for a
	// record R, CURRENT receives "R".
	out.print( "  MOVE \"" );

	____calldepth_context.recordName();
	out.print( "\"                                        " );
	out.print("\n");
	out.print( "    TO EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-CURRENT                " );
	out.print("\n");
	out.print( "ELSE                                                        " );
	out.print("\n");
	out.print( "  IF EIBRESP = DFHRESP(NORMAL)                              " );
	out.print("\n");
	out.print( "    MOVE DFHRESP(NOTFND)                                    " );
	out.print("\n");
	out.print( "      TO EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-CICS-RC1             " );
	out.print("\n");
	out.print( "    MOVE 9999 TO EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-CICS-RC2     " );
	out.print("\n");
	out.print( "  END-IF                                                    " );
	out.print("\n");
	out.print( "  MOVE EZERTS-CICS-FILE TO EZERTS-SVCS-NUM                  " );
	out.print("\n");
	out.print( "  CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK      " );
	out.print("\n");
	out.print( "                        EZERTS-REQUEST-BLOCK                " );
	out.print("\n");
	out.print( "                        EZEFILE-" );

	____calldepth_context.fileName();
	out.print( "-CONTROL" );
	out.print("\n");
	out.print( "  IF EZERTS-TERMINATE                                       " );
	out.print("\n");
	out.print( "    GO TO EZETERMINATE                                      " );
	out.print("\n");
	out.print( "  END-IF                                                    " );
	out.print("\n");
	out.print( "  IF EZESTA-" );

	____calldepth_context.fileName();
	out.print( "-ERR                        " );
	out.print("\n");
	out.print( "    GO TO EZEIOPR-" );

	____calldepth_context.statementName();
	out.print( "-END                    " );
	out.print("\n");
	out.print( "  END-IF                                                    " );
	out.print("\n");
	out.print( "END-IF                                                      " );
	out.print("\n");


	out.print( "" );


	out.popTemplateName();
}

/**
 * Callbacks invoked by the gen methods; each call writes its part into the same writer at that
 * point, so the order of calls fixes the order of the COBOL.
 */
public interface Interface
{

	public void CicsCommandReadQTSData( ) throws Exception;

	public void CicsCommandRewriteQTSData( ) throws Exception;

	public void checkEIBRESP( ) throws Exception;

	public void checkTSQKey( ) throws Exception;

	public void checkUpdateForDelete( ) throws Exception;

	public void checkUpdateForReplace( ) throws Exception;

	public void fileName( ) throws Exception;

	public void moveToTempItem( ) throws Exception;

	public void recordName( ) throws Exception;

	public void statementName( ) throws Exception;

}

}
