package com.ibm.etools.egl.generation.cobol.delegators;

import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.Context;

/**
 * Delegates an AST element to a handler for generation.
 * 
 */
public class ProcedureDivisionDelegator implements Action {

	/**
	 * Performs the action on the target using the given context.
	 */
	public void perform(Object target, Object context) throws Exception {

		Program theProgram = (Program) target;
		Action action = null;
		ActionFactory af = ((Context) context).getFactory();
		// Called batch is tested inside batch, so it takes precedence over main batch. Non-batch
		// programs leave the action null and get no procedure division here.
		if (theProgram.isBatch()) {
			if (theProgram.isCalledBatch()) {
				action = af.getAction("CALLED_BATCH_PROCEDURE_DIVISION_GENERATOR");
			} else {
				action = af.getAction("MAIN_BATCH_PROCEDURE_DIVISION");
			}
		}

		if (action != null)
			action.perform(target, context);
	}

}
