/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.parts;

import com.ibm.etools.egl.compiler.ast.CallLinkDeclaration;

public class LinkageOptions extends Part {

	private CallLinkDeclaration callLinkDeclaration;

	public CallLinkDeclaration getCallLinkDeclaration() {
		return callLinkDeclaration;
	}

	public void setCallLinkDeclaration(CallLinkDeclaration callLinkDeclaration) {
		this.callLinkDeclaration = callLinkDeclaration;
	}
}
