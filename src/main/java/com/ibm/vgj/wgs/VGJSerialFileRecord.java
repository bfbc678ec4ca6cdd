/*
 * Serial-file record operations: add, scan and close each look up the shared VGJSerialFile from
 * the app if it is not cached yet. Each then hands this record to the file and turns any exception
 * into an I/O failure tagged with the operation name. createFile builds the file object from a
 * serial-file driver and registers it.
 */
package com.ibm.vgj.wgs;

import java.util.Properties;

/**
 * Record on a serial file. The file object is resolved from the app on first use and then cached.
 */
public class VGJSerialFileRecord extends VGJMultiFormatFileRecord
{
	private VGJSerialFile file;
	
protected VGJSerialFileRecord(
	String name,
	VGJApp pgm,
	int numItems,
	int logicalSize,
	String fileName
) {
	super(name, pgm, numItems, logicalSize, fileName);
}

public void add()
	throws VGJResourceAccessException, VGJIOFailedException, VGJUserOverflowException
{
	if (file == null)
		file = (VGJSerialFile)super.getApp().getFileResource(this);

	// Any exception from the file, checked or unchecked, goes to ioFailed tagged "ADD".
	try { file.add(this, super.getWriteLength()); }

	catch ( Exception e ) 
	{
		ioFailed("ADD", e);
	}
}

public void close()
	throws VGJResourceAccessException, VGJIOFailedException
{
	if (file == null)
		file = (VGJSerialFile)super.getApp().getFileResource(this);

	try
	{
		file.close(this);
	}

	catch ( Exception e )
	{
		ioFailed("CLOSE", e);
	}
}

/**
 * The driver gets the logical file name, the resource associations and whether the record is
 * variable length, and the new file passes through registerFile before it is returned.
 */
VGJFile createFile(VGJFileIODriverFactory factory, Properties resourceAssociations)
	throws VGJException
{
	return registerFile(new VGJSerialFile(factory.createSerialFileDriver(
												super.getApp(),
												super.getLogicalFileName(),
												resourceAssociations,
												super.isVariableLength())));
}

/**
 * Uses the same lazy lookup as add, close and scan, so whichever runs first resolves the file.
 */
protected VGJFile getFile() throws VGJResourceAccessException
{
	if (file == null)
		file = (VGJSerialFile)super.getApp().getFileResource(this);
		
	return file;
}
public void scan()
	throws VGJResourceAccessException, VGJIOFailedException, VGJUserOverflowException
{
	if (file == null)
		file = (VGJSerialFile)super.getApp().getFileResource(this);

	// scan reads the record's length in bytes, while add writes its write length.
	try { file.scan(this, super.getLengthInBytes()); }

	catch ( Exception e )
	{
		ioFailed("SCAN", e);
	}
}
public void setup(
   int    physicalSize,
   VGJNumericItem recLenItem,
   VGJNumericItem numOccItem,
   int    fixedLength,
   int    maxArrayLength)
{
	super.setup(
		physicalSize,
		recLenItem,
		numOccItem,
		fixedLength,
		maxArrayLength);
}
}
