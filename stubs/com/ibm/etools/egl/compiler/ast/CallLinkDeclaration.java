/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast;

public class CallLinkDeclaration {

	private CallDeclaration[] callDeclarations = new CallDeclaration[0];

	public CallDeclaration[] getCallDeclarations() {
		return callDeclarations;
	}

	public void setCallDeclarations(CallDeclaration[] callDeclarations) {
		this.callDeclarations = callDeclarations;
	}
}
