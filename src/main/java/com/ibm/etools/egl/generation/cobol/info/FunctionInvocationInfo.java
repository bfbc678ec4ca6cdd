/*
 * Keeps a byte count for the literals of a function invocation, 0 until set, alongside the complex
 * flag inherited from ComplexInfo.
 */
package com.ibm.etools.egl.generation.cobol.info;

import com.ibm.etools.egl.compiler.ast.statements.Statement;

public class FunctionInvocationInfo extends ComplexInfo {
	
	int literalBytes;
	Statement container;
	
	public FunctionInvocationInfo() {
		super();
	}

	public int getLiteralBytes() {
		return literalBytes;
	}

	public void setLiteralBytes(int newLiteralBytes) {
		literalBytes = newLiteralBytes;
	}

}
