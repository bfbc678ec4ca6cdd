/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.parts;

import com.ibm.etools.egl.compiler.lookup.EzeDestBinding;

/**
 * A record; a plain Record is a working storage record.
 */
public class Record extends DataStructure {

	private boolean IOObject;

	public boolean isIOObject() {
		return IOObject;
	}

	public void setIOObject(boolean IOObject) {
		this.IOObject = IOObject;
	}

	private boolean DL1Record;

	public boolean isDL1Record() {
		return DL1Record;
	}

	public void setDL1Record(boolean DL1Record) {
		this.DL1Record = DL1Record;
	}

	private EzeDestBinding ezedestItem;

	public EzeDestBinding getEzedestItem() {
		return ezedestItem;
	}

	public void setEzedestItem(EzeDestBinding ezedestItem) {
		this.ezedestItem = ezedestItem;
	}

	public boolean isWorkingStorageRecord() {
		return getClass() == Record.class;
	}

	public boolean isRedefinedRecord() {
		return this instanceof RedefinedRecord;
	}

	public boolean isIndexedRecord() {
		return this instanceof IndexedRecord;
	}

	public boolean isRelativeRecord() {
		return this instanceof RelativeRecord;
	}

	public boolean isSerialRecord() {
		return this instanceof FileRecord && !isIndexedRecord() && !isRelativeRecord() && !isMQRecord();
	}

	public boolean isMQRecord() {
		return this instanceof MQRecord;
	}

	public boolean isUIRecord() {
		return this instanceof UIRecord;
	}
}
