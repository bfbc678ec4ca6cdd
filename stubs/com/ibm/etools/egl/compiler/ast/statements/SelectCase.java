/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

import java.util.ArrayList;
import java.util.List;

public class SelectCase {

	private List values = new ArrayList();

	public List getValues() {
		return values;
	}

	public void setValues(List values) {
		this.values = values;
	}

	private Statement body;

	public Statement getBody() {
		return body;
	}

	public void setBody(Statement body) {
		this.body = body;
	}
}
