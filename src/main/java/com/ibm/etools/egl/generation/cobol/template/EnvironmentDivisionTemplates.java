/*
 * Prints the bare ENVIRONMENT DIVISION header with no sections and calls no hooks.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class EnvironmentDivisionTemplates {

	public static final void genEnvironmentDivision(
		Interface context,
		COBOLWriter buffer)
		throws Exception {
		
		buffer.pushTemplateName("EnvironmentDivisionTemplates/genEnvironmentDivision");
		buffer.print("ENVIRONMENT DIVISION.\n"); // ENVIRONMENT DIVISION.
		buffer.print("");
		buffer.popTemplateName();
	}

	/**
	 * Declares no methods, so the context passed in is never called.
	 */
	public interface Interface {

	}

}
