/*
 * Emits the statements that close a CICS queue file outright. genCicsQCloseCall writes the guarded
 * hard-close PERFORM and genInitializeFields zeroes the return codes, with the file name supplied
 * by the Interface callback.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

/**
 * The basic close call for CICS TSQ and TDQ files.
 */
public class CicsQCloseCallTemplates 
{

public static final void genCicsQCloseCall( Interface ____calldepth_context, COBOLWriter out ) throws Exception
{
	out.pushTemplateName( "CICSQCloseCallTemplates/genCICSQCloseCall" );

	// When the FIB pointer is NULL, EZEOPENXCB is performed first; the hard close that follows
	// runs in either case.
	out.print( "IF EZEFILE-" );

	____calldepth_context.fileName();
	out.print( "-FIB-PTR = NULL" );
	out.print("\n");
	out.print( "  PERFORM EZEOPENXCB-" );

	____calldepth_context.fileName();
	out.print( "" );
	out.print("     \n");
	out.print( "END-IF                                        " );
	out.print("\n");
	out.print( "PERFORM EZECLOSE-" );

	____calldepth_context.fileName();
	out.print( "-HARD" );
	out.print("\n");


	out.print( "" );


	out.popTemplateName();
}

public static final void genInitializeFields( Interface ____calldepth_context, COBOLWriter out ) throws Exception
{
	out.pushTemplateName( "CICSQCloseCallTemplates/genInitializeFields" );

	// Only EZERT8 and the file's RC field are reset; other status fields are left as they are.
	out.print( "MOVE ZEROES TO EZERT8                        " );
	out.print("\n");
	out.print( "MOVE ZEROES TO EZESTA-" );

	____calldepth_context.fileName();
	out.print( "-RC" );
	out.print("\n");


	out.print( "" );


	out.popTemplateName();
}

public interface Interface
{

	public void fileName( ) throws Exception;

}

}
