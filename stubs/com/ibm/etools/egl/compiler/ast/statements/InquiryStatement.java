/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

import com.ibm.etools.egl.compiler.sql.Token;

public class InquiryStatement extends SqlSelectIoStatement {

	private boolean singleRowSelect;

	public boolean hasSingleRowSelect() {
		return singleRowSelect;
	}

	public void setSingleRowSelect(boolean singleRowSelect) {
		this.singleRowSelect = singleRowSelect;
	}

	private Token[] orderByClause;

	public Token[] getOrderByClause() {
		return orderByClause;
	}

	public void setOrderByClause(Token[] orderByClause) {
		this.orderByClause = orderByClause;
	}

	public int getStatementType() {
		return 18;
	}
}
