/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

import com.ibm.etools.egl.compiler.sql.Token;

public class SetinqStatement extends SqlSelectIoStatement {

	private boolean cursorWithHold;

	public boolean hasCursorWithHold() {
		return cursorWithHold;
	}

	public void setCursorWithHold(boolean cursorWithHold) {
		this.cursorWithHold = cursorWithHold;
	}

	private Token[] orderByClause;

	public Token[] getOrderByClause() {
		return orderByClause;
	}

	public void setOrderByClause(Token[] orderByClause) {
		this.orderByClause = orderByClause;
	}

	public int getStatementType() {
		return 22;
	}
}
