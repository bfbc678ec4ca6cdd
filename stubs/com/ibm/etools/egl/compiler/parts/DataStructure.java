/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.parts;

import com.ibm.etools.egl.compiler.lookup.DataStructureBinding;

/**
 * A structure of items.
 */
public class DataStructure extends Data implements DataStructureBinding {

	private String fixedBytes;

	public String getFixedBytes() {
		return fixedBytes;
	}

	public void setFixedBytes(String fixedBytes) {
		this.fixedBytes = fixedBytes;
	}

	public void addItem(DataItem item) {
		super.addItem(item);
		item.setContainer(this);
	}

	public int getLength() {
		return getBytes();
	}

	public int getDecimals() {
		return 0;
	}

	public boolean isSQLRecord() {
		return this instanceof SQLRecord;
	}
}
