package com.ibm.etools.egl.generation.cobol.mvscics;

import com.ibm.etools.egl.generation.base.Action;

/**
 * Procedure division for a main batch program under CICS. It is the called-batch division, except
 * that a main program receives no parameters and ends through the main-batch termination logic.
 */
public class MainBatchProcedureDivisionGenerator
	extends CalledBatchProcedureDivisionGenerator {

	/**
	 * A main program is not called, so it receives no parameters.
	 */
	public void receiveCommareaParms() throws Exception{}

	public void terminationLogic() throws Exception{
		Action generator = context.getFactory().getAction( "MAIN_BATCH_TERMINATION_GENERATOR" );
		generator.perform( program, context );
	}
}
