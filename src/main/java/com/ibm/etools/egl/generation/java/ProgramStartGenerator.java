/*
 * Runs the inherited flow-and-start setup, then writes the start method with
 * ServerProgramFlowTemplates.genStartMethod to the inherited writer.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.generation.java.templates.ServerProgramFlowTemplates;

public class ProgramStartGenerator extends ProgramFlowAndStartGenerator {

	public void perform(Object target, Object context) throws Exception {
		super.perform(target, context);
		
		ServerProgramFlowTemplates.genStartMethod(this, out);
	}

}
