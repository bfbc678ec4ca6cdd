package com.ibm.etools.egl.generation.cobol.info;

import java.util.ArrayList;

/**
 * Generation info of a table part: its alias, its number among the tables and the files
 * generated for it.
 */
public class TableInfo extends PartInfo {

	/**
	 * Set by the table analyzer; the first table gets 1.
	 */
	private int tableIndex;

	/**
	 * True if the program writes to the table.
	 */
	private boolean writtenTo;

	/**
	 * Created at its declaration, so the analyzer can add the table's file at once;
	 * setOutputFileList replaces it with the caller's list.
	 */
	private ArrayList outputFileList = new ArrayList();

	public ArrayList getOutputFileList() {
		return outputFileList;
	}

	public int getTableIndex() {
		return tableIndex;
	}

	public boolean isWrittenTo() {
		return writtenTo;
	}

	/**
	 * Set by the statement analyzers when the program assigns or sets an item of the table.
	 */
	public void setWrittenTo(boolean written) {
		writtenTo = written;
	}

	public void setOutputFileList(ArrayList fileList) {
		outputFileList = fileList;
	}

	public void setTableIndex(int index) {
		tableIndex = index;
	}
}
