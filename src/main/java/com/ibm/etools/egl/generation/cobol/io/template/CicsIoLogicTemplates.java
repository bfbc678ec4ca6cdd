/*
 * Emits the COBOL for one CICS file I/O statement: an open PERFORM with an open check, the
 * statement's own I/O, an end label and a scan-switch reset. Each gen method writes fixed COBOL
 * text through the shared COBOLWriter. Where a file name, statement name or nested piece must be
 * spliced in, it calls back into the Interface context, so output order is exactly call order. The
 * labels tie together: the GO TO written by genCheckOpenStatus targets the EZEIOPR-...-END label
 * written through endLabel.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CicsIoLogicTemplates 
{

/**
 * If fileName() writes F and statementName() writes S, this emits IF NOT EZEFILEX-F-OPEN / GO TO
 * EZEIOPR-S-END / END-IF. The I/O is then skipped whenever the open condition is false.
 */
public static final void genCheckOpenStatus( Interface ____calldepth_context, COBOLWriter out ) throws Exception
{
	out.pushTemplateName( "CicsIoLogicTemplates/genCheckOpenStatus" );

	out.print( "IF NOT EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-OPEN" );
	out.print("\n");
	out.print( "  GO TO EZEIOPR-" );

	____calldepth_context.statementName();
	out.print( "-END" );
	out.print("\n");
	out.print( "END-IF" );
	out.print("\n");


	out.print( "" );


	out.popTemplateName();
}


public interface Interface
{

	public void checkOpenStatus( ) throws Exception;

	public void endLabel( ) throws Exception;

	public void fileName( ) throws Exception;

	public void ioLogic( ) throws Exception;

	public void openFileLogic( ) throws Exception;

	public void setScanSwitchOff( ) throws Exception;

	public void statementName( ) throws Exception;

}

public static final void genEndLabel( Interface ____calldepth_context, COBOLWriter out ) throws Exception
{
	out.pushTemplateName( "CicsIoLogicTemplates/genEndLabel" );

	out.print( "EZEIOPR-" );

	____calldepth_context.statementName();
	out.print( "-END." );
	out.print("\n");


	out.print( "" );


	out.popTemplateName();
}

public static final void genIoLogic( Interface ____calldepth_context, COBOLWriter out ) throws Exception
{
	out.pushTemplateName( "CicsIoLogicTemplates/genIoLogic" );

	____calldepth_context.openFileLogic();
	out.print( "        " );
	out.print("\n");
	out.pushIndent( "" );
	____calldepth_context.ioLogic();
	out.popIndent();
	out.print( "CONTINUE." );
	out.print("\n");
	out.pushIndent( "" );
	____calldepth_context.endLabel();
	out.popIndent();
	// Called after the end label, so the scan switch is set off on the fall-through path and on
	// every GO TO to that label alike.
	____calldepth_context.setScanSwitchOff();
	out.print( "" );
	out.print("\n");


	out.popTemplateName();
}

public static final void genOpenFileLogic( Interface ____calldepth_context, COBOLWriter out ) throws Exception
{
	out.pushTemplateName( "CicsIoLogicTemplates/genOpenFileLogic" );

	out.print( "PERFORM EZEOPEN-" );

	____calldepth_context.fileName();
	out.print( "" );
	out.print("\n");
	____calldepth_context.checkOpenStatus();
	out.print( "" );
	out.print("\n");


	out.popTemplateName();
}

public static final void genSetScanSwitchOff( Interface ____calldepth_context, COBOLWriter out ) throws Exception
{
	out.pushTemplateName( "CicsIoLogicTemplates/genSetScanSwitchOff" );

	out.print( "SET EZEFILE-" );

	____calldepth_context.fileName();
	out.print( "-SCAN-SW-OFF TO TRUE" );
	out.print("\n");


	out.print( "" );


	out.popTemplateName();
}

}
