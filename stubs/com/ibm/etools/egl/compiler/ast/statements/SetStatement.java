/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

/**
 * set record/item state; the options are the front end's bit codes.
 */
public class SetStatement extends Statement {

	private DataRef dataRef;

	public DataRef getDataRef() {
		return dataRef;
	}

	public void setDataRef(DataRef dataRef) {
		this.dataRef = dataRef;
	}

	private int options;

	public int getOptions() {
		return options;
	}

	public void setOptions(int options) {
		this.options = options;
	}

	private int setType;

	public int getSetType() {
		return setType;
	}

	public void setSetType(int setType) {
		this.setType = setType;
	}

	public int getStatementType() {
		return 10;
	}
}
