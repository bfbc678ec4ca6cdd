/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.parts;

public class IndexedRecord extends FileRecord {

	private DataItem keyItem;

	public DataItem getKeyItem() {
		return keyItem;
	}

	public void setKeyItem(DataItem keyItem) {
		this.keyItem = keyItem;
	}
}
