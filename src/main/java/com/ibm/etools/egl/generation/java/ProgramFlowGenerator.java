/*
 * Emits the flow state declarations. After the base setup, it writes one state constant per main
 * function with currentMainFunction set to that function's index, then a single state declaration.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.generation.java.templates.ServerProgramFlowTemplates;

public class ProgramFlowGenerator extends ProgramFlowAndStartGenerator {

	public ProgramFlowGenerator() {}

	public void perform(Object target, Object context) throws Exception {
		super.perform(target, context);
		for (currentMainFunction = 0; currentMainFunction < mainFunctions.length; currentMainFunction++)
			ServerProgramFlowTemplates.genFlowStateConstantDeclaration(this, out);
		ServerProgramFlowTemplates.genFlowStateDeclaration(this, out);
	}
}
