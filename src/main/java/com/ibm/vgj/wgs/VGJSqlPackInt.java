package com.ibm.vgj.wgs;

/**
 * A packed integer item with an SQL two-byte null indicator per array
 * element. This class extends VGJPackInt in order to provide handling for
 * the item's corresponding SQL null indicator (@see #setNull).
 */
public class VGJSqlPackInt extends VGJPackInt implements VGJSqlItem {
	
	/**
	 * One indicator per array element. -1 marks NULL and 0 marks not NULL; setNullIndicator can
	 * store any other value unchanged.
	 */
	private short[] nullIndicator;
	
	/**
		Creates a new VGJSqlPackInt from the specified values; arguments are the
		same as those defined by the corresponding superclass constructor. 
	 */
	public VGJSqlPackInt(
		String iName,
		VGJApp iApp,
		VGJItemContainer iParent,
		int iLevel,
		int iOccurs,
		int iOccursOffset,
		int iPhysicalOffset,
		int iLogicalOffset,
		int iLength) {

		super(iName, iApp, iParent, iLevel, iOccurs, iOccursOffset, 
				iPhysicalOffset, iLogicalOffset, iLength);
		// Create a null indicator array
		nullIndicator = new short[iOccurs];
		
	}
	
	

	/**
		Returns true if specifed array element is NULL; otherwise returns false
	 	
	 	@see VGJSqlItem#isNull
	 */
	public boolean isNull(int actualIndex) throws VGJInvalidIndexException {
		
		try { checkIndex(actualIndex); } catch (
			VGJResourceAccessException rax) { }
		
		// Only an indicator of exactly -1 counts as NULL. Any other value, positive ones included,
		// reads as not NULL.
		return nullIndicator[actualIndex] == (short)-1;
	}


	/**
		Returns the null indicator for the specifed array element
	 */
	public short getNullIndicator(int index) {

		return nullIndicator[index];
	}
		
	/**
		Calls <code>setNull</code> after setting the indexed value
	 */
	 protected void itemChanged(int i) {

		// Any change to an element's value resets its indicator to 0, so the element stops being
		// NULL.
		super.itemChanged(i);
		
		// Setting data always means that value is NOT NULL!!
		try { setNull(i, false); } catch (VGJInvalidIndexException iix) { 
			// We shouldn't get here
		} 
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
