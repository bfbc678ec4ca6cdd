package com.ibm.vgj.wgs;

/**
 * The byte buffer shared by a record or table and its items. Each item reads and writes its
 * elements at its own offset. Binary values are held high byte first (the Java byte order, 3).
 */
public class VGJInternalData
{
	private byte[] data;

	public VGJInternalData(byte[] data)
	{
		this.data = data;
	}

	public byte[] getData()
	{
		return data;
	}

	/**
	 * Replaces the whole buffer; items read the new bytes at their offsets.
	 */
	public void setData(byte[] data)
	{
		this.data = data;
	}

	/**
	 * Copies bytes.length bytes starting at offset into bytes.
	 */
	public void getBytes(int offset, byte[] bytes)
	{
		System.arraycopy(data, offset, bytes, 0, bytes.length);
	}

	public void setBytes(int offset, byte[] bytes)
	{
		System.arraycopy(bytes, 0, data, offset, bytes.length);
	}

	public void setBytes(int offset, byte[] bytes, int bytesOffset, int length)
	{
		System.arraycopy(bytes, bytesOffset, data, offset, length);
	}

	public short readShort(int offset)
	{
		return (short) (((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff));
	}

	public int readInt(int offset)
	{
		return ((data[offset] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16)
			| ((data[offset + 2] & 0xff) << 8) | (data[offset + 3] & 0xff);
	}

	public long readLong(int offset)
	{
		return ((long) readInt(offset) << 32) | (readInt(offset + 4) & 0xffffffffL);
	}

	public void writeShort(int offset, short value)
	{
		data[offset] = (byte) (value >> 8);
		data[offset + 1] = (byte) value;
	}

	public void writeInt(int offset, int value)
	{
		data[offset] = (byte) (value >> 24);
		data[offset + 1] = (byte) (value >> 16);
		data[offset + 2] = (byte) (value >> 8);
		data[offset + 3] = (byte) value;
	}

	public void writeLong(int offset, long value)
	{
		writeInt(offset, (int) (value >> 32));
		writeInt(offset + 4, (int) value);
	}
}
