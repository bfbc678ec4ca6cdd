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

	// A failure becomes VGJ0450E only when EZEFEC is 0. Otherwise the exception is swallowed and
	// the method returns normally.
	try { file.add(this, super.getWriteLength()); }

	catch ( Exception e ) 
	{
		if ( getApp().getEZEFEC() == 0 ) 
		{
			Object subs[] = {"ADD", getName(), e.getMessage()};
			throw new VGJIOFailedException(this, "VGJ0450E", subs);
		}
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
		if ( getApp().getEZEFEC() == 0 ) 
		{
			Object subs[] = {"CLOSE", getName(), e.getMessage()};
			throw new VGJIOFailedException(this, "VGJ0450E", subs);
		}
	}
}

VGJFile createFile(VGJFileIODriverFactory factory, Properties resourceAssociations)
	throws VGJException
{
	VGJSerialFile file = new VGJSerialFile(factory.createSerialFileDriver(
												super.getApp(),
												super.getLogicalFileName(),
												resourceAssociations,
												super.isVariableLength()));
	// Registered under the logical file name, which is the key VGJRunUnit.removeFiles unregisters.
	getApp().getRunUnit().getRecoverableResourceManager().register(getLogicalFileName(), file);
		
	return file;
}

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
		if ( getApp().getEZEFEC() == 0 ) 
		{
			Object subs[] = {"SCAN", getName(), e.getMessage()};
			throw new VGJIOFailedException(this, "VGJ0450E", subs);
		}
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
