/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

import com.ibm.etools.egl.compiler.sql.Token;

public class InquiryStatement extends IoStatement {

	private boolean singleRowSelect;

	public boolean hasSingleRowSelect() {
		return singleRowSelect;
	}

	public void setSingleRowSelect(boolean singleRowSelect) {
		this.singleRowSelect = singleRowSelect;
	}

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
