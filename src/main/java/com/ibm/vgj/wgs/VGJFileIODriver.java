package com.ibm.vgj.wgs;

import java.io.IOException;
import java.util.Properties;

/**
 * Performs the I/O of a file on its physical resource. The physical resource is named by the
 * systemName resource association of the logical file (vgj.ra.&lt;file&gt;.systemName); without
 * one, the logical file name is used.
 */
public abstract class VGJFileIODriver
{
	public static final String SYSTEM_NAME_OPTION = "systemName";

	protected String physicalResourceName;

	protected VGJFileIODriver(String resourceName, Properties resourceAssociations)
	{
		physicalResourceName = resourceAssociations.getProperty(SYSTEM_NAME_OPTION, resourceName).trim();
	}

	public abstract void close() throws IOException;

	public abstract void close(int opt) throws IOException;

	public abstract void close(VGJFileRecord rec) throws IOException;

	public String getPhysicalResourceName()
	{
		return physicalResourceName;
	}

	public abstract void openRead(VGJFileRecord rec) throws IOException;

	public abstract void openWrite(VGJFileRecord rec) throws IOException;

	public abstract int readNext(VGJFileRecord rec, int readLength) throws IOException, VGJDataFormatException;

	public void setPhysicalResourceName(String name)
	{
		physicalResourceName = name;
	}

	/**
	 * Stores the I/O status of the operation in the record and the system return code in the
	 * app's EZERT8.
	 */
	protected void setStatus(VGJFileRecord rec, int status, String rc8)
	{
		rec.setIOStatus(status);
		try
		{
			rec.getApp().EZERT8.assign(0, rc8);
		}
		catch (VGJException e)
		{
		}
	}

	public abstract int write(VGJFileRecord rec, int writeLength) throws IOException;
}
