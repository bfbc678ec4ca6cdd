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
}
