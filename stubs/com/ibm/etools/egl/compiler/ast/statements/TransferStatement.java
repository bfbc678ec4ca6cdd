/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

/**
 * XFER or DXFR: the program to transfer to (null when EZEAPP names it at run time, '' for none),
 * the working storage record and, for XFER, the UI record handed on.
 */
public class TransferStatement extends Statement {

	private boolean dxfr;

	public boolean isDxfr() {
		return dxfr;
	}

	public void setDxfr(boolean dxfr) {
		this.dxfr = dxfr;
	}

	private String programName;

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	private DataRef workingStorage;

	public DataRef getWorkingStorage() {
		return workingStorage;
	}

	public void setWorkingStorage(DataRef workingStorage) {
		this.workingStorage = workingStorage;
	}

	private DataRef uiRecord;

	public DataRef getUiRecord() {
		return uiRecord;
	}

	public void setUiRecord(DataRef uiRecord) {
		this.uiRecord = uiRecord;
	}

	public int getStatementType() {
		return 12;
	}
}
