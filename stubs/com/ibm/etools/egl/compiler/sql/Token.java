/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.sql;

/**
 * A token of an SQL clause.
 */
public class Token {

	public String string;

	public Token() {
	}

	public Token(String string) {
		this.string = string;
	}

	private boolean tableNameHostVariableToken;

	public boolean isTableNameHostVariableToken() {
		return tableNameHostVariableToken;
	}

	public void setTableNameHostVariableToken(boolean tableNameHostVariableToken) {
		this.tableNameHostVariableToken = tableNameHostVariableToken;
	}

	private boolean inputHostVariableToken;

	public boolean isInputHostVariableToken() {
		return inputHostVariableToken;
	}

	public void setInputHostVariableToken(boolean inputHostVariableToken) {
		this.inputHostVariableToken = inputHostVariableToken;
	}

	private boolean outputHostVariableToken;

	public boolean isOutputHostVariableToken() {
		return outputHostVariableToken;
	}

	public void setOutputHostVariableToken(boolean outputHostVariableToken) {
		this.outputHostVariableToken = outputHostVariableToken;
	}

	public boolean isStringToken() {
		return this instanceof StringToken;
	}

	public String toString() {
		return string;
	}
}
