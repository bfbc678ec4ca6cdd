package com.ibm.vgj.wgs;

//************************************************************
/**
<b>VGJEZEDEST</b> - The server-side <B>EZEDEST</B> register.

<P>The content of this class is not considered to be an external API.
Direct use of this class is not supported. Aspects of this class may
change without notice.
<P>
*/
public class VGJEZEDEST extends VGJCha {

	
	/**
	 * EZEDEST keeps no value of its own: every read and write goes to the physical file name of
	 * this record.
	 */
	private VGJFileRecord container;
//----------------------------------------------
/* Constructor for VGJEZEDEST.
**/

public VGJEZEDEST(
	VGJApp app,
	VGJFileRecord parent) {
	
	// One occurrence and zero length: the value lives in container, not in item storage.
	super ("EZEDEST", app, null, 77, 1, 0, 0, 0, 0);
	container = parent;
}
/**
 * Left empty because there is no item storage to cache.
 */
protected void allocCache () {

}
/**
 * Parent data item of the EZEDEST register.
 * @return container
 */
public VGJItemContainer getContainer () {
	return container;
}

/**
 * Converts the specified VGJCha to the new string value of this data item
 *  
 * @param index instance index of this Data Item to change
 * @param source a VGJCha source to get data from
 * @param sourceIndex instance index of the source's data item to 
 * get data from
 * @throws VGJInvalidIndexException
 * @throws VGJResourceAccessException
 */

public void assign (int index, VGJCha source, int sourceIndex)
	throws VGJInvalidIndexException, VGJResourceAccessException {
		// Only the source index is checked; index is ignored because the register has a single
		// value. The source's string form becomes the file name with no padding or truncation.
		source.checkIndex(sourceIndex);
		this.setPhysicalFileName(source.toString(sourceIndex));
}

/**
 * Converts the specified VGJHex to the new string value of this data item.
 *  
 * @param index instance index of this Data Item to change
 * @param source a VGJHex source to get data from
 * @param sourceIndex instance index of the source's data item 
 * to get data from
 * 
 * @throws VGJInvalidIndexException
 * @throws VGJResourceAccessException
 * @see VGJChaItem#assign(int, VGJHex, int)
 */

public void assign (int index, VGJHex source, int sourceIndex)
	throws VGJInvalidIndexException,
	VGJResourceAccessException{
		
		// Same behaviour as the VGJCha overload.
		source.checkIndex(sourceIndex);
		this.setPhysicalFileName(source.toString(sourceIndex));
}
/**
 * Converts the specified VGJMix to the new string value of this data item
 *
 * @param index instance index of this Data Item to change
 * @param source a VGJMix source to get data from
 * @param sourceIndex instance index of the source's data item to get 
 * data from
 * @throws VGJInvalidIndexException
 * @throws VGJResourceAccessException
 */
public void assign (int index, VGJMix source, int sourceIndex)
	throws VGJInvalidIndexException,
	VGJResourceAccessException{

		// Same behaviour as the VGJCha overload.
		source.checkIndex(sourceIndex);
		this.setPhysicalFileName(source.toString(sourceIndex));
}



/**
 * Converts the specified VGJNumInt to the new string value of this data item
 * by taking the external form of the VGJNumIntdata item and using it 
 * as the new string.
 *  
 * @param index instance index of this Data Item to change
 * @param source a VGJNumInt or VGJInt4 source to get data from
 * @param sourceIndex instance index of the source's data item to get data 
 * from
 * @throws VGJInvalidIndexException
 * @throws VGJResourceAccessException
 */

public void assign (int index, VGJNumInt source, int sourceIndex)
	throws VGJInvalidIndexException, VGJResourceAccessException {
		source.checkIndex(sourceIndex);
		// The numeric item's external character form becomes the file name.
		this.setPhysicalFileName(new String(source.toCharArray(sourceIndex)));
	
		}
	
/**
 * Assigns the contents of the data item
 * beginning at element <CODE>index</CODE>
 * with the contents of <CODE>source</CODE>.
 * <P>
 * @param index - element on which operation is performed.
 * @param source - Java string, source of the assignment.
 * @throws VGJResourceAccessException: assignment exception
 */

public void assign (
	int index,
	String source)
	
	throws VGJResourceAccessException  {
        
		// No index check; the string is stored unchanged.
		this.setPhysicalFileName(source);
	
}

/**
 * Assigns the contents of the data item
 * at <CODE>index</CODE>
 * with the contents of <CODE>data</CODE>.
 * <P>
 * @param index - starting element of this data
               item on which the
	       operation is performed.
@param data - The source of the assignment.
 * @throws VGJInvalidIndexException
 * @throws VGJResourceAccessException
 */

public void assign (
	int index,
	VGJRecord data)
	
	throws VGJInvalidIndexException, VGJResourceAccessException  {

	// The record bytes are decoded with the default charset.
	this.setPhysicalFileName(new String(data.getBytes(3)));

}

/**
Compares the contents of this data item to the
contents of <CODE>source</CODE>.
Truncation or blank filling is performed as appropriate.
If <CODE>sourceIndex</CODE>
is out of bounds, an error is thrown.<P>
@param index - starting element of this data
               item on which the comparison is performed.
@param source - The source for the comparison.
@param sourceIndex - The source's starting
                     element.
@return A negative value means that this data
        is less than <CODE>source</CODE>. Zero
		means that they are equal. A positive
		value means that this data is greater
		than the <CODE>source</CODE>.
*/

public int compareTo (
	int index,
	VGJCha source,
	int sourceIndex)
	
	throws	
	VGJInvalidIndexException,
	VGJResourceAccessException {

// Check index
	source.checkIndex (sourceIndex);

// Perform comparison
	byte[] data = this.getPhysicalFileName().getBytes();
	// The file name is encoded with the default charset and compared with the source's raw item
	// bytes, using VGJChaItem.BLANK_CHAR_BYTE as the pad value.
	byte[] sourceData = source.getData (sourceIndex);
	
	return VGJUtil.compareByteArrays (data, sourceData, VGJChaItem.BLANK_CHAR_BYTE);
}
/**
 * Compares this data item to the source string.
 * Truncation and/or padding will occur as necessary.
 * @param index - starting element of this item
 * @param source - Java string, source of comparison
 * @return negative if this data is less than source, 0 if equal,
 * positive if greater
 * @throws VGJResourceAccessException
 */

public int compareTo (
	int index,
	String source) throws VGJResourceAccessException  {
        
		byte[] data = this.getPhysicalFileName().getBytes();
		byte[] sourceData = source.getBytes();

		return VGJUtil.compareByteArrays(data, sourceData, VGJChaItem.BLANK_CHAR_BYTE);    
}


/**
 * Gets the internal character array. 
 * @param index - index of the EZEDEST character array
 * @return characters of the physical file name
 */
char[] getCharacters (int index) throws VGJResourceAccessException {
	// index is ignored; the file name is read from container on every call.
	return getPhysicalFileName().toCharArray();
}
/**
 * Gets the name of this data item qualified by the
 * name of its container.
 * <P>
 * @return Qualified name of this data item.
 */

public String getQualifiedName () {
	// A record named FILE1 gives FILE1.EZEDEST.
	return new StringBuffer ()
	.append (container.getName()).append(".EZEDEST").toString();
}

/**
 * Checks to see if this data item is all blanks.   
 * @param index
 * @return true if it is all blanks
 * @throws VGJResourceAccessException
 */
public boolean isBlank (int index) throws VGJResourceAccessException {
	char[] thisData = getPhysicalFileName().toCharArray();
	// Only ' ' counts as blank, and an empty file name is blank.
	for (int i = 0; i < thisData.length; i++) {
		if (thisData[i] != ' ') 	
			return false;
	}
	return true;
}
//---------------------------------------
public String getPhysicalFileName() throws VGJResourceAccessException {
	return container.getPhysicalFileName();
}
/**
 * Sets the physical file name to blank. 
 *
 */
public void setEmpty ()  throws VGJResourceAccessException {
	// A single blank, which isBlank reports as blank.
	this.setPhysicalFileName(" ");
}
//---------------------------------------
public void setPhysicalFileName(String name)
	throws VGJResourceAccessException {
	// Container is updated first, then itemChanged(0) is signalled for the register's only
	// occurrence.
	container.setPhysicalFileName(name);
	itemChanged(0);	
}

/**
 * Gets the internal EZEDEST register as bytes
 * @param index - used only because this is part of an 
 * overridden method in superclass
 * @return byte array representation of EZEDEST
 */
protected byte[] getData(int index)
	throws VGJResourceAccessException {
		return this.getPhysicalFileName().getBytes();
}

/**
 * Converts the physical file name to a byte array.
 * @param index - used only because this is part of an
 * overridden method in superclass
 * @return byte array representation of EZEDEST
 * 
 * @see com.ibm.vgj.wgs.VGJChaItem#toByteArray(int)
 */
public byte[] toByteArray(int index)
		throws VGJResourceAccessException {
	// getData and toByteArray both encode with the default charset, so their length follows the
	// name, not a fixed item length.
	return this.getPhysicalFileName().getBytes();

}
/**
 * Obtain set of characters in EZEDEST register 
 * @param index -- used only because this is part of an 
 * overridden method in superclass
 * @return stream of characters of EZEDEST
 * @throws VGJResourceAccessException
 * 
 * @see com.ibm.vgj.wgs.VGJChaItem#toCharArray(int)
 */
public char[] toCharArray (int index) throws VGJResourceAccessException {
	return this.getPhysicalFileName().toCharArray();

}
/**
 * Get full string representation of the EZEDEST register
 * @param index -- used only because this is part of an 
 * overridden method in superclass
 * @return full string representation of EZEDEST register.
 * @throws VGJResourceAccessException
 * 
 * @see com.ibm.vgj.wgs.VGJChaItem#toString(int)
 */
public String toString (int index) throws VGJResourceAccessException {
	return this.getPhysicalFileName();

}
//	-----------------------------------------

} // VGJEZEDEST
