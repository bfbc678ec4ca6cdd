/*
 * Termination logic for a main batch program: fixed callbacks write the cleanup-after-calls and
 * main-program cleanup templates, table cleanup needs at least one table, and cleanupCicsResources
 * picks one cleanup path from program info.
 */
package com.ibm.etools.egl.generation.cobol.mvscics;

import com.ibm.etools.egl.generation.cobol.common.TerminationLogicGenerator;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.TerminationControlTemplates;

public class MainBatchTerminationLogicGenerator
	extends TerminationLogicGenerator {

	public void cleanupAfterCallsAndPrintMaps() throws Exception{
		TerminationControlTemplates.genCleanupAfterCallsAndPrintMaps( this, writer );
	}
			
	/**
	 * Branches are tried in order, so a program with call statements or spool files gets the full
	 * resource cleanup even if it also has a DXFR with no parameters; the DXFR cleanup is written
	 * only when neither applies.
	 */
	public void cleanupCicsResources() throws Exception{
		ProgramInfo info = (ProgramInfo) context.getInfo( program );
		if( info.hasCallStatements() || info.hasSpoolFiles() ){
			TerminationControlTemplates.genPerformResourceCleanup( this, writer );			
		}else if( info.hasDxfrWithNoParameters() ){
			TerminationControlTemplates.genCleanupDXFRWithNoParms( this, writer );			
			if( info.hasCallStatements() )	{
				TerminationControlTemplates.genCleanupAfterCallsAndPrintMaps( this, writer );
			}
		}else if( info.hasCallStatements() ){
			TerminationControlTemplates.genCleanupAfterCallsAndPrintMaps( this, writer );			
		}
	}
	
	/**
	 * A main program always ends its run unit, then cleans up its tables and CICS resources.
	 */
	public void programCleanup() throws Exception{
		TerminationControlTemplates.genMainProgramCleanup( this, writer );
	}

	public void tableCleanup() throws Exception{
		if( program.getTables().length > 0 )
			TerminationControlTemplates.genCleanupTableResources( this, writer );			
	}
}
