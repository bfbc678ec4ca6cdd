package com.ibm.vgj.wgs;

import java.util.Properties;

/**
 * Creates the I/O drivers of the files of a run unit.
 */
public class VGJFileIODriverFactory
{
	/**
	 * Returns a sequential driver for a serial file. The driver takes its physical file and its
	 * replace and text options from the resource associations of the logical file.
	 */
	public VGJFileIODriver createSerialFileDriver(
		VGJApp app,
		String logicalFileName,
		Properties resourceAssociations,
		boolean isVariableLength)
	{
		return new VGJSequentialIODriver(logicalFileName, resourceAssociations);
	}

	/**
	 * Returns a keyed driver for a relative file (no key item: the keys are record numbers) or
	 * an indexed file (keyed by the key item of its records).
	 */
	public VGJFileIODriver createKeyedFileDriver(
		VGJApp app,
		String logicalFileName,
		Properties resourceAssociations,
		VGJDataItem keyItem)
	{
		return keyItem == null
			? new VGJKeyedIODriver(logicalFileName, resourceAssociations, 0, 0)
			: new VGJKeyedIODriver(logicalFileName, resourceAssociations, keyItem.getLogicalOffset(), keyItem.getLengthInBytes());
	}
}
