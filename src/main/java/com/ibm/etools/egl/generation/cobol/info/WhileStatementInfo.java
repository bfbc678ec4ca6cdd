/*
 * Subclasses ComplexInfo without adding fields or behavior; its constructor only delegates to
 * super.
 */
package com.ibm.etools.egl.generation.cobol.info;

public class WhileStatementInfo extends ComplexInfo {
	public WhileStatementInfo() {
		super();
	}
}
