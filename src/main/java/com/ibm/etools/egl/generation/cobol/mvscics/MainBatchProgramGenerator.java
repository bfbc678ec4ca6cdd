package com.ibm.etools.egl.generation.cobol.mvscics;

import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.common.ProgramGenerator;

/**
 * Main-batch program; as for a called-batch program only the procedure division differs, and it
 * is sent to the main-batch action.
 */
public class MainBatchProgramGenerator
	extends ProgramGenerator {

	public void procedureDivision()throws Exception{
		Action generator = context.getFactory().getAction( "MAIN_BATCH_PROCEDURE_DIVISION" );
		generator.perform( program, context );
	}
	
}
