package com.ibm.vgj.wgs;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A file of a run unit, shared by all records on the same logical file. It opens its driver for
 * reading or writing as the operations need: an add after scans (or a scan after adds) closes
 * the file first, so a scan after adds reads from the first record. A file that cannot be opened
 * keeps the record's FNF status and fails the operation. The file of a relative or an indexed
 * record does its I/O through its keyed driver only.
 */
public class VGJFile implements VGJRecoverableResource
{
	private static final int CLOSED = 0;
	private static final int READING = 1;
	private static final int WRITING = 2;

	private VGJFileIODriver driver;
	private int mode = CLOSED;

	protected VGJFile(VGJFileIODriver driver)
	{
		this.driver = driver;
	}

	public void add(VGJFileRecord rec, int writeLength) throws IOException
	{
		if (mode != WRITING)
		{
			driver.close();
			mode = CLOSED;
			driver.openWrite(rec);
			// The driver reports a file it cannot open by the record's status only.
			if (rec.errIsERR())
				throw new FileNotFoundException(getPhysicalName());
			mode = WRITING;
		}
		driver.write(rec, writeLength);
	}

	public void close(VGJFileRecord rec) throws IOException
	{
		mode = CLOSED;
		driver.close(rec);
	}

	public void close(int opt) throws IOException
	{
		mode = CLOSED;
		driver.close(opt);
	}

	/**
	 * Files are not recoverable: commit and rollBack leave them as they are.
	 */
	public void commit() throws Exception
	{
	}

	public void exitCleanup() throws Exception
	{
		mode = CLOSED;
		driver.close();
	}

	public VGJFileIODriver getDriver()
	{
		return driver;
	}

	public String getPhysicalName()
	{
		return driver.getPhysicalResourceName();
	}

	public void rollBack() throws Exception
	{
	}

	/**
	 * Reads the next record; at end of file the record gets the EOF status.
	 */
	public void scan(VGJFileRecord rec, int readLength) throws IOException, VGJDataFormatException
	{
		if (mode != READING)
		{
			driver.close();
			mode = CLOSED;
			driver.openRead(rec);
			if (rec.errIsERR())
				throw new FileNotFoundException(getPhysicalName());
			mode = READING;
		}
		driver.readNext(rec, readLength);
	}

	public void setPhysicalName(String name) throws IOException
	{
		mode = CLOSED;
		driver.close();
		driver.setPhysicalResourceName(name);
	}

	public void transferCleanup(int opt) throws Exception
	{
		close(opt);
	}
}
