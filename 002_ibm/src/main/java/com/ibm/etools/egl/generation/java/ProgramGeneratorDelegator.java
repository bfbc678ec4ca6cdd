package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;

/**
 * Selects the concrete program generator. The JAVAWRAPPER system, compared case-insensitively,
 * wins over everything else. Otherwise only called batch programs are generated, and all other
 * programs produce nothing.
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
		}
		
		if (generator != null) {
			generator.perform(target, context);
		}
	}

}
