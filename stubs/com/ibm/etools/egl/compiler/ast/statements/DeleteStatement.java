/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

import com.ibm.etools.egl.compiler.sql.Token;

public class DeleteStatement extends IoStatement {

	private Token[] deleteClause;

	public Token[] getDeleteClause() {
		return deleteClause;
	}

	public void setDeleteClause(Token[] deleteClause) {
		this.deleteClause = deleteClause;
	}

	public int getStatementType() {
		return 17;
	}
}
