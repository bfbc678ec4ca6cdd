/*
 * Emits the outer frame of a CICS queue I/O statement. It writes the open and open check, then the
 * temp-storage, spool and transient-queue processing in that fixed order, then CONTINUE. and the
 * EZEIOPR-...-END label. The open check's GO TO and the error jumps of the queue operations all
 * target that label, so they skip the remaining processing.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

/**
 * The basic logic for the IOStatement of the CICS TSQ and TDQ files.
 */
public class CicsQLogicTemplates 
{

public static final void genCallEZEIOPRLabel( Interface ____calldepth_context, COBOLWriter out ) throws Exception
{
	out.pushTemplateName( "CICSQLogicTemplates/genCallEZEIOPRLabel" );

	// A blank line follows the label to separate it from whatever is written next.
	out.print( "EZEIOPR-" );

	____calldepth_context.statementName();
	out.print( "-END." );
	out.print("\n");
	out.print( "" );
	out.print("\n");


	out.print( "" );


	out.popTemplateName();
}

public static final void genCheckOpenStatus( Interface ____calldepth_context, COBOLWriter out ) throws Exception
{
	out.pushTemplateName( "CICSQLogicTemplates/genCheckOpenStatus" );

	// For file F and statement S this writes IF NOT EZEFILEX-F-OPEN / GO TO EZEIOPR-S-END /
	// END-IF, the same check as CicsIoLogicTemplates apart from trailing spaces.
	out.print( "IF NOT EZEFILEX-" );

	____calldepth_context.fileName();
	out.print( "-OPEN" );
	out.print("\n");
	out.print( "  GO TO EZEIOPR-" );

	____calldepth_context.statementName();
	out.print( "-END   " );
	out.print("\n");
	out.print( "END-IF" );
	out.print("\n");


	out.print( "" );


	out.popTemplateName();
}

public static final void genCicsQLogic( Interface ____calldepth_context, COBOLWriter out ) throws Exception
{
	out.pushTemplateName( "CICSQLogicTemplates/genCICSQLogic" );

	____calldepth_context.openFile();
	out.print( "" );
	out.print("\n");
	____calldepth_context.tempStorageQueueProcessing();
	out.print( "" );
	out.print("\n");
	____calldepth_context.spoolQueueProcessing();
	out.print( "" );
	out.print("\n");
	____calldepth_context.transientQueueProcessing();
	out.print( "" );
	out.print("\n");
	// The period after CONTINUE ends the preceding sentence, so the label that callEZEIOPRLabel
	// writes next is not inside an open IF.
	out.print( "  CONTINUE.                  " );
	out.print("\n");
	out.pushIndent( "" );
	____calldepth_context.callEZEIOPRLabel();
	out.popIndent();


	out.popTemplateName();
}

public static final void genOpenFile( Interface ____calldepth_context, COBOLWriter out ) throws Exception
{
	out.pushTemplateName( "CICSQLogicTemplates/genOpenFile" );

	out.print( "PERFORM EZEOPEN-" );

	____calldepth_context.fileName();
	out.print( "" );
	out.print("\n");
	____calldepth_context.checkOpenStatus();
	out.print( "" );
	out.print("\n");


	out.popTemplateName();
}

public interface Interface
{

	public void callEZEIOPRLabel( ) throws Exception;

	public void checkOpenStatus( ) throws Exception;

	public void fileName( ) throws Exception;

	public void openFile( ) throws Exception;

	public void spoolQueueProcessing( ) throws Exception;

	public void statementName( ) throws Exception;

	public void tempStorageQueueProcessing( ) throws Exception;

	public void transientQueueProcessing( ) throws Exception;

}

}
