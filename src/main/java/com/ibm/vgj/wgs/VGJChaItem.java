package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOStrConverter;

import java.io.UnsupportedEncodingException;

/**
   Abstract class to represent a data item with an underlying
   character data type.
   <p>
   Internally, a VGJChaItem may use a byte array cache instead of
   the data buffer associated with the item.
   <p>
   Clients should use either the getValue() or toString() methods to
   acquire the data as a String object.  The toCharArray() method may
   also be used to acquire a Java char array from the item, and the
   getBytes() methods return the item's data as bytes.

   @see VGJDataItem
*/
public abstract class VGJChaItem
   extends VGJDataItem
{   
   /**
      cache that may be used instead of the internal data of this item.
   */
   protected byte[][] cache;
   /**
      The blank fill character for this item.
   */
   static final char BLANK_CHAR = ' ';
   /**
      The blank fill character for this item in its native code page.
   */
   static final byte BLANK_CHAR_BYTE = VGJUtil.charToNativeByte( BLANK_CHAR );

   /**
      The native blank character as a byte array.
   */
   public static final byte[] BLANK_BYTES = { BLANK_CHAR_BYTE};
   /**
      This constant identifies the shift out character in a DBCS item
      (the byte fourteen).
   */
   public static final byte SHIFT_OUT= 14;
   /**
      This constant identifies the shift in character in a DBCS item
      (the byte fifteen).
   */
   public static final byte SHIFT_IN= 15;


protected
VGJChaItem(
	String iName,
	VGJApp iApp,
	VGJItemContainer iParent,
	int iLevel,
	int iOccurs,
	int iOccursOffset,
	int iPhysicalOffset,
	int iLogicalOffset,
	int iLength)
{
	super(iName, iApp, iParent, iLevel, iOccurs, iOccursOffset, iPhysicalOffset, iLogicalOffset, iLength);
}

protected void
allocCache()
{
	try
	{
		// One row per occurrence, each as long as the item in bytes; rows start as all zero bytes
		// until data is set.
		cache = new byte[getOccurs()][getLengthInBytes()]; 
	}
	catch(VGJResourceAccessException rae)
	{
		// It should never be possible to have a resource access exception
		// thrown when retrieving an occurs count.
	}
}

/**
	Assign a string to an occurrence of this item.  The last argument
	is ignored.
*/
public void
assign(int index, String iValue, int accessKey)
	throws VGJInvalidIndexException, VGJItemAssignmentException,
		VGJResourceAccessException
{
	// The access key is dropped, so no assignment here depends on it.
	assign(index, iValue);
}

/**
   This method is used to set the items value when debugger
   manipulates fields.

   @return <code>null</code>, or the error message if the assignment failed
*/
public String assignDebugValue(int index, String value)
{
	try
	{
		// Returns null on success, so callers tell success from failure by a null result.
		assign(index, value);
		return null;
	}
	catch(VGJException vgjx)
	{
		return vgjx.getMessage();
	}
}

/**
	Conversion method for converting bytes to the native character
	type, 16-bit Unicode characters, using the platform default
	encoding.  No check for invalid data is performed.
 */
protected char[]
bytesToChars(byte[] bytes)
{
	return new String( bytes ).toCharArray();
}


/**
	Conversion method for converting bytes to the native character
	type, 16-bit Unicode characters, using the platform default
	encoding.  The result is truncated or filled to the item's length.
 */
protected char[]
bytesToChars(byte[] bytes, int offset, int byteLength)
{
	char[] chars = new String( bytes, offset, byteLength ).toCharArray();
	if(chars.length == getLength())
		return chars;
	// Adjust for short returns with the following policy:
	// additional space is *always* filled with the filler character.
	int length = getLength();
	char[] newChars = new char[length];
	// With getLength() of 5 and 3 decoded chars, chars 3 and 4 become the filler; with 7 decoded
	// chars, only the first 5 are kept.
	int charsToCopy = Math.min(length,chars.length);
	System.arraycopy(chars, 0, newChars, 0, charsToCopy);
	if	(chars.length < length)
	{
		char filler = getFillerChar();
		for(int i=chars.length;i<length;i++)
			newChars[i] = filler;
		return newChars;
	}
	//else chars.length >= length
	return newChars;
}


/**
	Conversion method for converting Java 16-bit Unicode characters
	to a byte array in the platform default encoding.  No check for
	invalid data is performed.
 */
protected byte[]
charsToBytes(char[] chars)
{
	return new String( chars ).getBytes();
}

/**
	Compare the value of an occurrence of this item to a string.
*/
public abstract int compareTo(int index, String iValue)
	throws VGJInvalidIndexException, VGJItemCompareException,
		VGJResourceAccessException;


/**
	Compare the value of an occurrence of this item to a string.  The
	last two arguments are ignored.
*/
public int compareTo(int index, String iValue, int start, int length)
	throws VGJInvalidIndexException, VGJItemCompareException,
		VGJResourceAccessException
{
	return compareTo(index, iValue);
}

/**
   Determine if some string value is a substring of this item.
*/
public abstract boolean contains(int index, String iValue)
	throws VGJInvalidIndexException, VGJItemCompareException,
		VGJResourceAccessException;

/**
   Determine if some string value is a substring of this item.  The
   last argument is ignored.
*/
public boolean contains(int index, String iValue,  int startIdx)
	throws VGJInvalidIndexException,VGJItemCompareException, 
		VGJResourceAccessException
{
	return contains(index, iValue);
}

/**
	Copy this item's data from one buffer to another.  The byte order
	is not used.
*/
protected void
convert(byte[] inData, int inOffset, byte[] outData, int outOffset, int byteOrder)
{
	int byteLength = getLengthInBytes();
	// Overlapping regions of the same array are copied through a
	// temporary buffer.
	if(inData == outData && Math.abs(inOffset - outOffset) < byteLength)
	{
		byte[] newInData = new byte[ byteLength ];
		System.arraycopy(inData, inOffset, newInData, 0, byteLength);
		inData = newInData;
		inOffset = 0;
	}
	System.arraycopy(inData, inOffset, outData, outOffset, byteLength);
}

/**
	Convert this item's data from the native platform format to the
	resource format given by the encoding.
*/
protected void
convertFromLocal(byte[] inData, int inOffset, byte[] outData, int outOffset,
	int byteOrder, String encoding)
	throws UnsupportedEncodingException
{
	boolean isUnicode = encoding.startsWith( "CSO " );
	boolean isEBCDIC = ! CSOStrConverter.isASCIIEncoding( encoding );
	int byteLength = getLengthInBytes();
	// Unicode encodings expand the size of the item.
	int itemSize = byteLength;
	if	(isUnicode)
		itemSize *= getUnicodeExpansionFactor();
	// Native bytes are decoded with the platform default encoding, then encoded to the target. For
	// a "CSO " encoding the result should be byteLength times the expansion factor, so 10 bytes
	// with a factor of 2 give 20.
	byte buffer[] = CSOStrConverter.toBytes( new String( inData, inOffset, byteLength ), encoding );
	// Adjust for returns of the wrong length.
	if	(buffer.length != itemSize)
	{
		if	(isUnicode)
			fixUnicodeDataLength(buffer, outData, outOffset);
		else
			fixDataLength(buffer, isEBCDIC, outData, outOffset);
	}
	else
		System.arraycopy(buffer, 0, outData, outOffset, itemSize);
}

/**
	Convert this item's data to the native platform format
	from the resource format given by the encoding.
*/
protected void
convertToLocal(byte[] inData, int inOffset, byte[] outData, int outOffset,
	int byteOrder, String encoding)
	throws UnsupportedEncodingException
{
	int itemSize = getLengthInBytes();
	int dataSize = itemSize;
	boolean isUnicode = encoding.startsWith( "CSO " );
	if	(isUnicode)
		dataSize *= getUnicodeExpansionFactor();
	// Reads the encoded size from the input but produces the native size, re-encoding with the
	// platform default encoding, which may give a length other than itemSize.
	String str = CSOStrConverter.toString( inData, inOffset, dataSize, encoding );
	byte[] buffer = str.getBytes();
	if	(buffer.length != itemSize)
		fixDataLength(buffer, ! IS_ASCII, outData, outOffset);
	else
		System.arraycopy(buffer, 0, outData, outOffset, itemSize);
}

/**
	Copy data to the buffer, filling a short data string with the filler
	or truncating a long one.
	@param inData the new bytes that will be copied to the buffer
	@param isEBCDIC telling if the new data is EBCDIC
	@param outData the buffer to fill
	@param outOffset the offset to work from
 */
protected void
fixDataLength(byte[] inData, boolean isEBCDIC, byte[] outData, int outOffset)
{
	int length = getLengthInBytes();
	// Adjust for short returns with the following policy:
	// additional space is filled with the item's filler bytes.
	if(inData.length < length)
	{
		int bytesToCopy = inData.length;
		System.arraycopy(inData, 0, outData, outOffset, bytesToCopy);
		byte[] filler = getFillerBytes();
		// Handle single bytes first.
		if	(filler.length == 1)
		{
			byte fill = filler[0];
				for(int i=outOffset+bytesToCopy;i<outOffset+length;i++)
					outData[i] = fill;
		}
		// Handle double bytes.
		else
		{
			byte fill1 = filler[0];
			byte fill2 = filler[1];
			int end = outOffset+length;
			// The filler pair is written from the first padded byte, so an odd remainder ends with
			// the first filler byte alone. With length 5, 2 bytes copied and filler {a, b}, bytes
			// 2 to 4 become a, b, a.
			for(int i=outOffset+bytesToCopy;i<end;i+=2)
			{
				outData[i]= fill1;
				if	(i+1 == end)
					break;
				outData[i+1]= fill2;
			}
		}
	}
	else
		System.arraycopy(inData, 0, outData, outOffset, length);
}

/**
	Copy Unicode data to the buffer, filling a short data string with
	blanks or truncating a long one.
	@param inData the new bytes that will be copied to the buffer
	@param outData the buffer to fill
	@param outOffset the offset to work from
 */
protected void
fixUnicodeDataLength(byte[] inData, byte[] outData, int outOffset)
{
	int length = getLengthInBytes()*getUnicodeExpansionFactor();
	if	(inData.length < length)
	{
		int bytesToCopy = inData.length;
		System.arraycopy(inData, 0, outData, outOffset, bytesToCopy);
		// Fill with the two byte Unicode blank 0x00 0x20.
		int end = outOffset+length;
		// A Unicode item is padded with the 0x00 0x20 pair; if the expanded length is odd, the
		// last byte is 0.
		for(int i=outOffset+bytesToCopy;i<end;i+=2)
		{
			outData[i]= 0;
			if	(i+1 == end)
				break;
			outData[i+1]= 32;
		}
	}
	else
		System.arraycopy(inData, 0, outData, outOffset, length);
}

/**
	Dereference the optional item data cache.
*/
protected void
freeCache()
{
	cache = null;
}

/**
	Acquire this item's native data for all occurrences as an array of
	bytes.
	@see VGJDataItem
	@param byteOrder the order in which bytes are to be written
*/
public byte[]
getBytes(int byteOrder)
	throws VGJResourceAccessException
{
	int occurs = getOccurs();
	int size = getLengthInBytes();
	byte[] data = new byte[ size * occurs ];
	int start = 0;
	// Occurrences are written end to end, so 3 occurrences of 4 bytes start at 0, 4 and 8.
	for(int i=0;i<occurs;i++)
	{
		byte[] buffer = getData(i);
		convert(buffer, 0, data, start, byteOrder);
		start += size;
	}
	return data;
}

/**
	Acquire this item's data for all occurrences as an array of bytes.
	This byte array is a converted form of this item's data.
	@param encoding Any conversion string that might be acceptable to
	{@link com.ibm.vgj.cso.CSOStrConverter CSOStrConverter}
	@see VGJDataItem
	@param byteOrder the order in which bytes are to be written
	@throws java.io.UnsupportedEncodingException If the <i>encoding</i>
	string is not recognized.
*/
public byte[]
getBytes(int byteOrder, String encoding)
	throws UnsupportedEncodingException,
		VGJResourceAccessException
{
	int occurs = getOccurs();
	int size = getLengthInBytes();
	// The total is taken before size is expanded, so both are multiplied below. With 3 occurrences
	// of 4 bytes and a factor of 2, size becomes 8 and the array 24 bytes.
	int totalSize = size * getOccurs();
	if	(encoding.startsWith("CSO "))
	{
		size *= getUnicodeExpansionFactor();
		totalSize *= getUnicodeExpansionFactor();
	}
	byte[] data = new byte[ totalSize];
	int start = 0;
	for(int i=0;i<occurs;i++)
	{
		byte[] buffer = getData(i);
		convertFromLocal(buffer, 0, data, start, byteOrder, encoding);
		start += size;
	}
	return data;
}

/*
	Acquire this item's data as an array of Java characters.  These
	characters are always in Java's UTF-16 native format.
*/
char[]
getCharacters(int index)
	throws VGJResourceAccessException
{
	// The one-argument conversion neither pads nor truncates, so the result may have fewer or more
	// chars than getLength() when the encoding is multi-byte.
	return bytesToChars( getData( index ) );
}

/**
	Get the raw data of an occurrence of this item.  If this object
	has a data cache allocated then its internal cache array is
	returned, otherwise a copy of the data.
*/
protected byte[]
getData(int index)
	throws VGJResourceAccessException
{
	// Returns the live cache row when a cache is in use, so writes to the result change the item;
	// otherwise returns a copy read from internal data.
	if	(usesCache())
		return cache[index];
	// else attempt to get data from the resource elements container
	if	(internalData == null)
		setupInternalData();
	byte[] bytes = new byte[getLengthInBytes()];
	internalData.getBytes(getOffset(index), bytes);
	return bytes;
}

/**
	Filler character for this type of item that is used in padding
	strings and buffers.
*/
protected char
getFillerChar()
{
	return BLANK_CHAR;
}

/**
	Write this item's native data for all occurrences into a byte array,
	each occurrence at its logical offset.
	@see VGJDataItem
	@param data the byte array to write occurrences to
	@param byteOrder the order in which bytes are to be written
*/
void
getOffsetBytes(byte[] data, int byteOrder)
	throws VGJResourceAccessException
{
	int occurs = getOccurs();
	for(int i=0;i<occurs;i++)
	{
		byte[] buffer = getData(i);
		// Occurrences go to their logical offsets rather than end to end, so data must reach past
		// the last logical offset plus the item length.
		convert(buffer, 0, data, getLogicalOffset(i), byteOrder);
	}
}

/**
	Write this item's data for all occurrences into a byte array,
	converted to the given encoding, each occurrence at its logical
	offset.

	@param encoding Any conversion string that might be acceptable to
	{@link com.ibm.vgj.cso.CSOStrConverter CSOStrConverter}
	@see VGJDataItem
	@param data the byte array to write occurrences to
	@param byteOrder the order in which bytes are to be written
	@throws java.io.UnsupportedEncodingException If the <i>encoding</i>
	string is not recognized.
*/
void
getOffsetBytes(byte[] data, int byteOrder, String encoding)
	throws UnsupportedEncodingException,
		VGJResourceAccessException
{
	int occurs = getOccurs();
	for(int i=0;i<occurs;i++)
	{
		byte[] buffer = getData(i);
		convertFromLocal(buffer, 0, data, getLogicalOffset(i), byteOrder, encoding);
	}
}

/**
	Returns a ratio to determine the expansion in bytes when converting
	to a "CSO " Unicode encoding.  This is used in several methods
	to determine the length.
*/
protected abstract int getUnicodeExpansionFactor();

/**
	Returns the value of the item as a String.
*/
public Object
getValue(int index)
	throws VGJInvalidIndexException, VGJResourceAccessException
{
	return toString(index);
}

/**
	Test to determine if an ASCII byte stands for a numeric digit.

	@see #isEBCDICDigit isEBCDICDigit
*/
protected static boolean
isASCIIDigit(byte b)
{
	return (((byte) '0' <= b) & (b <= (byte) '9'));
}

/**
	Test to determine if an EBCDIC byte stands for a numeric digit.

	@see #isASCIIDigit isASCIIDigit
*/
protected static boolean
isEBCDICDigit(byte b)
{
	// A signed byte comparison is safe here because (byte) 0xf0 is -16 and (byte) 0xf9 is -7, so
	// both bounds lie on the same side of zero and the range holds no wrap.
	return (((byte) 0xf0 <= b) & (b <= (byte) 0xf9));
}

/**
	Set an occurrence's data from an array of bytes.  If the array is
	shorter than this item then the rest is filled with the item's
	filler bytes; a longer array is truncated.
	Note also that no endian testing is done here.
*/
protected void
setData(int index, byte[] data)
	throws VGJResourceAccessException
{
	byte[] target;
	int targetIndex;
	if	(usesCache())
	{
		target = cache[index];
		targetIndex = 0;
	}
	else
	{
		if(internalData == null)
			setupInternalData();
		target = internalData.getData();
		targetIndex = getOffset(index);
	}
	int length = getLengthInBytes();
	// Adjust for short returns with the following policy:
	// additional space is *always* filled with the filler bytes.
	if	(data.length < length)
		fixDataLength(data, ! IS_ASCII, target, targetIndex);
	else
		System.arraycopy(data, 0, target, targetIndex, length);
	// use the member routine for telling anyone that cares about the data
	// that it has changed.
	itemChanged(index);
}

/**
	Set this item's data from an array of bytes and an offset into
	that array.  The data must be in the native character format.
	At most the item's length in bytes is copied.
*/
public void
setElementFromBytes(int index, byte[] data, int offset)
	throws VGJInvalidIndexException, VGJResourceAccessException
{
	checkIndex(index);
	// Only the bytes available after offset are copied and the rest of the occurrence keeps its
	// old contents, unlike setData, which fills. With length 6 and 4 bytes left, bytes 4 and 5 are
	// unchanged.
	int bytesToCopy = Math.min( getLengthInBytes(), data.length - offset );
	if	(usesCache())
		System.arraycopy(data, offset, cache[index], 0, bytesToCopy);
	else
	{
		if	(internalData == null)
			setupInternalData();
		internalData.setBytes(getOffset(index), data, offset, bytesToCopy);
	}
	// use the member routine for telling anyone that cares about the data
	// that it has changed.
	itemChanged(index);
}

/**
	Set this item's data from an array of bytes and an offset into
	that array.  The array of bytes holds two byte, big endian
	Unicode characters.
*/
void
setElementFromUnicodeBytes(int index, byte[] data, int offset)
	throws VGJInvalidIndexException, VGJResourceAccessException
{
	int length = getLength();
	char[] charData = new char[length];
	for(int i=0; i < length; i++)
	{
		int dataIndex = offset + (i*2);
		// The high byte is shifted and the low byte is masked with 0xFF so its sign is not
		// extended into the high bits; the cast to char drops the rest. Bytes 0x12 0x34 give the
		// char 0x1234. Reads 2 * getLength() bytes from offset.
		charData[i] = (char) ((data[dataIndex] << 8) | (data[ dataIndex + 1] & 0xFF));
	}
	setElementFromBytes(index, charsToBytes( charData ), 0);
}

/**
	Clear every occurrence's data by setting it to the filler bytes.
*/
public void
setEmpty()
	throws VGJResourceAccessException
{
	int occurs = getOccurs();
	byte[] buffer = new byte[ getLengthInBytes() ];
	byte[] filler = getFillerBytes();
	// handle single byte filler case
	if(filler.length == 1)
	{
		byte fillerByte = filler[0];
		for(int bufIndex = 0; bufIndex < buffer.length; bufIndex++)
			buffer[bufIndex] = fillerByte;
	}
	// handle two byte filler case; an odd length ends with the first
	// filler byte.
	else
	{
		for(int bufIndex = 0; bufIndex < buffer.length; bufIndex += 2)
		{
			buffer[bufIndex] = filler[0];
			if	(bufIndex + 1 < buffer.length)
				buffer[bufIndex + 1] = filler[1];
		}
	}
	// One filled buffer serves every occurrence because setData copies from it rather than keeping
	// it.
	for(int index=0; index<occurs; index++)
		setData(index, buffer);
}

/**
	Set this item's data for all occurrences from an array of bytes
	in the given encoding.
*/
public void
setFromBytes(byte[] bytes, int byteOrder, String encoding)
	throws UnsupportedEncodingException, VGJDataFormatException,
		VGJResourceAccessException
{
	int occurs = getOccurs();
	try
	{
		int start = 0;
		int lengthInBytes = getLengthInBytes();
		int size = lengthInBytes;
		if	(encoding.startsWith("CSO "))
			size = lengthInBytes * getUnicodeExpansionFactor();
		byte[] buffer = new byte[lengthInBytes];
		for(int index=0;index<occurs;index++)
		{
			// Input advances by the encoded size while the buffer stays at the local length. With
			// 3 occurrences, 4 bytes each and a factor of 2, reads start at 0, 8 and 16. Reusing
			// the buffer works because convertToLocal always writes all lengthInBytes bytes, by
			// copying, filling or truncating.
			convertToLocal(bytes, start, buffer, 0, byteOrder, encoding);
			setElementFromBytes(index, buffer, 0);
			start += size;
		}
	}
	catch(VGJInvalidIndexException iie)
	{
		// Not possible to get here
	}
}

/**
	Acquire this item's native data as an array of bytes.
*/
public byte[]
toByteArray(int index)
	throws VGJInvalidIndexException, VGJResourceAccessException
{
	checkIndex(index);
	byte[] data = getData(index);
	// A cache row is returned by getData itself, so it is copied to keep callers from writing into
	// the cache; the non-cache result is already a fresh array.
	if	(usesCache())
	{
		byte[] bytes = new byte[ data.length ];
		System.arraycopy(data, 0, bytes, 0, data.length);
		data = bytes;
	}
	return data;
}

/**
	Acquire this item's native data as an array of characters.
*/
public char[]
toCharArray(int index)
	throws VGJInvalidIndexException, VGJResourceAccessException
{
	checkIndex(index);
	return bytesToChars( getData( index ) );
}

/**
	Return some form of string for the item that is its value.
*/
public String
toString(int index)
	throws VGJInvalidIndexException, VGJResourceAccessException
{
	checkIndex(index);
	return new String( getCharacters( index ) );
}

/**
	Determine if the supplied string is valid for assignments to this field
	Override in subtypes as needed
	@param		aString				the proposed string
*/
public boolean
validForAssignment(String aString)
{
	return true;
}

} // VGJChaItem
