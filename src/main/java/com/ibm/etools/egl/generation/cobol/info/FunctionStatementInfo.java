/*
 * Generation info for a function statement, adding nothing beyond ComplexInfo's complex flag.
 */
package com.ibm.etools.egl.generation.cobol.info;

public class FunctionStatementInfo extends ComplexInfo {

	public FunctionStatementInfo() {
		super();
	}

}
