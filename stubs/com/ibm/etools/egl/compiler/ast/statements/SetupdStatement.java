/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

import com.ibm.etools.egl.compiler.sql.Token;

public class SetupdStatement extends SqlSelectIoStatement {

	private boolean cursorWithHold;

	public boolean hasCursorWithHold() {
		return cursorWithHold;
	}

	public void setCursorWithHold(boolean cursorWithHold) {
		this.cursorWithHold = cursorWithHold;
	}

	private Token[] forUpdateOfClause;

	public Token[] getForUpdateOfClause() {
		return forUpdateOfClause;
	}

	public void setForUpdateOfClause(Token[] forUpdateOfClause) {
		this.forUpdateOfClause = forUpdateOfClause;
	}

	public int getStatementType() {
		return 23;
	}
}
