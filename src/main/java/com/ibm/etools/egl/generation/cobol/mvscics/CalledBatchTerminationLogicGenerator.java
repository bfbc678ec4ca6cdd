/*
 * Called-batch termination logic: program cleanup always writes the called-program cleanup
 * template, while table cleanup is written only when the context's program has at least one table.
 */
package com.ibm.etools.egl.generation.cobol.mvscics;

import com.ibm.etools.egl.generation.cobol.common.TerminationLogicGenerator;
import com.ibm.etools.egl.generation.cobol.template.TerminationControlTemplates;

public class CalledBatchTerminationLogicGenerator
	extends TerminationLogicGenerator {
		
	public void programCleanup() throws Exception{
		TerminationControlTemplates.genCalledProgramCleanup( this, writer );
	}

	public void tableCleanup() throws Exception
	{
		if( context.getProgram().getTables().length > 0 )
			TerminationControlTemplates.genCalledProgramTableCleanup( this, writer );
	}
}
