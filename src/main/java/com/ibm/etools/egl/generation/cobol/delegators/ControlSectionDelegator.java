/*
 * Emits a control section only for called batch programs: when the Program reports isCalledBatch,
 * the CALLED_CONTROL_SECTION action from the context's factory runs on it, and any other program
 * produces nothing here.
 */
package com.ibm.etools.egl.generation.cobol.delegators;

import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.Context;

public class ControlSectionDelegator implements Action {

	/**
	 * Performs the action on the target using the given context.
	 */
	public void perform(Object target, Object context) throws Exception {

		Program theProgram = (Program) target;
		Context theContext = (Context) context;
		
		ActionFactory af = theContext.getFactory();

		if (theProgram.isCalledBatch()) {
			Action action = af.getAction("CALLED_CONTROL_SECTION");
			action.perform(theProgram, theContext);
		}

	}
}
