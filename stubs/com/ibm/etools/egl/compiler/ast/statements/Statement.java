/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

/**
 * A statement; getStatementType() gives its kind: 0 assignment, 1 if, 2 function, 3 call, 10 set,
 * 11 while, 12 transfer (XFER, DXFR), 13 block, 14 empty, 15 add, 16 close, 17 delete, 18 inquiry,
 * 19 replace, 20 scanback, 21 scan, 22 setinq, 23 setupd, 24 sqlexec, 25 update, 26 select.
 */
public abstract class Statement extends StatementNode {

	public abstract int getStatementType();

	private String sourceString = "";

	/**
	 * The statement's source text.
	 */
	public String sourceString() {
		return sourceString;
	}

	public void setSourceString(String sourceString) {
		this.sourceString = sourceString;
	}

	public Statement getStatement() {
		return this;
	}
}
