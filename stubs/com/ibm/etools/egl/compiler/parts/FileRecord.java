/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.parts;

/**
 * A record of a file or message queue; a plain FileRecord is a serial record.
 */
public class FileRecord extends Record {

	private String logicalFileName;

	public String getLogicalFileName() {
		return logicalFileName;
	}

	public void setLogicalFileName(String logicalFileName) {
		this.logicalFileName = logicalFileName;
	}

	private boolean variableLength;

	public boolean isVariableLength() {
		return variableLength;
	}

	public void setVariableLength(boolean variableLength) {
		this.variableLength = variableLength;
	}

	private DataItem numberOfOccursItem;

	public DataItem getNumberOfOccursItem() {
		return numberOfOccursItem;
	}

	public void setNumberOfOccursItem(DataItem numberOfOccursItem) {
		this.numberOfOccursItem = numberOfOccursItem;
	}

	private DataItem variableLengthItem;

	public DataItem getVariableLengthItem() {
		return variableLengthItem;
	}

	public void setVariableLengthItem(DataItem variableLengthItem) {
		this.variableLengthItem = variableLengthItem;
	}
}
