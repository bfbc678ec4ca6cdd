/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

import com.ibm.etools.egl.compiler.sql.Token;

public class SqlexecStatement extends IoStatement {

	private Token[] execStatement;

	public Token[] getExecStatement() {
		return execStatement;
	}

	public void setExecStatement(Token[] execStatement) {
		this.execStatement = execStatement;
	}

	public int getStatementType() {
		return 24;
	}
}
