/*
 * Binds a record to a relative file. Add, delete, inquiry, replace and update each turn the long
 * value in element 0 of the record ID item into a key with recordNumberKey and pass it to keyedIO
 * with the operation name. Scan passes no key and copies the returned number back into that item.
 * The ID item stays null until setup runs, so setup must come before any of these calls.
 */
package com.ibm.vgj.wgs;

import java.nio.ByteBuffer;
import java.util.Properties;

/**
 * Record on a relative file: the record ID item holds the number of the record to add, read,
 * replace or delete, and gets the number of the record a scan reads.
 */
public class VGJRelativeFileRecord extends VGJFileRecord
{
	/**
	 * Set only by setup; every keyed operation reads element 0 of it.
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
	public void add() throws VGJException
	{
		keyedIO("ADD", recordNumber());
	}
	VGJFile createFile(VGJFileIODriverFactory factory, Properties resourceAssociations) throws VGJException
	{
		return registerFile(new VGJFile(factory.createKeyedFileDriver(getApp(), getLogicalFileName(), resourceAssociations, null)));
	}
	public void delete() throws VGJException
	{
		keyedIO("DELETE", recordNumber());
	}
	protected VGJFileIODriver getDriver() throws VGJResourceAccessException
	{
		return getFile().getDriver();
	}
	protected VGJFile getFile() throws VGJResourceAccessException
	{
		return getApp().getFileResource(this);
	}

	public void inquiry() throws VGJException
	{
		keyedIO("INQUIRY", recordNumber());
	}
	private byte[] recordNumber() throws VGJException
	{
		return VGJKeyedIODriver.recordNumberKey(recordIDItem.longValue(0));
	}
	public void replace() throws VGJException
	{
		keyedIO("REPLACE", recordNumber());
	}
	public void scan() throws VGJException
	{
		byte[] number = keyedIO("SCAN", null);
		// The returned bytes are read as a big-endian long, ByteBuffer's default order. When
		// errIsERR is true, the ID item keeps its old value.
		if (!errIsERR())
			recordIDItem.assign(0, ByteBuffer.wrap(number).getLong());
	}
	public void setup(int physicalSize, VGJNumericItem recIDItem)
	{
		super.setup(physicalSize);
		recordIDItem = recIDItem;
	}
	public void update() throws VGJException
	{
		keyedIO("UPDATE", recordNumber());
	}
}
