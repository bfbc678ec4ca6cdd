/*
 * Adapts the common string and math function invocation generator so that the setup and teardown
 * of error handlers around the call come from EzefunctionCallTemplates and are written to this
 * generator's writer.
 */
package com.ibm.etools.egl.generation.cobol.mvscics;

import com.ibm.etools.egl.generation.cobol.template.EzefunctionCallTemplates;

public class StringMathFunctionInvocationGenerator extends com.ibm.etools.egl.generation.cobol.common.StringMathFunctionInvocationGenerator {

	public StringMathFunctionInvocationGenerator() {
		super();
	}

	public void setupErrorHandlers() throws Exception {
		EzefunctionCallTemplates.genSetupErrorHandlers(this, getWriter());
	}
	
	public void teardownErrorHandlers() throws Exception {
		EzefunctionCallTemplates.genTeardownErrorHandlers(this, getWriter());
	}

}
