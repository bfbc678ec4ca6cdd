package com.ibm.vgj.wgs;

import java.util.Properties;

/**
 * Record on an indexed file, keyed by its key item. Scans read in key order (scanbacks in reverse
 * order) from the record last read; replace and delete act on the record last read for update.
 */
public class VGJIndexedFileRecord extends VGJMultiFormatFileRecord
{
	/**
	 * Null until setup runs.
	 */
	private VGJDataItem keyItem;
	protected VGJIndexedFileRecord(
		String name,
		VGJApp pgm,
		int numItems,
		int logicalSize,
		String fileName)
	{
		super(name, pgm, numItems, logicalSize, fileName);
	}
	public void add() throws VGJException
	{
		keyedIO("ADD", null);
	}
	VGJFile createFile(VGJFileIODriverFactory factory, Properties resourceAssociations) throws VGJException
	{
		return registerFile(new VGJFile(factory.createKeyedFileDriver(getApp(), getLogicalFileName(), resourceAssociations, keyItem)));
	}
	public void delete() throws VGJException
	{
		keyedIO("DELETE", null);
	}
	public void inquiry() throws VGJException
	{
		keyedIO("INQUIRY", null);
	}
	public void replace() throws VGJException
	{
		keyedIO("REPLACE", null);
	}
	public void scan() throws VGJException
	{
		keyedIO("SCAN", null);
	}
	public void scanback() throws VGJException
	{
		keyedIO("SCANBACK", null);
	}
	public void setup(
		int physicalSize,
		VGJDataItem keyItem,
		VGJNumericItem recLenItem,
		VGJNumericItem numOccItem,
		int fixedLength,
		int maxArrayLength)
	{
		super.setup(physicalSize, recLenItem, numOccItem, fixedLength, maxArrayLength);
		this.keyItem = keyItem;
	}
	public void update() throws VGJException
	{
		keyedIO("UPDATE", null);
	}
}
