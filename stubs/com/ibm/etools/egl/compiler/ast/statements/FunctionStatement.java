/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

public class FunctionStatement extends Statement {

	private FunctionInvocation call;

	public FunctionInvocation getCall() {
		return call;
	}

	public void setCall(FunctionInvocation call) {
		this.call = call;
	}

	public int getStatementType() {
		return 2;
	}
}
