package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOStrConverter;

import java.io.UnsupportedEncodingException;

//************************************************************
/**
<b>VGJDbcs</b> - The server-side DBCS data item.

<P>The content of this class is not considered to be an external API.
Direct use of this class is not supported. Aspects of this class may
change without notice.
<P>
*/

public class VGJDbcs extends VGJChaItem {
	/**
	 * Filler and pad character for DBCS items; it is also passed as the pad value to every
	 * character comparison in this class.
	 */
	public static final char DBCS_BLANK_CHAR = '\u3000';	
	// if string.getBytes() returned double bytes
	public static byte[] DBCS_BLANK_BYTES;	

	public static final char DBCS_ASTERISK_CHAR = '\uFF0A';
	public static byte[] DBCS_ASTERISK_BYTES;
	
	static{
		// Both byte forms come from the platform default charset, so DBCS_BLANK_BYTES and
		// DBCS_ASTERISK_BYTES depend on the JVM encoding and are fixed once at class load.
		byte[] blankBytes = String.valueOf(DBCS_BLANK_CHAR).getBytes();
		byte[] asteriskBytes = String.valueOf(DBCS_ASTERISK_CHAR).getBytes();
		
		// Rule for both constants: fewer than two bytes gives {0, 0}; exactly two bytes are used
		// as is; longer results keep bytes 1 and 2 on a non-ASCII host, dropping byte 0, and give
		// {0, 0} on an ASCII host. For example, a four-byte result 0x0E, b1, b2, 0x0F becomes b1,
		// b2.
		if(blankBytes.length < 2){			
			DBCS_BLANK_BYTES = new byte[] {0, 0};
		}
		else if(blankBytes.length == 2){
            DBCS_BLANK_BYTES = blankBytes;
        }
		else{
			if(IS_ASCII){
				DBCS_BLANK_BYTES = new byte[] {0, 0};
			}
			else{
				byte[] tmpBytes = new byte[2];
				System.arraycopy(blankBytes, 1, tmpBytes, 0, 2);
				DBCS_BLANK_BYTES = tmpBytes;
			}
		}

		// Same rule as for the blank bytes above.
		if(asteriskBytes.length < 2){			
			DBCS_ASTERISK_BYTES = new byte[] {0, 0};
		}
		else if(asteriskBytes.length == 2){
            DBCS_ASTERISK_BYTES = asteriskBytes;
        }
		else{
			if(IS_ASCII){
				DBCS_ASTERISK_BYTES = new byte[] {0, 0};
			}
			else{
				byte[] tmpBytes = new byte[2];
				System.arraycopy(asteriskBytes, 1, tmpBytes, 0, 2);
				DBCS_ASTERISK_BYTES = tmpBytes;
			}
		}
	}
	
//---------------------------------------
public VGJDbcs (
	String iName,
	VGJApp iApp,
	VGJItemContainer iParent,
	int	iLevel,
	int	iOccurs,
	int	iOccursOffset,
	int	iPhysicalOffset,
	int	iLogicalOffset,
	int	iLength){
	super (iName, iApp, iParent, iLevel,
		iOccurs, iOccursOffset, iPhysicalOffset,
		iLogicalOffset, iLength);
}
//----------------------------------------
/**
Assigns the contents of the data item
beginning at element <CODE>index</CODE>
with the contents of 
<CODE>source[sourceIndex]</CODE>.
If <CODE>index</CODE> or 
<CODE>sourceIndex</CODE> is out of bounds, an error is thrown.
<P>
@param index - starting element of this data
               item on which the
	       operation is performed.
@param source - The source of the assignment.
@param sourceIndex - The source's starting
                     element.
*/

public void assign (
	int index,
	VGJDbcs source,
	int sourceIndex)
	
	throws	
	VGJInvalidIndexException,
	VGJResourceAccessException{

// Check index
	checkIndex (index);
	// Both indexes are checked before any data is read, so an invalid index leaves this item
	// unchanged.
	source.checkIndex (sourceIndex);

// Perform assignment
	setData (index, source.getData (sourceIndex));
}
//----------------------------------------
/**
Assigns the contents of the data item
beginning at element <CODE>index</CODE>
with the contents of <CODE>source</CODE>.
Truncation or blank filling is performed
as appropriate. If <CODE>index</CODE> is
out of bounds, an error is thrown.
<P>
@param index - starting element of this data
               item on which the
	       operation is performed.
@param source - The source of the assignment.
*/

public void assign (
	int index,
	String source)
	
	throws	
	VGJInvalidIndexException,
	VGJResourceAccessException{

	// Check index
	checkIndex (index);
	
	// Perform assignment
	setData (index, charsToBytes( source.toCharArray() ));
}
/**
 * Convert the bytes into an array of characters.
 * 
 * @param bytes - the bytes to convert.
 * @return char array representation
 * 
 * @see VGJChaItem#bytesToChars(byte[], int, int)
 */
protected char[] bytesToChars (byte[] bytes) {
  
	// On a non-ASCII host the raw double bytes are wrapped in 0x0E and 0x0F (shift-out, shift-in)
	// so the default charset decodes them as double-byte; 4 data bytes become a 6-byte buffer.
	// Unlike the three-argument overload, the result is not fitted to getLength().
	if(!IS_ASCII){
		byte[] tmp = new byte[bytes.length + 2];
		
		tmp[0] = SHIFT_OUT;
		System.arraycopy(bytes, 0, tmp, 1, bytes.length);
		tmp[bytes.length + 1] = SHIFT_IN;
		
		return (new String(tmp)).toCharArray();
	}
	else{
	    return (new String(bytes)).toCharArray();
	}
}
/**
 * Convert the bytes into an array of characters.
 * 
 * @param bytes - the bytes to convert.
 * @param offset - the offset at which to begin conversion.
 * @param byteLength - thelength in bytes for the converting bytes.
 * @return char - a character array conversion
 * 
 * @see VGJChaItem#bytesToChars(byte[])
 */
protected char[] bytesToChars (
	byte[] bytes,
	int offset, 
	int byteLength) {
    
	char[] tmp;
	
    if (IS_ASCII) {
        tmp = new String(bytes, offset, byteLength).toCharArray();
	}
	else{
		byte[] byte_tmp = new byte[byteLength + 2];
		
		byte_tmp[0] = SHIFT_OUT;
		System.arraycopy(bytes, offset, byte_tmp, 1, byteLength);				
		byte_tmp[byteLength + 1] = SHIFT_IN;
		
		tmp = new String(byte_tmp).toCharArray();

	}
			
    // The decoded result is forced to exactly getLength() characters: longer results are cut and
    // shorter ones padded with DBCS_BLANK_CHAR. For example, with length 5 and 3 decoded
    // characters, positions 3 and 4 get U+3000.
    if (tmp.length == this.getLength()) {
        return tmp;
    }

    int length = this.getLength();
    char[] result = new char[length];
    int copyLen = Math.min(length, tmp.length);
    System.arraycopy(tmp, 0, result, 0, copyLen);
    if (tmp.length < length) {
        char blank = DBCS_BLANK_CHAR;
        for (int i = tmp.length; i < length; i++) {
            result[i] = blank;
        }
    }

    return result;
}

/**
 * Encodes with the default charset. On a non-ASCII host a leading 0x0E and a trailing 0x0F are
 * each removed if present, so only the double-byte payload is stored; 0x0E, a, b, 0x0F becomes a,
 * b. Empty input returns an empty array.
 */
protected byte[] charsToBytes(char[] chars) {
    
  byte[] byte_tmp = new String(chars).getBytes();
  
  if(!IS_ASCII && byte_tmp.length > 0){
	  int offset = 0;
	  int len = 0;
	  if(byte_tmp[0] == SHIFT_OUT){
		  offset = 1;
		  len = 1;
	  }
	  
	  if(byte_tmp[byte_tmp.length - 1] == SHIFT_IN){
		  len = len + 1;
	  }
	  
	  if(len > 0){
		  byte[] tmpByteTmpArr = new byte[byte_tmp.length - len];
		  System.arraycopy(byte_tmp, offset, tmpByteTmpArr, 0, tmpByteTmpArr.length);
		  byte_tmp = tmpByteTmpArr;
	  }
  }
  
  return byte_tmp;
 
}

//----------------------------------------
/**
Compares the contents of the data item 
(beginning at element <CODE>index</CODE>) to
the contents of <CODE>source</CODE> (beginning
at <CODE>sourceIndex</CODE>). Truncation or
blank filling is performed as appropriate.
If <CODE>index</CODE> or <CODE>sourceIndex</CODE>
is out of bounds, an error is thrown.<P>
@param index - starting element of this data
               item on which the
			   comparison is performed.
@param source - The source for the comparison.
@param sourceIndex - The source's starting
                     index.
@return A negative value means that this data
        is less than <CODE>source</CODE>. Zero
		means that they are equal. A positive
		value means that this data is greater
		than the <CODE>source</CODE>.
*/

public int compareTo (
	int index,
	VGJDbcs source,
	int sourceIndex)
	
	throws	
	VGJInvalidIndexException,
	VGJResourceAccessException {

// Check index
	checkIndex (index);
	source.checkIndex (sourceIndex);

// Perform comparison
	char[] data = getCharacters (index);
	char[] sourceData = source.getCharacters (sourceIndex);
	
	return VGJUtil.compareCharArrays (data, sourceData, DBCS_BLANK_CHAR);
}
//----------------------------------------
/**
Compares the contents of the data item 
(beginning at element <CODE>index</CODE>) to
the contents of <CODE>source</CODE>. Truncation or
blank filling is performed as appropriate.
If <CODE>index</CODE> is out of bounds, an error is
thrown.<P>
@param index - starting element of this data
               item on which the
			   comparison is performed.
@param source - The source for the comparison.
@return A negative value means that this data
        is less than <CODE>source</CODE>. Zero
		means that they are equal. A positive
		value means that this data is greater
		than the <CODE>source</CODE>.
*/

public int compareTo (
	int index,
	VGJDbcs source,
	int sourceIndex,
	int dummy)
	
	throws	
	VGJInvalidIndexException,
	VGJResourceAccessException {

	// The extra int is ignored; this overload only delegates to the three-argument compareTo.
	return compareTo (index, source, sourceIndex);
}
//----------------------------------------
/**
Compares the contents of the data item 
(beginning at element <CODE>index</CODE>) to
the contents of <CODE>source</CODE>. Truncation or
blank filling is performed as appropriate.
If <CODE>index</CODE> is out of bounds, an error is
thrown.<P>
@param index - starting element of this data
               item on which the
			   comparison is performed.
@param source - The source for the comparison.
@return A negative value means that this data
        is less than <CODE>source</CODE>. Zero
		means that they are equal. A positive
		value means that this data is greater
		than the <CODE>source</CODE>.
*/

public int compareTo (
	int index,
	String source)
	
	throws	
	VGJInvalidIndexException,
	VGJResourceAccessException {

// Check index
	checkIndex (index);

// Perform comparison
	char[] data = getCharacters (index);
	// The string's characters are compared as they are, without encoding, against the item's
	// decoded characters.
	char[] sourceData = source.toCharArray ();
	
	return VGJUtil.compareCharArrays (data, sourceData, DBCS_BLANK_CHAR);
}
//--------------------------------------
/**
Returns true if an exact match is found for
the contents of <CODE>source[sourceIndex]</CODE>.
Truncation or blank filling is performed as appropriate.
<P>
If
an exact match is found for this data item beginning
at element <CODE>startIndex</CODE> to the last
occurrence of this data item, then the value
of the EZETST register NUMBERMATCHED is set
to the location of the match, indexed from one.<P>
If <CODE>startIndex</CODE> or <CODE>sourceIndex</CODE>
is out of bounds, an error is thrown.

@param startIndex - starting element for this 
               data item
@param source - source for comparison
@param sourceIndex - index for source
@return True if a match is found.
 */

public boolean contains (
	int startIndex,
	VGJDbcs source,
	int sourceIndex)
	
	throws	
	VGJInvalidIndexException,
	VGJResourceAccessException{

// Check index
	checkIndex (startIndex);
	source.checkIndex (sourceIndex);
	
	// The search value is read once; each element from startIndex to the end of its
	// lowest-dimension row is compared with it.
	char[] data = source.getCharacters (sourceIndex);
	
	try{	
		VGJApp app = this.getApp ();
		int occurs = this.getLowestDimensionOccurs ();
		// limit is the first index of the next row, so the search never crosses into another row.
		// For example, occurs 5 and startIndex 7 give limit 7 + 5 - 2 = 10, checking 7, 8 and 9.
		// occurs must be nonzero or the remainder throws ArithmeticException.
		int limit = startIndex + occurs - (startIndex % occurs);
		
// Compare to next item 
		for (int i = startIndex; i < limit; i++) {
			char[] dataNext = getCharacters (i);
			if (VGJUtil.compareCharArrays (data, dataNext, DBCS_BLANK_CHAR) == 0) {
				// EZETST gets the 1-based position within the row: a match at index 8 with occurs
				// 5 stores 4.
				app.EZETST.assign (0, (i % occurs) + 1);
				return true;
			}
		}
		
		// No match stores 0 in EZETST.
		app.EZETST.assign (0, 0L);
		return false;
	}
	catch (VGJUserOverflowException uoe) {
	}
	
	// Reached only after a VGJUserOverflowException; the result is then false whatever was found,
	// and EZETST may not hold a match position.
	return false;
}
//--------------------------------------
/**
Returns true if an exact match is found for
the contents of <CODE>source</CODE>.
Truncation or blank filling is performed as appropriate.
<P>
If
an exact match is found for this data item beginning
at element <CODE>startIndex</CODE> to the last
occurrence of this data item, then the value
of the EZETST register NUMBERMATCHED is set
to the location of the match, indexed from one.<P>
If <CODE>startIndex</CODE> 
is out of bounds, an error is thrown.

@param startIndex - starting element for this 
               data item
@param source - source for comparison
@return True if a match is found.
 */

public boolean contains (
	int startIndex,
	String source)
	
	throws	
	VGJInvalidIndexException,
	VGJResourceAccessException{

	checkIndex (startIndex);
	
	// Same row-bounded search as the VGJDbcs overload, using the string's characters unencoded.
	char[] data = source.toCharArray ();
	
	try { 
		VGJApp app = this.getApp ();

		int occurs = this.getLowestDimensionOccurs ();
		int limit = startIndex + occurs - (startIndex % occurs);
		
	// Compare to next item
		for (int i = startIndex; i < limit; i++) {
			char[] dataNext = getCharacters (i);
			if (VGJUtil.compareCharArrays (data, dataNext, DBCS_BLANK_CHAR) == 0) {
				app.EZETST.assign (0, (i % occurs) + 1);
				return true;
			}
		}
		
		app.EZETST.assign (0, 0L);
		return false;
	}
	catch (VGJUserOverflowException uoe) {
	}
	
	return false;
}
//----------------------------------------------------
/**
Converts the contents of <CODE>inData</CODE>, starting at
offset <CODE>inOffset</CODE>, from locale-specific
format to be server format and places the result in buffer 
<CODE>outData</CODE> starting at <CODE>outOffset</CODE>. 

 @param inData to convert (local format) 
 @param inOffset in inData 
 @param outData - starting at offset 
 @param outOffset - in outData
 @param byteOrder - of the PC.
 @param encoding - encoding type string
 */

protected void convertFromLocal (
	byte[] inData, 
	int inOffset,
	byte[] outData,
	int outOffset,
	int byteOrder,
	String encoding) 
	throws UnsupportedEncodingException {
// Convert first to Javas unicode bytes.
	int length = getLengthInBytes();

	// An encoding starting with "CSO " selects the Unicode length fix-up below instead of
	// fixDataLength.
	boolean isUnicode = encoding.startsWith ("CSO ");
	boolean isEBCDIC = ! isUnicode && ! CSOStrConverter.isASCIIEncoding (encoding);
	byte[] tmp = new byte[length];
	System.arraycopy(inData, inOffset, tmp, 0, length);
	
	// On a non-ASCII host the item's bytes are wrapped in 0x0E and 0x0F so the default-charset
	// decode in the next step reads them as double-byte.
	if(!VGJDataItem.IS_ASCII){
		byte[] tmpByteTmpArr = new byte[length + 2];
		
		tmpByteTmpArr[0] = SHIFT_OUT;
		System.arraycopy(inData, inOffset, tmpByteTmpArr, 1, length);				
		tmpByteTmpArr[length + 1] = SHIFT_IN;
		tmp = tmpByteTmpArr;
	}
	// Decode with the default charset, then encode into the target encoding.
	tmp = CSOStrConverter.toBytes (new String (tmp), encoding);

// We are going to double-byte but make sure we really do have DB char.

    if (isEBCDIC) {
    	// An EBCDIC target adds its own shift bytes; a leading 0x0E and a trailing 0x0F are
    	// removed so only the double bytes reach outData.
    	int offset = 0;
    	int len = 0;
    	if(tmp[0] == SHIFT_OUT){
    		offset = 1;
    		len = 1;
    	}
    	
    	if(tmp[tmp.length - 1] == SHIFT_IN){
    		len = len + 1;
    	}
    	
    	if(len > 0){
    		byte[] tmpByteTmpArr = new byte[tmp.length - len];
    		System.arraycopy(tmp, offset, tmpByteTmpArr, 0, tmpByteTmpArr.length);
    		tmp = tmpByteTmpArr;
    	}

    }
	
	// A result of any size other than getLengthInBytes() is cut or padded to that size before it
	// is written to outData.
	if (tmp.length != length) {
		if (isUnicode) {
			fixUnicodeDataLength (tmp, outData, outOffset);
		}
		else {
			fixDataLength(tmp, isEBCDIC, outData, outOffset);			
		}
	} 
	else {
		System.arraycopy (tmp, 0, outData, outOffset, length);
	}
	
}    
	
//----------------------------------------------------
/**
Converts the contents of <CODE>inData</CODE>, starting at
offset <CODE>inOffset</CODE>, from server format to local
format (Windows-ANSI) and places the result in buffer 
<CODE>outData</CODE> starting at <CODE>outOffset</CODE>. 

 @param inData to convert (server format) 
 @param inOffset in inData 
 @param outData - starting at offset 
 @param outOffset - in outData
 @param byteOrder - of the PC
 @param encoding - string
 */

protected void convertToLocal (
	byte[] inData, 
	int inOffset,
	byte[] outData,
	int outOffset,
	int byteOrder,
	String encoding) 
	throws UnsupportedEncodingException {

// Convert first to Javas unicode bytes.
	int length = getLengthInBytes();
	String outStr = null;
    
	// CSO Unicode data has no shift bytes, as convertFromLocal writes it.
	boolean isEBCDIC = ! encoding.startsWith ("CSO ") && ! CSOStrConverter.isASCIIEncoding (encoding);
	
    // Stored EBCDIC data holds no shift bytes, so 0x0E and 0x0F are added around it for the
    // converter to read it as double-byte.
    if (isEBCDIC) {
    	byte[] tmp = new byte[length + 2];
        tmp [0] = SHIFT_OUT;
        tmp [length+1] = SHIFT_IN;
        System.arraycopy (inData, inOffset, tmp, 1, length);
        
    	outStr = CSOStrConverter.toString (tmp, encoding);
    }
    else{
    	outStr = CSOStrConverter.toString (inData, inOffset, length, encoding);
    }
    
    // Re-encode in the default charset; on a non-ASCII host the shift bytes this adds are stripped
    // again.
    byte[] bytes = outStr.getBytes ();

    if(!VGJDataItem.IS_ASCII && bytes.length > 0){
  	  int offset = 0;
  	  int len = 0;
  	  if(bytes[0] == SHIFT_OUT){
  		  offset = 1;
  		  len = 1;
  	  }
  	  
  	  if(bytes[bytes.length - 1] == SHIFT_IN){
  		  len = len + 1;
  	  }
  	  
  	  if(len > 0){
  		  byte[] tmpByteTmpArr = new byte[bytes.length - len];
  		  System.arraycopy(bytes, offset, tmpByteTmpArr, 0, tmpByteTmpArr.length);
  		bytes = tmpByteTmpArr;
  	  }
    }
	// Same size rule as convertFromLocal: anything but getLengthInBytes() bytes goes through
	// fixDataLength.
	if (bytes.length != length) {
		fixDataLength(bytes, 
				VGJDataItem.IS_ASCII == false, outData, outOffset);			
	} 
	else {
		System.arraycopy (bytes, 0, outData, outOffset, length);
	}
}    
    
protected void fixUnicodeDataLength (
	byte[] inBytes, 
	byte[] outBytes,
	int outOffset) {
		
	// Writes exactly getLengthInBytes() bytes at outOffset: longer input is cut, shorter input is
	// padded with the byte pair 0x30, 0x00. The break handles an odd leftover count; dataLength 6
	// with 3 input bytes writes 0x30, 0x00 at 3 and 4 and a single 0x30 at 5.
	int dataLength = getLengthInBytes();
	
	if(inBytes.length < dataLength){
		int len = inBytes.length;
		System.arraycopy (inBytes, 0, outBytes, outOffset, len);
		int limit = outOffset + dataLength;
		for (int i = outOffset + len; i < limit; i += 2) {
			outBytes [i] = (byte)0x30;
			if(i + 1 == limit){
				break;
			}
			outBytes [i + 1] = (byte) 0;
		}	
	}else{
		System.arraycopy (inBytes, 0, outBytes, outOffset, dataLength);
	}
}    
//---------------------------------------
/**
Returns the type attributes for this data item.
Format is "DBCS ( numChar )".
<P>
@return Type attributes for this data item.
*/

public String getAttributes () {
	// A length of 4 gives "DBCS (4)".
	return new StringBuffer ("DBCS (").append (
		this.getLength ()).append (")").toString();
}    
//-------------------------------------
/** 
 Returns the CSO type code which corresponds to 
 this 4gl type.
 @return CSO type code
 */
public byte getCSOType () {
	return 3;
}
//---------------------------------------------------
/** 
 Returns the blank for filler.
 @return a String containing the double-byte for filler 
 */
 
protected byte[] getFillerBytes() {
	return DBCS_BLANK_BYTES;
}
//---------------------------------------------------
/** 
 Returns the blank for filler.
 @return a String containing the double-byte for filler 
 */
 
protected char getFillerChar() {
	return DBCS_BLANK_CHAR;
}
//--------------------------------------
/**
 * Gets the number of bytes needed to hold 
 * this data item.
 * @return length in bytes
 */
public int getLengthInBytes() {
	// Two bytes per character, so DBCS (10) occupies 20 bytes.
	return (this.getLength() * 2);
}
/**
 * Returns an int which classifies the 4GL data type for this 
 * data item:
 * <P>
 * @return an int describing the 4GL data type.
 */
public int getType () {
	return 2;
}
/**
 * Gets the multiplier for length of a unicode 
 * string.
 */
protected int getUnicodeExpansionFactor() {
	return 1; 
} 

/**
 * Indicates whether this data item contains all 
 * blanks.
 * @param index - Starting index of operation
 * @return true if this data item contains all blanks.
 * @throws VGJInvalidIndexException
 * @throws VGJResourceAccessException
 */
public boolean isBlank (int index) 
throws 
	VGJInvalidIndexException, 
	VGJResourceAccessException {
	
	checkIndex (index);

	byte[] data = getData(index);
	
	// Checks two bytes at a time against DBCS_BLANK_BYTES, so the data length must be even. Empty
	// data counts as blank. Where DBCS_BLANK_BYTES fell back to {0, 0}, only zero pairs count as
	// blank.
	for(int i = 0; i < data.length; i = i + 2){
		if((data[i] != DBCS_BLANK_BYTES[0])
				||(data[i + 1] != DBCS_BLANK_BYTES[1])){
			return false;
		}
	}
	
	return true;
}
/**
 * Determines if a data item is a DBCS item.
 * @return true if this data item is DBCS.
 * @see com.ibm.vgj.wgs.VGJDataItem#isDoubleByte()
 */
boolean isDoubleByte() {
	return true;
}
//----------------------------------------
} // VGJDbcs
