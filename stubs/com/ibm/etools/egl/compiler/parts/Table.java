/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.parts;

public class Table extends DataStructure {

	private String externalName;

	public String getExternalName() {
		return externalName;
	}

	public void setExternalName(String externalName) {
		this.externalName = externalName;
	}

	private String[][] contents = new String[0][];

	public String[][] getContents() {
		return contents;
	}

	public void setContents(String[][] contents) {
		this.contents = contents;
	}

	private boolean foldContents;

	public boolean isFoldContents() {
		return foldContents;
	}

	public void setFoldContents(boolean foldContents) {
		this.foldContents = foldContents;
	}

	private int tableType;

	public int getTableType() {
		return tableType;
	}

	public void setTableType(int tableType) {
		this.tableType = tableType;
	}

	private boolean keepAfterUse;

	public boolean isKeepAfterUse() {
		return keepAfterUse;
	}

	public void setKeepAfterUse(boolean keepAfterUse) {
		this.keepAfterUse = keepAfterUse;
	}

	private boolean resident;

	public boolean isResident() {
		return resident;
	}

	public void setResident(boolean resident) {
		this.resident = resident;
	}

	private int typeOfUse;

	public int getTypeOfUse() {
		return typeOfUse;
	}

	public void setTypeOfUse(int typeOfUse) {
		this.typeOfUse = typeOfUse;
	}
}
