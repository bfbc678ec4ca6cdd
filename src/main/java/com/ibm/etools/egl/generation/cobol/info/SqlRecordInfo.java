package com.ibm.etools.egl.generation.cobol.info;

import java.util.LinkedList;

public class SqlRecordInfo extends RecordInfo {

	/**
	 * Static counter shared by all instances, starting at 1. It keeps counting across uses unless
	 * reset with setNumberOfRecords.
	 */
	private static int numberOfRecords = 1;
	
	private LinkedList cursors;
	private int recordNumber;
	
	private int maximumBytes;

	public SqlRecordInfo() {
		cursors = new LinkedList();
	}
	
	public void assignSqlRecordNumber() {
		// Post-increment: the first call gets 1 and leaves the counter at 2. recordNumber stays 0
		// until this runs.
		this.recordNumber = numberOfRecords++;
	}


	/**
	 * @return Returns the cursors.
	 */
	public LinkedList getCursors() {
		return cursors;
	}

	/**
	 * @return Returns the numberOfRecords.
	 */
	public static int getNumberOfRecords() {
		// This is the next number to hand out, not the count assigned. For example, after 3
		// assignments from 1 it returns 4.
		return numberOfRecords;
	}

	/**
	 * @return Returns the recordNumber.
	 */
	public int getRecordNumber() {
		return recordNumber;
	}

	/**
	 * @param newCursors The cursors to set.
	 */
	public void setCursors(LinkedList newCursors) {
		cursors = newCursors;
	}

	/**
	 * @param numberOfRecords The numberOfRecords to set.
	 */
	public static void setNumberOfRecords(int numberOfRecords) {
		SqlRecordInfo.numberOfRecords = numberOfRecords;
	}

	/**
	 * @return Returns the maximumBytes.
	 */
	public int getMaximumBytes() {
		return maximumBytes;
	}

	/**
	 * @param maximumBytes The maximumBytes to set.
	 */
	public void setMaximumBytes(int maximumBytes) {
		this.maximumBytes = maximumBytes;
	}	
}
