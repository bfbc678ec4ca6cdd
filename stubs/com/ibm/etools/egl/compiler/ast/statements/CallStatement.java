/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

import java.util.ArrayList;
import java.util.List;

public class CallStatement extends Statement {

	private String programName;

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	private List argumentList = new ArrayList();

	public List getArgumentList() {
		return argumentList;
	}

	public void setArgumentList(List argumentList) {
		this.argumentList = argumentList;
	}

	private Statement handler;

	public Statement getHandler() {
		return handler;
	}

	public void setHandler(Statement handler) {
		this.handler = handler;
	}

	public int getStatementType() {
		return 3;
	}
}
