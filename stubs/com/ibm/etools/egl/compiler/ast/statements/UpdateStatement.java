/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

import com.ibm.etools.egl.compiler.sql.Token;

public class UpdateStatement extends IoStatement {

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

	private Token[] forUpdateOfClause;

	public Token[] getForUpdateOfClause() {
		return forUpdateOfClause;
	}

	public void setForUpdateOfClause(Token[] forUpdateOfClause) {
		this.forUpdateOfClause = forUpdateOfClause;
	}

	public int getStatementType() {
		return 25;
	}
}
