/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

import com.ibm.etools.egl.compiler.sql.Token;

public class ReplaceStatement extends IoStatement {

	private IoStatement updateStatement;

	public IoStatement getUpdateStatement() {
		return updateStatement;
	}

	public void setUpdateStatement(IoStatement updateStatement) {
		this.updateStatement = updateStatement;
	}

	private Token[] updateClause;

	public Token[] getUpdateClause() {
		return updateClause;
	}

	public void setUpdateClause(Token[] updateClause) {
		this.updateClause = updateClause;
	}

	private Token[] setClause;

	public Token[] getSetClause() {
		return setClause;
	}

	public void setSetClause(Token[] setClause) {
		this.setClause = setClause;
	}

	public int getStatementType() {
		return 19;
	}
}
