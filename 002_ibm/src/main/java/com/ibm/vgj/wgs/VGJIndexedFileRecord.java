package com.ibm.vgj.wgs;

import java.util.Properties;

/**
 * Record on an indexed file. Indexed file I/O is not supported by this runtime: as for
 * VGJRelativeFileRecord, the I/O operations do nothing and no file object is created.
 */
public class VGJIndexedFileRecord extends VGJMultiFormatFileRecord
{
	protected VGJIndexedFileRecord(
		String name,
		VGJApp pgm,
		int numItems,
		int logicalSize,
		String fileName)
	{
		super(name, pgm, numItems, logicalSize, fileName);
	}
	public void add() {}
	VGJFile createFile(VGJFileIODriverFactory factory, Properties resourceAssociations) throws VGJException
	{
		return null;
	}
	public void delete()
	{}
	public void inquiry()
	{}
	public void replace()
	{}
	public void scan()
	{}
	public void scanback()
	{}
	public void setup(
		int physicalSize,
		VGJDataItem keyItem,
		VGJNumericItem recLenItem,
		VGJNumericItem numOccItem,
		int fixedLength,
		int maxArrayLength)
	{
		super.setup(physicalSize, recLenItem, numOccItem, fixedLength, maxArrayLength);
	}
	public void update()
	{}
}
