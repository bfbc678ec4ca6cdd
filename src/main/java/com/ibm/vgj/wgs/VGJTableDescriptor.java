package com.ibm.vgj.wgs;

/**
 * The content of a table file as read by the VGJTableLoader: file name, table version, row count,
 * attributes (generator options) and the row data. A shared table's descriptor is used by every
 * instance of the table in the run unit; register and unregister count those uses.
 */
public class VGJTableDescriptor {

	private String tableFileName;
	private byte tableVersion;
	private int tableRowCount;
	private byte tableAttribs;
	private byte[] tableData;
	private int useCount;

	public VGJTableDescriptor(String fileName, byte version, int rowCount, byte attribs, byte[] data) {
		tableFileName = fileName;
		tableVersion = version;
		tableRowCount = rowCount;
		tableAttribs = attribs;
		tableData = data;
		useCount = 0;
	}

	public byte getTableAttribs() {
		return tableAttribs;
	}

	public byte[] getTableData() {
		return tableData;
	}

	public String getTableFileName() {
		return tableFileName;
	}

	public int getTableRowCount() {
		return tableRowCount;
	}

	public byte getTableVersion() {
		return tableVersion;
	}

	public int getUseCount() {
		return useCount;
	}

	public void register() {
		useCount++;
	}

	public void unregister() {
		if (useCount > 0)
			useCount--;
	}
}
