/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

import com.ibm.etools.egl.compiler.sql.Token;

/** The clauses of an I/O statement whose SQL is a SELECT. */
public abstract class SqlSelectIoStatement extends IoStatement {

	private Token[] selectClause;

	public Token[] getSelectClause() {
		return selectClause;
	}

	public void setSelectClause(Token[] selectClause) {
		this.selectClause = selectClause;
	}

	private Token[] intoClause;

	public Token[] getIntoClause() {
		return intoClause;
	}

	public void setIntoClause(Token[] intoClause) {
		this.intoClause = intoClause;
	}

	private Token[] fromClause;

	public Token[] getFromClause() {
		return fromClause;
	}

	public void setFromClause(Token[] fromClause) {
		this.fromClause = fromClause;
	}

	private Token[] whereClause;

	public Token[] getWhereClause() {
		return whereClause;
	}

	public void setWhereClause(Token[] whereClause) {
		this.whereClause = whereClause;
	}
}
