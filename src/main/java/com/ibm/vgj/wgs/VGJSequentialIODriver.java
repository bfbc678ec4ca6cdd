/*
 * Reads and writes records in order on the file at physicalResourceName through byte streams, with
 * fileState tracking which stream is open. The resource associations set two options: "replace"
 * truncates the file on openWrite instead of appending, and "text" adds the line separator after
 * each record. Every operation traces at level 256 and sets the record's status: 0 on success,
 * 12288 on IOException (which is rethrown), 13312 when an open gets FileNotFoundException (not
 * rethrown), and 4097 at end of file. readNext expects openRead first, and write expects
 * openWrite.
 */
package com.ibm.vgj.wgs;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class VGJSequentialIODriver extends VGJFileIODriver
{
	// states of the file
	public static final byte OPEN_READ_STATE  = 0x01;
	public static final byte OPEN_WRITE_STATE = 0x02;
	public static final byte CLOSED_STATE     = 0x04;

	/**
	 * A new driver starts closed, and every close() returns it to this state.
	 */
	private byte fileState = CLOSED_STATE;

	private FileInputStream  fileIn;
	private FileOutputStream fileOut;
	
	private boolean replace;
	public static final String REPLACE_OPTION  = "replace";
	public static final String DEFAULT_REPLACE = "0";

	private boolean text;
	public static final String TEXT_OPTION  = "text";
	public static final String DEFAULT_TEXT = "0";
	
	// System-dependent line separator
	
	private static final byte[] CRLF        = System.getProperty("line.separator").getBytes();
	private static final int    CRLF_LENGTH = CRLF.length;
	
public VGJSequentialIODriver(String resourceName, Properties resourceAssociations)
{
	super(resourceName, resourceAssociations);

	String replaceString = resourceAssociations.getProperty(REPLACE_OPTION,DEFAULT_REPLACE);
	// Only "1" after trimming turns the option on; " 1 " enables it, while "true" or the default
	// "0" do not.
	replace = replaceString.trim().equals("1");
	
	String textString = resourceAssociations.getProperty(TEXT_OPTION,DEFAULT_TEXT);
	text = textString.trim().equals("1");
}

public void close()
	throws IOException
{
	// Only the stream matching the current state is closed; when already closed, only the state is
	// reset.
	switch ( fileState ) {
		case OPEN_READ_STATE:
			fileIn.close();
			fileIn = null;
			break;
		
		case OPEN_WRITE_STATE:
			fileOut.close();
			fileOut = null;
			break;
			
		default:
			break;
	}

	fileState = CLOSED_STATE;
}

public void close(int opt)
	throws IOException
{
	close();
}

public void close(VGJFileRecord rec)
	throws IOException
{
	VGJTrace trcObj = rec.getApp().getRunUnit().getTrace();
	if (trcObj.traceIsOn(256))
	{
		trcObj.put("    --> close() ");
	}

	try
	{
		close();

		if (trcObj.traceIsOn(256))
		{
			trcObj.put("    <-- close() ");
		}

		setStatus(rec, 0, "00000000"); 
	}

	catch ( IOException e ) {
		// The state is forced to closed even though the stream close failed.
		fileState = CLOSED_STATE;
		setStatus(rec, 12288, "00000000");
		throw e;
	}
}

public void openRead(VGJFileRecord rec)
	throws IOException
{
	VGJTrace trcObj = rec.getApp().getRunUnit().getTrace();
	if (trcObj.traceIsOn(256))
	{
		trcObj.put("    --> openRead() ");
	}

	try {
		fileIn = new FileInputStream(physicalResourceName);
		fileState = OPEN_READ_STATE;

		if (trcObj.traceIsOn(256))
		{
			trcObj.put("    <-- openRead() ");
		}

		setStatus(rec, 0, "00000000");
	}
	
	catch ( FileNotFoundException e )
	{
		// The exception is not rethrown; fileState keeps its previous value, and the caller sees
		// only the status.
		setStatus(rec, 13312, "00000000");
	}

	catch ( IOException e )
	{
		setStatus(rec, 12288, "00000000");
		throw e;
	}
}

public void openWrite(VGJFileRecord rec)
	throws IOException
{
	VGJTrace trcObj = rec.getApp().getRunUnit().getTrace();
	if (trcObj.traceIsOn(256))
	{
		trcObj.put("    --> openWrite() ");
	}

	try {
		// The append flag is !replace, so replace=1 truncates and the default appends.
		fileOut = new FileOutputStream(physicalResourceName, !replace);
		fileState = OPEN_WRITE_STATE;

		if (trcObj.traceIsOn(256))
		{
			trcObj.put("    <-- openWrite() ");
		}

		setStatus(rec, 0, "00000000"); 
	}
	
	catch ( FileNotFoundException e )
	{
		setStatus(rec, 13312, "00000000");
	}

	catch ( IOException e )
	{
		setStatus(rec, 12288, "00000000");
		throw e;
	}
}

public int readNext(VGJFileRecord rec, int readLength)
	throws IOException, VGJDataFormatException
{
	VGJTrace trcObj = rec.getApp().getRunUnit().getTrace();
	if (trcObj.traceIsOn(256))
	{
		trcObj.put("    --> readNext() ");
	}

	int bytesRead = 0;
	// Sized for one record plus the separator when text is on, e.g. 80 + 2 = 82 bytes. The
	// separator is read with the record, so the next read starts at the next record.
	byte ioBuffer[] =  new byte[rec.getLogicalSize() + (text ? CRLF_LENGTH : 0)];
	
	try
	{
		// Up to readLength plus the separator is read in one call, and the stream may return fewer
		// bytes.
		bytesRead = fileIn.read(ioBuffer, 0, readLength + (text ? CRLF_LENGTH : 0));

		if ( bytesRead == -1 ) {
			setStatus(rec, 4097, "00000000");

			if (trcObj.traceIsOn(256))
			{
				trcObj.put("    <-+ readNext() ");
			}

			// End of file returns 0 rather than -1.
			return 0;
		}

		// The whole buffer, separator bytes included, is handed to the record.
		rec.setFromBytes(ioBuffer, 3);
		setStatus(rec, 0, "00000000");

		if (trcObj.traceIsOn(256))
		{
			trcObj.put("    <-- readNext() ");
		}

		// The count returned includes any separator bytes read.
		return bytesRead;
	}
	
	catch ( IOException e )
	{
		setStatus(rec, 12288, "00000000");
		throw e;
	}
}

public int write(VGJFileRecord rec, int writeLength)
	throws IOException
{
	VGJTrace trcObj = rec.getApp().getRunUnit().getTrace();
	if (trcObj.traceIsOn(256))
	{
		trcObj.put("    --> write() ");
	}

	try
	{
		fileOut.write(rec.getBytes(3), 0, writeLength);

		if (text) {
			fileOut.write(CRLF, 0, CRLF_LENGTH);
			// The returned length counts the separator, e.g. 80 + 2 = 82.
			writeLength += CRLF_LENGTH;
		}

		setStatus(rec, 0, "00000000");

		if (trcObj.traceIsOn(256))
		{
			trcObj.put("    <-- write() ");
		}

		return writeLength;
	}
	
	catch ( IOException e )
	{
		setStatus(rec, 12288, "00000000");
		throw e;
	}
}
}
