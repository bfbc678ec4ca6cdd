/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.parts;

public class RedefinedRecord extends Record {

	private Record redefines;

	public Record getRedefines() {
		return redefines;
	}

	public void setRedefines(Record redefines) {
		this.redefines = redefines;
	}
}
