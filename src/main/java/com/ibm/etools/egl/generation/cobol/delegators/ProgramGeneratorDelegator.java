package com.ibm.etools.egl.generation.cobol.delegators;

import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.Context;

/**
 * Decides how to handle the program generation. Batch programs are delegated to the
 * called batch or main batch generator; other programs are not generated here.
 * 
 */
public class ProgramGeneratorDelegator implements Action {

	/**
	 * Performs the action on the target using the given context.
	 */
	public void perform(Object target, Object context) throws Exception {

		Program theProgram = (Program) target;
		Action action = null;
		ActionFactory af = ((Context) context).getFactory();
		// This uses the same batch and called-batch split as ProcedureDivisionDelegator. A program
		// that is not batch reaches the null check with no action, and nothing is generated for
		// it.
		if (theProgram.isBatch()) {
			if (theProgram.isCalledBatch()) {
				action = af.getAction("CALLED_BATCH_GENERATOR");
			} else {
				action = af.getAction("MAIN_BATCH_GENERATOR");
			}
		}

		if (action != null)
			action.perform(target, context);
	}

}
