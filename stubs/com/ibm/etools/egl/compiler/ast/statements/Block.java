/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

import java.util.ArrayList;
import java.util.List;

public class Block extends Statement {

	private List body = new ArrayList();

	public List getBody() {
		return body;
	}

	public void setBody(List body) {
		this.body = body;
	}

	public int getStatementType() {
		return 13;
	}
}
