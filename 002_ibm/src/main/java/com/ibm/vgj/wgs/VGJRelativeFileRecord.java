package com.ibm.vgj.wgs;

import java.util.Properties;

public class VGJRelativeFileRecord extends VGJFileRecord
{
	/**
	 * Null until setup(int, VGJNumericItem) runs.
	 */
	VGJNumericItem recordIDItem = null;
	protected VGJRelativeFileRecord(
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
	protected VGJFileIODriver getDriver() throws VGJResourceAccessException
	{
		return null;
	}
	protected VGJFile getFile() throws VGJResourceAccessException
	{
		return null;
	}

	public void inquiry()
	{}
	public void replace()
	{}
	public void scan()
	{}
	public void setup(int physicalSize, VGJNumericItem recIDItem)
	{
		// Base setup runs before the item is kept.
		super.setup(physicalSize);
		recordIDItem = recIDItem;
	}
	public void update()
	{}
}
