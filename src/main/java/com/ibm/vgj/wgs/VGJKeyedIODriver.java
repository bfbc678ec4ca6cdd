package com.ibm.vgj.wgs;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Reads and writes the records of a relative or an indexed file on a local file. The file is a
 * row of slots, each a flag byte (1 when the slot holds a record, else 0) and a record of the
 * record's length. In a relative file record number n stands in the n-th slot; an indexed file
 * holds its records in key order, the key being the bytes of the key item. The file is read into
 * memory on first use and written again after each change.
 */
public class VGJKeyedIODriver extends VGJFileIODriver
{
	private int keyOffset;
	// 0 for a relative file, whose keys are record numbers (8 bytes, high byte first)
	private int keyLength;

	private TreeMap<byte[], byte[]> records;
	// key of the record last read, and of the record last read for update
	private byte[] position;
	private byte[] updateKey;

public VGJKeyedIODriver(String resourceName, Properties resourceAssociations, int keyOffset, int keyLength)
{
	super(resourceName, resourceAssociations);
	this.keyOffset = keyOffset;
	this.keyLength = keyLength;
}

public static byte[] recordNumberKey(long number)
{
	return ByteBuffer.allocate(8).putLong(number).array();
}

/**
 * Closing drops the records held in memory, so the next operation reads the file again.
 */
public void close()
{
	records = null;
	position = null;
	updateKey = null;
}

public void close(int opt)
{
	close();
}

public void close(VGJFileRecord rec)
{
	close();
	setStatus(rec, 0, "00000000");
}

/**
 * Reads the file into memory unless it is there already. A missing file sets status 13312 and
 * leaves the records null.
 */
public void openRead(VGJFileRecord rec)
	throws IOException
{
	if (records != null)
		return;

	try (FileInputStream in = new FileInputStream(physicalResourceName))
	{
		byte[] data = in.readAllBytes();
		int slotLength = rec.getLengthInBytes() + 1;
		records = new TreeMap<>(Arrays::compareUnsigned);
		for (int at = 0, number = 1; at + slotLength <= data.length; at += slotLength, number++)
		{
			if (data[at] != 0)
				records.put(keyLength == 0 ? recordNumberKey(number) : Arrays.copyOfRange(data, at + 1 + keyOffset, at + 1 + keyOffset + keyLength),
							Arrays.copyOfRange(data, at + 1, at + slotLength));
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

/**
 * As openRead, but a missing file starts empty: the first write creates it.
 */
public void openWrite(VGJFileRecord rec)
	throws IOException
{
	openRead(rec);
	if (records == null)
		records = new TreeMap<>(Arrays::compareUnsigned);
}

/**
 * Runs ADD, INQUIRY, UPDATE, REPLACE, DELETE, SCAN or SCANBACK for the record and returns the key of the
 * record last read. The key of an indexed record is taken from the record; a relative record
 * passes its record number as key (none for SCAN and SCANBACK).
 */
public byte[] perform(VGJFileRecord rec, String operation, byte[] key)
	throws IOException, VGJDataFormatException
{
	if (operation.equals("ADD"))
		openWrite(rec);
	else
		openRead(rec);
	if (records == null)
		throw new FileNotFoundException(physicalResourceName);

	byte[] image = rec.getBytes(3);
	if (keyLength > 0)
		key = Arrays.copyOfRange(image, keyOffset, keyOffset + keyLength);

	int status = 0;
	if (operation.equals("SCAN"))
	{
		if (readNext(rec, image.length) == 0)
			return null;
	}
	else if (operation.equals("SCANBACK"))
	{
		if (read(rec, position == null ? records.lastEntry() : records.lowerEntry(position), image.length) == 0)
			return null;
	}
	else if (operation.equals("ADD"))
	{
		// 12312 = ERR+HRD+UNQ+DUP; a relative file has no slot before number 1
		if (records.containsKey(key))
			status = 12312;
		else if (keyLength == 0 && ByteBuffer.wrap(key).getLong() < 1)
			status = 12288;
		else
			store(rec, image, key);
	}
	else if (operation.equals("INQUIRY") || operation.equals("UPDATE"))
	{
		// A key that is not there still sets the position: a scan goes on from the next key.
		position = key;
		byte[] data = records.get(key);
		if (data == null)
			status = 4098;
		else
		{
			rec.setFromBytes(data, 3);
			if (operation.equals("UPDATE"))
				updateKey = key;
		}
	}
	// REPLACE and DELETE act on the record last read for update, which must still have its key.
	else if (updateKey == null || !Arrays.equals(updateKey, key))
		status = 12288;
	else
	{
		updateKey = null;
		store(rec, operation.equals("DELETE") ? null : image, key);
	}
	setStatus(rec, status, "00000000");
	return position;
}

/**
 * Reads the record after the position in key order; past the last one the record gets the EOF
 * status and 0 is returned.
 */
public int readNext(VGJFileRecord rec, int readLength)
	throws VGJDataFormatException
{
	return read(rec, position == null ? records.firstEntry() : records.higherEntry(position), readLength);
}

/**
 * Reads the record of the entry, which becomes the position; none gives the EOF status and 0.
 */
private int read(VGJFileRecord rec, Map.Entry<byte[], byte[]> next, int readLength)
	throws VGJDataFormatException
{
	if (next == null)
	{
		setStatus(rec, 4097, "00000000");
		return 0;
	}
	position = next.getKey();
	rec.setFromBytes(next.getValue(), 3);
	setStatus(rec, 0, "00000000");
	return readLength;
}

/**
 * Stores the record image under the key (none: removes the record) and writes the file again.
 */
private void store(VGJFileRecord rec, byte[] image, byte[] key)
	throws IOException
{
	if (image == null)
		records.remove(key);
	else
		records.put(key, image);
	write(rec, rec.getLengthInBytes());
}

/**
 * Writes all records held in memory to the file; a relative file gets empty slots where no
 * record number is. A failure drops the records in memory, so they are read from the file again.
 */
public int write(VGJFileRecord rec, int writeLength)
	throws IOException
{
	try (FileOutputStream out = new FileOutputStream(physicalResourceName))
	{
		long number = 0;
		for (Map.Entry<byte[], byte[]> entry : records.entrySet())
		{
			while (keyLength == 0 && ++number < ByteBuffer.wrap(entry.getKey()).getLong())
				out.write(new byte[writeLength + 1]);
			out.write(1);
			out.write(entry.getValue(), 0, writeLength);
		}
		return writeLength;
	}

	catch ( FileNotFoundException e )
	{
		records = null;
		setStatus(rec, 13312, "00000000");
		throw e;
	}

	catch ( IOException e )
	{
		records = null;
		setStatus(rec, 12288, "00000000");
		throw e;
	}
}
}
