/*
 * Called-batch program generator whose one override hands procedure-division generation to the
 * CALLED_BATCH_PROCEDURE_DIVISION_GENERATOR action, run on the same program and context.
 */
package com.ibm.etools.egl.generation.cobol.mvscics;

import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.common.ProgramGenerator;

public class CalledBatchProgramGenerator
	extends ProgramGenerator {

	public void procedureDivision()throws Exception{
		Action generator = context.getFactory().getAction( "CALLED_BATCH_PROCEDURE_DIVISION_GENERATOR" );
		generator.perform( program, context );
	}
	
}
