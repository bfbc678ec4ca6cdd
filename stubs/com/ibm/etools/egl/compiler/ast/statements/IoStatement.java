/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.sql.Token;

public abstract class IoStatement extends Statement {

	private Record recordBinding;

	public Record getRecordBinding() {
		return recordBinding;
	}

	/** A record that an I/O statement names is an I/O object. */
	public void setRecordBinding(Record recordBinding) {
		this.recordBinding = recordBinding;
		if (recordBinding != null) {
			recordBinding.setIOObject(true);
		}
	}

	private Statement handler;

	public Statement getHandler() {
		return handler;
	}

	public void setHandler(Statement handler) {
		this.handler = handler;
	}

	private Token[] sqlTokens;

	public Token[] getSqlTokens() {
		return sqlTokens;
	}

	public void setSqlTokens(Token[] sqlTokens) {
		this.sqlTokens = sqlTokens;
	}

	private String updateID;

	public String getUpdateID() {
		return updateID;
	}

	public void setUpdateID(String updateID) {
		this.updateID = updateID;
	}

	private boolean executionTimeBuild;

	public boolean hasExecutionTimeBuild() {
		return executionTimeBuild;
	}

	public void setExecutionTimeBuild(boolean executionTimeBuild) {
		this.executionTimeBuild = executionTimeBuild;
	}
}
