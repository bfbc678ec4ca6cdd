/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

import com.ibm.etools.egl.compiler.sql.Token;

public class AddStatement extends IoStatement {

	private Token[] insertIntoClause;

	public Token[] getInsertIntoClause() {
		return insertIntoClause;
	}

	public void setInsertIntoClause(Token[] insertIntoClause) {
		this.insertIntoClause = insertIntoClause;
	}

	private Token[] columnsClause;

	public Token[] getColumnsClause() {
		return columnsClause;
	}

	public void setColumnsClause(Token[] columnsClause) {
		this.columnsClause = columnsClause;
	}

	private Token[] valuesClause;

	public Token[] getValuesClause() {
		return valuesClause;
	}

	public void setValuesClause(Token[] valuesClause) {
		this.valuesClause = valuesClause;
	}

	public int getStatementType() {
		return 15;
	}
}
