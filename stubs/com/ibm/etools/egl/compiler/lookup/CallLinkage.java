/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.lookup;

public class CallLinkage {

	private CallLinkageBinding callLinkageBinding;

	public CallLinkageBinding getCallLinkageBinding() {
		return callLinkageBinding;
	}

	public void setCallLinkageBinding(CallLinkageBinding callLinkageBinding) {
		this.callLinkageBinding = callLinkageBinding;
	}
}
