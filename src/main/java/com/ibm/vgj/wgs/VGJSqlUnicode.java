package com.ibm.vgj.wgs;

/**
	A Unicode item with an SQL two-byte null indicator per array element.
 */
public class VGJSqlUnicode extends VGJUnicode implements VGJSqlItem {
	
	private short[] nullIndicator;
	/**
	 * Starts equal to the declared length and changes only through setActualLength.
	 */
	private int actualLength;

	/**
		Creates a new VGJSqlUnicode from the specified values; arguments are
		the same as those defined by the corresponding superclass constructor.
	 */
	public VGJSqlUnicode(
		String iName,
		VGJApp iApp,
		VGJItemContainer iParent,
		int iLevel,
		int iOccurs,
		int iOccursOffset,
		int iPhysicalOffset,
		int iLogicalOffset,
		int iLength) {

		super(
			iName,
			iApp,
			iParent,
			iLevel,
			iOccurs,
			iOccursOffset,
			iPhysicalOffset,
			iLogicalOffset,
			iLength);
		
		// The actual length begins as the full declared length.
		setActualLength(iLength);
		
		nullIndicator = new short[iOccurs];
	}
	
	/**
		Returns the actual length
	 */
	public int getActualLength() {
		return(actualLength);
	}
	
	/**
		Returns the null indicator for the specified array element
	 */
	public short getNullIndicator(int index) {

		return nullIndicator[index];
	}

	/**
		Returns true if specifed array element is NULL; otherwise returns false
	 	
	 	@see VGJSqlItem#isNull
	 */
	public boolean isNull(int actualIndex) throws VGJInvalidIndexException {
				
		try { checkIndex(actualIndex); } catch (
			VGJResourceAccessException rax) { }

		return (nullIndicator[actualIndex] == (short)-1);
	}
	
	/**
		Returns true if the null indicator of the specified array element is
		positive, i.e. the value was truncated
	 */
	public boolean isTrunc(int actualIndex) throws VGJInvalidIndexException { 
		
		try { checkIndex(actualIndex); } catch (
			VGJResourceAccessException rax) { }
			
		// A positive indicator marks truncation. Because NULL is -1, a NULL element is never
		// reported as truncated.
		return (nullIndicator[actualIndex] > (short)0);
	}

	/**
		Calls <code>setNull</code> after setting the indexed value
	 */
	 protected void itemChanged(int i) {
																				
		super.itemChanged(i);
		
		// Setting data always means that value is NOT NULL!!
		try { setNull(i, false); } catch (VGJInvalidIndexException iix) { 
			// We shouldn't get here
		} 
	}

	/**
		Sets the actual length
	 */
	public void setActualLength(int len) {
		actualLength = len;
	}

	/**
		Sets the null indicator for the indexed array element. Setting an
		element to null also empties the item.
		
		@see VGJSqlItem#setNull
	 */
	public void setNull(int index, boolean none) throws 
		VGJInvalidIndexException {
		
		try {	
			checkIndex(index);
	
			if (none) {
				// An element that is already NULL is not emptied again. The indicator is set to -1
				// after setEmpty, so it stays -1 even if emptying reports a change that resets it
				// to 0.
				if (nullIndicator[index] != -1){
					setEmpty();
					nullIndicator[index] = -1;					
				}
			} else
				nullIndicator[index] = 0;
		} catch (VGJResourceAccessException rax) { }
	}
	                 

	/**
		Sets the null indicator for the indexed array element.
		
		@see VGJSqlItem#setNullIndicator
	 */
	public void setNullIndicator(int index, short nullInd) {
		// There is no index check here; an index outside the array throws
		// ArrayIndexOutOfBoundsException.
		nullIndicator[index] = nullInd;
	}
	
}
