package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOIntConverter;
import com.ibm.vgj.cso.CSOParameter;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * A record is a container of data items whose values can be written to or read from one byte
 * buffer, and described to CSO by a cached descriptor.
 */
public abstract class VGJRecord extends VGJItemContainer implements CSOParameter
{
	//The logical size is the size of a single instance of the record.
	//This does not include the prefix of an indexed record.
	private int logicalSize;
	/**
	 * Built once by getDescription and kept until resetDescriptor clears it.
	 */
	protected byte[] descriptor;
	/**
	 * Once true, mutate() returns at once, so the snapshot it takes runs only once.
	 */
	private boolean isMutant;
	private boolean isLocal = false;

	protected VGJRecord(String name, VGJApp pgm, int newNum, int newLogicalSize)
	{
		super(name, pgm, newNum);
		logicalSize = newLogicalSize;
		descriptor = null;
		isMutant = false;
		isLocal = false;
	}
	/**
	 * Subclasses may change the item count used to size the descriptor; here it is unchanged.
	 */
	protected int adjustDescriptorItemCount(int itemCount)
	{
		return itemCount;
	}

	/**
	 * A source shorter than this record is padded with blanks up to getLengthInBytes(); a longer
	 * one is passed whole to setFromBytes. Byte order 3 is the same order mutate() uses.
	 */
	public void assign(VGJChaItem source, int sourceIndex) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException
	{
		source.checkIndex(sourceIndex);
		int mySize = getLengthInBytes();
		byte[] sourceData = source.getData(sourceIndex);
		if (sourceData.length < mySize)
		{
			byte[] newData = new byte[mySize];
			//New byte[] will have 0x00 (null char) on initialisation, so the space past the source data
			//is filled with blank chars up to the length of the destination.
			System.arraycopy(sourceData, 0, newData, 0, sourceData.length);
			byte blank = VGJChaItem.BLANK_CHAR_BYTE;
			for (int i = sourceData.length ; i < mySize; i++)
			{
				newData[ i ] = blank;
			}
			setFromBytes(newData, 3);
			return;
		}
		setFromBytes(sourceData, 3);
	}

	public void assign(VGJHex source, int sourceIndex) throws VGJDataFormatException, VGJInvalidIndexException, VGJResourceAccessException
	{
		source.checkIndex(sourceIndex);
		int mySize = getLengthInBytes();
		// Hex data is converted to single-byte characters before padding, so its length is
		// measured after conversion.
		byte[] sourceData = VGJHex.hexBytesToSbcsBytes(source.getData(sourceIndex));
		if (sourceData.length < mySize)
		{
			byte[] newData = new byte[mySize];
			System.arraycopy(sourceData, 0, newData, 0, sourceData.length);
			// Hex sources are padded with the zero character, not the blank used by the other
			// assign methods.
			byte blank = VGJDataItem.ZERO_CHAR_BYTE;
			for (int i = sourceData.length ; i < mySize; i++)
			{
				newData[ i ] = blank;
			}
			setFromBytes(newData, 3);
			return;
		}
		setFromBytes(sourceData, 3);
	}

	/**
	 * Copies another record's bytes with the same blank padding as a character source.
	 */
	public void assign(VGJRecord structure) throws VGJDataFormatException
	{
		int mySize = getLengthInBytes();
		byte[] sourceData = structure.getBytes(3);
		if (sourceData.length < mySize)
		{
			byte[] newData = new byte[mySize];
			System.arraycopy(sourceData, 0, newData, 0, sourceData.length);
			byte blank = VGJChaItem.BLANK_CHAR_BYTE;
			for (int i = sourceData.length ; i < mySize; i++)
			{
				newData[ i ] = blank;
			}
			setFromBytes(newData, 3);
			return;
		}
		setFromBytes(sourceData, 3);
	}

	public void assign(String source) throws VGJDataFormatException
	{
		int mySize = getLengthInBytes();
		// String.getBytes() uses the platform default charset, so the byte length can differ from
		// the character count.
		byte[] sourceData = source.getBytes();
		if (sourceData.length < mySize)
		{
			byte[] newData = new byte[mySize];
			//New byte[] will have 0x00 (null char) on initialisation, so the space past the source data
			//is filled with blank chars up to the length of the destination.
			System.arraycopy(sourceData, 0, newData, 0, sourceData.length);
			byte blank = VGJChaItem.BLANK_CHAR_BYTE;
			for (int i = sourceData.length ; i < mySize; i++)
			{
				newData[ i ] = blank;
			}
			setFromBytes(newData, 3);
			return;
		}
		setFromBytes(sourceData, 3);
	}

	/**
	 * Writes one entry per low-level item, starting at curOffset, and returns the next free
	 * offset.
	 */
	protected int buildDescriptor(int byteOrder, int curOffset)
	{
		byte occursIndicator = getCmOccIndicator();
		try
		{
			//Add each of the members of the record into the descriptor
			Iterator items = getItemList().iterator();
			while (items.hasNext())
			{
				VGJDataItem item = (VGJDataItem) items.next();
				if (item.isLowLevel())
				{
					//Add the number of occurrences marker if appropriate
					if (item.getOccurs() > 1)
					{
						//Add a single occurrence marker
						descriptor[curOffset++] = occursIndicator;
						//Store 1 as the instance
						CSOIntConverter.get2Bytes(1, byteOrder, descriptor, curOffset);
						// The occurs marker is 5 bytes: the indicator byte, 2 bytes holding 1, and
						// 2 bytes holding the occurs count. This must match the 5 bytes per array
						// allowed in getDescriptorLength.
						curOffset += 2;
						CSOIntConverter.get2Bytes(item.getOccurs(), byteOrder, descriptor, curOffset);
						curOffset += 2;
					}
					curOffset = buildDescriptorFor(item, byteOrder, curOffset);
				}
			}
		}
		catch (VGJResourceAccessException rax)
		{
			descriptor = null;
			throw new RuntimeException(rax);
		}
		return curOffset;
	}

	/**
	 * Each item entry is 3 bytes: a type token and a 2-byte length. This must match the 3 bytes
	 * per item allowed in getDescriptorLength.
	 */
	protected int buildDescriptorFor(VGJDataItem item, int byteOrder, int curOffset)
	{
		//Token showing the CSO type of the member
		// Unsigned 2 bytes - Length of one instance of the member
		descriptor[curOffset++] = item.getCSOType();
		CSOIntConverter.get2Bytes(item.getLengthInBytes(), byteOrder, descriptor, curOffset);
		curOffset += 2;
		return curOffset;
	}

	public byte[] getBytes(int byteOrder)
	{
		byte[] dataOut = null;
		try
		{
			dataOut = getBytes(byteOrder, null);
		}
		catch (UnsupportedEncodingException unsuppEncEx) {}
		return dataOut;
	}

	/**
	*	Get the data from a VGJRecord formatted according to a given byte order and encoding.
	*
	*	If the encoding parameter is null the data is output according to the specified byte order.
	*
	*	If the encoding parameter identifies a CSO encoding (with the "CSO " prefix), the data is
	*	converted item by item according to that encoding.
	*
	*	@param	byteOrder a value indicating the byte order of numeric fields
	*	@param	encoding a String specifying the encoding.  The encoding can indicate a CSO encoding (with the "CSO " prefix)
	*				or it can name an encoding registered as a Java encoding.
	*
	* 	@exception  UnsupportedEncodingException If the named encoding is not supported.
	*/
	public byte[] getBytes(int byteOrder, String encoding) throws UnsupportedEncodingException
	{
		//check to see if the encoding parameter is a CSO encoding and if so process it accordingly
		if ((encoding == null) || (encoding.startsWith("CSO ") == false))
		{
			// Only low-level items are written, each at its own offset within a buffer of
			// logicalSize bytes.
			byte[] dataOut = new byte[ logicalSize ];
			//Output each of the low level members into the buffer
			Enumeration e = getItemList().elements();
			while (e.hasMoreElements())
			{
				VGJDataItem vgjDi =  (VGJDataItem) e.nextElement();
				if (vgjDi.isLowLevel())
				{
					getBytesFor(vgjDi, byteOrder, encoding, dataOut);
				}
			}
			return dataOut;
		}
		else
		{
			// The CSO path can return more than logicalSize bytes, because Cha and Mix items are
			// doubled there.
			return getUnicodeBytes(byteOrder, encoding);
		}
	}

	public void getBytesFor(VGJDataItem item, int byteOrder, String encoding, byte[] dataOut) throws UnsupportedEncodingException
	{
		try
		{
			if (encoding != null)
			{
				item.getOffsetBytes(dataOut, byteOrder, encoding);
			}
			else
			{
				item.getOffsetBytes(dataOut, byteOrder);
			}
		}
		catch (VGJResourceAccessException resAccEx)
		{
			throw new RuntimeException(resAccEx);
		}
	}

	protected byte getCmOccIndicator()
	{
		// Subclasses may override this token.
		return (byte) 0xFD;
	}

	/**
	 * byteOrder is used only when the descriptor is first built. Later calls return the cached
	 * bytes in that first order until resetDescriptor is called.
	 */
	public byte[] getDescription(int byteOrder)
	{
		if (descriptor == null)
		{
			int totalBytes = getDescriptorLength();
			descriptor = new byte[ totalBytes ];
			//Construct the descriptor
			//Place the header into the descriptor
			//F3 - Token showing the member is a non-alphanumeric structure
			//Unsigned 4 bytes - Logical length of the record
			descriptor[0] = (byte) 0xF3;
			CSOIntConverter.get4Bytes(logicalSize, byteOrder, descriptor, 1);

			// The header is 1 token byte plus a 4-byte length, so items start at offset 5.
			int offset = 5;

			//Add each of the members of the record into the descriptor
			offset = buildDescriptor(byteOrder, offset);

			//Close off the descriptor
			descriptor[offset] = (byte) 0xFF;
		}
		return descriptor;
	}

	protected int getDescriptorLength()
	{
		//Iterate through the list to determine how big the descriptor should be
		int lowLevelItems = 0;
		int lowLevelArrays = 0;
		try
		{
			Iterator items = getItemList().iterator();
			while (items.hasNext())
			{
				VGJDataItem item = (VGJDataItem) items.next();
				if (item.isLowLevel())
				{
					lowLevelItems++;
					if (item.getOccurs() > 1)
					{
						lowLevelArrays++;
					}
				}
			}
		}
		catch (VGJResourceAccessException rax) {}
		//Header token (1 byte) +
		//Length of the record (4 bytes) +
		//Descriptor for each low level item (3 bytes) +
		//Occurrence marker for each low level array (5 bytes) +
		//Final token (1 byte)
		lowLevelItems = adjustDescriptorItemCount(lowLevelItems);
		// For example, 4 low-level items, one of them an array, give 5 + 4*3 + 1*5 + 1 = 23 bytes.
		return 5 + lowLevelItems * 3 + lowLevelArrays * 5 + 1;
	}

	protected int getItemPrefixLength()
	{
		return 0;
	}

	public int getLengthInBytes()
	{
		return logicalSize;
	}

	protected int getLogicalSize()
	{
		return logicalSize;
	}

	/**
	 * For SQL records, each low-level item is preceded by 4 bytes: a 2-byte null indicator, a flag
	 * byte and a filler byte.
	 */
	private byte[] getUnicodeBytes(int byteOrder, String encoding) throws UnsupportedEncodingException
	{
		//Determines whether null indicators are written or not
		boolean addSqlInfo = this instanceof com.ibm.vgj.wgs.VGJSqlRecord;

		//Construct a temporary byte data stream
		ByteArrayOutputStream baos = new ByteArrayOutputStream( getLogicalSize() );

			try
			{
				Iterator items = this.getHighLevelItemList().iterator();

				while (items.hasNext())
				{
					VGJDataItem item = (VGJDataItem) items.next();
					if (item.isLowLevel())
					{
						if (addSqlInfo)
						{
							//Write the null indicator
							VGJSqlItem sqlItem = (VGJSqlItem) item;
							short nullVal = sqlItem.getNullIndicator(0);
							// The null indicator is written high byte first, whatever byteOrder
							// is.
							baos.write( ((byte) ((nullVal & 0xFF00) >> 8)) );
							baos.write( ((byte) (nullVal & 0x00FF)) );
							//Write the flag and the filler
							//flag
							baos.write(0x00);
							//filler
							baos.write(0x00);
						}

						byte[] converted = item.getBytes(byteOrder, encoding);

						baos.write(converted);

					}
					else if (!item.isLevel77())
					{
						Vector children = item.getChildren();
						int occurs = item.getOccurs();
						// Inside a repeating group, child arrays of dimension 2 belong to that
						// group; otherwise dimension 1 is expected.
						int nextDimension = (occurs > 1) ? 2 : 1;
						for (int i = 0; i < occurs; i++)
						{
							getUnicodeBytesFromOverlay(i, nextDimension, children, baos, byteOrder, encoding);
						}
					}
				}
			}
			catch (UnsupportedEncodingException uex)
			{
				// Encoding errors are passed on to the caller.
				throw uex;
			}
			catch (Exception ex)
			{
				throw new RuntimeException(ex);
			}

		return baos.toByteArray();
	}

	/**
	 * An item is treated as an array at this level only when its lowest dimension occurs more than
	 * once and its dimension count equals nextDimension. Elements are index * occurs + i. For
	 * example, with group index 2 and a child occurring 4 times, elements 8 to 11 are written.
	 */
	private void getUnicodeBytesFromOverlay(int index, int nextDimension, Vector itemList, ByteArrayOutputStream baos, int byteOrder, String encoding) throws UnsupportedEncodingException
	{
		Iterator items=itemList.iterator();
		try
		{
			while (items.hasNext())
			{
				VGJDataItem item = (VGJDataItem) items.next();
				int occursOfThisDimension = item.getLowestDimensionOccurs();
				boolean definedAsArray = false;
				if (occursOfThisDimension > 1)
				{
					if (item.getDimensions() == nextDimension)
					{
						definedAsArray = true;
					}
				}

				if (item.isLowLevel())
				{

					//Create a byte[] of the appropriate length
					//if the item is a Cha or Mix item, it requires twice the item length

					int itemLength = item.getLengthInBytes();

					if (item instanceof VGJCha || item instanceof VGJMix)
					{
						// For example, a Cha item of length 10 is written as 20 bytes.
						itemLength = itemLength * 2;
					}

					byte[] converted = new byte[itemLength];

					if (definedAsArray)
					{
						int startIndex = index * occursOfThisDimension;
						for (int i=0; i<occursOfThisDimension; i++)
						{
							byte[] data = item.toByteArray(startIndex + i);
							item.convertFromLocal(data, 0, converted, 0, byteOrder, encoding);
							baos.write(converted, 0, converted.length);
						}
					}
					else
					{
						byte[] data = item.toByteArray(index);
						item.convertFromLocal(data, 0, converted, 0, byteOrder, encoding);
						baos.write(converted, 0, converted.length);
					}
				}
				else
				{
					Vector children = item.getChildren();
					if (definedAsArray)
					{
						int startIndex = index * occursOfThisDimension;
						for (int i=0; i<occursOfThisDimension; i++)
						{
							getUnicodeBytesFromOverlay(startIndex + i, nextDimension + 1, children, baos, byteOrder, encoding);
						}
					}
					else
					{
						getUnicodeBytesFromOverlay(index, nextDimension, children, baos, byteOrder, encoding);
					}
				}
			}
		}
		catch (VGJException vgjx)
		{
			throw new RuntimeException(vgjx);
		}
	}

	/**
	 * The class name of the bean that shows the record on a page: the record's class name
	 * followed by "Bean".
	 */
	public String getRecordBeanName()
	{
		return getClass().getName() + "Bean";
	}

	public boolean isLocal()
	{
		return this.isLocal;
	}

	/**
	 * Takes a snapshot of the current item values into the shared data, then mutates each item
	 * that is not level 77. The flag is set last.
	 */
	void mutate()
	{
		//If the record is already mutated, do nothing
		if (isMutant)
		{
			return;
		}
		byte[] newData = null;
		newData = getBytes(3);
		super.getData().setData(newData);
		Enumeration e = super.getItemList().elements();
		while (e.hasMoreElements())
		{
			VGJDataItem vgjDi =  (VGJDataItem) e.nextElement();
			if (!vgjDi.isLevel77())
			{
				vgjDi.mutate();
			}
		}
		//Mark off the fact that the record is mutated
		isMutant = true;
	}

	/**
	 * Forces the next getDescription call to rebuild, for example with a different byte order.
	 */
	public void resetDescriptor()
	{
		descriptor = null;
	}

	/** Set the data in the VGJRecord to an empty state.
	*
	*	<p>Level 77 items are not affected.
	*/
	public void setEmpty()
	{
		setEmptyInternal(false);
	}

	//level 77 items support
	private void setEmptyInternal(boolean include77)
	{
		// Level 77 items are emptied only when include77 is true, which only setup passes.
		Enumeration e = super.getItemList().elements();
		VGJDataItem vgjDi = null;
		while (e.hasMoreElements())
		{
			try
			{
				vgjDi = (VGJDataItem) e.nextElement();
				if (vgjDi.isLowLevel())
				{
					//level 77 items support
					if ((include77) || (!vgjDi.isLevel77()))
					vgjDi.setEmpty();
				}
			}
			catch (VGJResourceAccessException resAccEx){}
		}
	}

	public void setFromBytes(byte[] newData, int byteOrder) throws VGJDataFormatException
	{
		try
		{
			setFromBytes(newData, byteOrder, null);
		}
		catch (UnsupportedEncodingException unsuppEncEx) {}
	}

	public void setFromBytes(byte[] newData, int byteOrder, String encoding) throws UnsupportedEncodingException, VGJDataFormatException
	{
		//If the encoding parameter is either NULL or a Java encoding...
		//check to see if the encoding parameter is a CSO encoding and if so process it accordingly
		if ((encoding == null) || (encoding.startsWith("CSO ") == false))
		{
			//Assign the contained members their values from the new data
			Enumeration e = super.getItemList().elements();
			while (e.hasMoreElements())
			{
				VGJDataItem vgjDi = (VGJDataItem) e.nextElement();
				//Only the low-level items have their associated data updated
				if (vgjDi.isLowLevel())
				{
					setFromBytesFor(vgjDi, byteOrder, encoding, newData);
				}
			}
		}
		//this is the case where encoding starts with "CSO "
		else
		{
			setFromUnicodeBytes(newData, byteOrder, encoding);
		}
	}

	public void setFromBytesFor(VGJDataItem item, int byteOrder, String encoding, byte[] newData)
		throws UnsupportedEncodingException,
		  VGJDataFormatException
	{
		try
		{
			if (encoding != null)
			{
				item.setFromOffsetBytes(newData, byteOrder, encoding);
			}
			else
			{
				item.setFromOffsetBytes(newData, byteOrder);
			}
		}
		catch (VGJResourceAccessException resAccEx)
		{}
	}

	/**
	 * The input layout matches getUnicodeBytes. extraSpace collects the extra bytes taken by
	 * doubled Cha and Mix items, so later items are read further along. For example, a Cha of
	 * length 10 at offset 0 moves an item at logical offset 10 to 20.
	 */
	private void setFromUnicodeBytes(byte[] newData, int byteOrder, String encoding) throws UnsupportedEncodingException, VGJDataFormatException
	{
		//Determines whether null indicators are read or not
		boolean hasSqlInfo = this instanceof com.ibm.vgj.wgs.VGJSqlRecord;

		try
			{
				Iterator items = getHighLevelItemList().iterator();
				int extraSpace = 0;
				while (items.hasNext())
				{
					VGJDataItem item = (VGJDataItem) items.next();

					int occurs = item.getOccurs();
					if (item.isLowLevel())
					{
						int itemLength = item.getLengthInBytes();

						byte[] converted = new byte[itemLength];

						//Cha and Mix items take twice their length in the input data
						boolean willExpand = ((item instanceof VGJCha) || (item instanceof VGJMix));

						for (int i = 0; i < occurs; i++)
						{
								// The start is taken before extraSpace grows, because this
								// element's own extra bytes lie after its start.
								int start = item.getLogicalOffset(i) + extraSpace;

								if (willExpand)
								{
									extraSpace += itemLength;
								}

								item.convertToLocal(newData, start, converted, 0, byteOrder, encoding);

								item.setElementFromBytes(i, converted, 0);
						}

						//retrieve the null indicator
						if (hasSqlInfo)
						{
							//if the item grew due to expansion of a Cha item, we must adjust the offset of the indicator data
							int sqlFieldStart = item.getLogicalOffset(0) + extraSpace - 4 ;

							//if this is an item that expands, we need to subtract the size of the item because it's already been added
							// to the offset
							if (willExpand)
							{
								// The item's own expansion is already counted in extraSpace, so it
								// is taken back out to reach the 4 bytes before the item.
								sqlFieldStart -= itemLength;
							}
							short nullValue = CSOIntConverter.shortFrom2Bytes(newData, sqlFieldStart, byteOrder);
							VGJSqlItem sqlItem = (VGJSqlItem) item;
							sqlItem.setNullIndicator(0, nullValue);
						}
					}
					else if (!item.isLevel77())
					{
						Vector children = item.getChildren();
						int nextDimension = (occurs > 1) ? 2 : 1;
						for (int i=0; i<occurs; i++)
						{
							// extraSpace is passed back from the recursion so that following items
							// see the shift.
							extraSpace = setOverlayFromUnicodeBytes(i, nextDimension, children, extraSpace, newData, byteOrder, encoding);
						}
					}
				}
			}
			catch (VGJInvalidIndexException iix)
			{
				//Not expected to hit this until logical offset returns too large a value
			}
			catch (VGJResourceAccessException rax)
			{
				//Not expected to hit this until logical offset returns too large a value
			}
	}

	public void setLocal()
	{
		this.isLocal = true;
	}

	void setMutant()
	{
		isMutant = true;
	}

	/**
	 * Returns extraSpace increased by every Cha or Mix element read in this group.
	 */
	private int setOverlayFromUnicodeBytes(int index, int nextDimension, Vector itemList, int extraSpace, byte[] data, int byteOrder, String encoding) throws UnsupportedEncodingException, VGJDataFormatException
	{
		Iterator items = itemList.iterator();
		try
		{
			while (items.hasNext())
			{
				VGJDataItem item = (VGJDataItem) items.next();
				int occursOfThisDimension = item.getLowestDimensionOccurs();
				boolean definedAsArray = false;
				if (occursOfThisDimension > 1)
				{
					if (item.getDimensions() == nextDimension)
					{
						definedAsArray = true;
					}
				}

				if (item.isLowLevel())
				{
					int itemLength = item.getLengthInBytes();

					byte[] converted = new byte[itemLength];

					//Cha and Mix items take twice their length in the input data
					boolean willExpand = ((item instanceof VGJCha) || (item instanceof VGJMix));

					if (definedAsArray)
					{
						int start;
						int startIndex = index * occursOfThisDimension;
						for (int i=0; i<occursOfThisDimension; i++)
						{
							start = item.getLogicalOffset(startIndex + i) + extraSpace;

							if (willExpand)
							{
								extraSpace += itemLength;
							}

							item.convertToLocal(data, start, converted, 0, byteOrder, encoding);

							item.setElementFromBytes(startIndex + i, converted, 0);
						}
					}
					else
					{
						int start = item.getLogicalOffset(index) + extraSpace;

						if (willExpand)
						{
							extraSpace += itemLength;
						}

						item.convertToLocal(data, start, converted, 0, byteOrder, encoding);

						item.setElementFromBytes(index, converted, 0);
					}
				}
				else
				{
					Vector children = item.getChildren();
					if (definedAsArray)
					{
						int startIndex = index * occursOfThisDimension;
						for (int i=0; i<occursOfThisDimension; i++)
						{
							extraSpace = setOverlayFromUnicodeBytes(startIndex + i, nextDimension + 1, children, extraSpace, data, byteOrder, encoding);
						}
					}
					else
					{
						extraSpace = setOverlayFromUnicodeBytes(index, nextDimension, children, extraSpace, data, byteOrder, encoding);
					}
				}
			}
		}
		catch (VGJInvalidIndexException iix)
		{
			//Not expected to hit this until logical offset returns too large a value
		}
		catch (VGJResourceAccessException rax)
		{
			//Not expected to hit this until logical offset returns too large a value
		}

		return extraSpace;
	}

	//level 77 items support
	protected void setup(int physicalSize)
	{
		// After base setup, every low-level item is emptied, including level 77 items.
		super.setup(physicalSize);
		//level 77 items support
		setEmptyInternal(true);
	}
}
