package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;

/**
 * Selects the concrete program generator. The JAVAWRAPPER system, compared case-insensitively,
 * wins over everything else. Otherwise called batch programs, main batch programs and web
 * transactions (the programs that are not batch) each have their own generator.
 */
public class ProgramGeneratorDelegator implements Action {

	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.base.Action#perform(java.lang.Object, java.lang.Object)
	 */
	public void perform(Object target, Object context) throws Exception {		
		Program program = (Program) target;
		Context theContext = (Context) context;
		
		ActionFactory factory = theContext.getFactory();
		
		Action generator = null;
		
		// getSystem() must not return null.
		if (theContext.getOptions().getSystem().equalsIgnoreCase("JAVAWRAPPER")) {
			generator = factory.getAction("JAVA_WRAPPER_GENERATOR");
		} else if (program.isBatch() && program.isCalledBatch()) {
			generator = factory.getAction("CALLED_PROGRAM");
		} else if (program.isBatch()) {
			generator = factory.getAction("MAIN_PROGRAM");
		} else {
			generator = factory.getAction("WEB_TRANSACTION");
		}
		
		if (generator != null) {
			generator.perform(target, context);
		}
	}

}
