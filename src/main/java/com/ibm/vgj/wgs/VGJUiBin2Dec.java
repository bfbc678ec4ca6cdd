package com.ibm.vgj.wgs;

/**
 * UI record item for a "binary 2" decimal number.  Keeps an
 * error message and the modified and selected flags for each
 * occurrence.
 */
public class VGJUiBin2Dec extends VGJBin2Dec implements VGJUiRecordItem {
	public static final String COPYRIGHT =
		"(C) Copyright " + "IBM Corp. 1999";
	public static final String VERSION = "4.0";


	/**
	 * Fixed at construction. The three flag arrays have this length, so occurrence indexes must
	 * lie in 0.._occurs-1 or access throws ArrayIndexOutOfBoundsException.
	 */
	private int _occurs = 0;
	private String _errorMessage[] = null;
	private boolean _isModified[] = null;
	private boolean _isSelected[] = null;

    /**
     *  Constructor
     *
     * @param name String
     * @param appRef VGJApp
     * @param parentRef VGJItemContainer
     * @param level int
	 * @param occurs int
	 * @param lenByte int
     * @param logicalOffset int
     * @param occursOffset int
     * @param decimalCount int
     */
    public VGJUiBin2Dec(
					String name, 
					VGJApp appRef,
					VGJItemContainer parentRef, 
					int level, 
					int occurs,
					int lenByte,				
					int logicalOffset, 
					int occursOffset,
					int decimalCount) {
	
		super	(
				name, 
				appRef,
				parentRef, 
				level, 
				occurs,
				lenByte,				
				logicalOffset, 
				occursOffset,
				decimalCount);
		_occurs = occurs;
		// The flag arrays must exist before any assign marks an occurrence as selected.
		setAttrClear();
    }
	
	/**
     * Assignment from a long; marks the occurrence as selected.
     *
     * @param occurrence int
     * @param longNumber long
     * @exception VGJInvalidIndexException
     * @exception VGJResourceAccessException
     * @exception VGJUserOverflowException
     */
    public void assign(int occurrence, long longNumber) 
		throws 
			VGJInvalidIndexException,
			VGJResourceAccessException,
			VGJUserOverflowException {

		super.assign(occurrence, longNumber);
		// Marked only after the value is stored. If super.assign throws, the flag keeps its old
		// value.
		setSelected(occurrence, true);
    }

	/**
     * Assignment from a VGJBigNumber; marks the occurrence as selected.
     *
     * @param occurrence int
     * @param bigNumber com.ibm.vgj.util.VGJBigNumber
     * @exception VGJInvalidIndexException
     * @exception VGJResourceAccessException
     * @exception VGJUserOverflowException
     */
    public void assign(int occurrence, VGJBigNumber bigNumber) 
		throws 
			VGJInvalidIndexException,
			VGJResourceAccessException,
			VGJUserOverflowException {

		super.assign(occurrence, bigNumber);
		setSelected(occurrence, true);
    }

	/**
     * Utility Assignment method for math results.
     *
     * @param occurrence int
     * @param bigNumber com.ibm.vgj.util.VGJBigNumber
     * @exception VGJInvalidIndexException
     * @exception VGJResourceAccessException
     * @exception VGJUserOverflowException
     */
	public void assignMathResult(int occurrence, VGJBigNumber bigNumber) 
				throws VGJInvalidIndexException, 
							VGJResourceAccessException, 
							VGJUserOverflowException {
		super.assignMathResult(occurrence, bigNumber);
		setSelected(occurrence, true);
	}

    /**
     * Rounded assignment; marks the occurrence as selected.
     *
     * @param occurrence int
     * @param bigNumber VGJBigNumber
     * @exception VGJInvalidIndexException
     * @exception VGJResourceAccessException
     * @exception VGJUserOverflowException
     */
	public void assignRounded(int occurrence, VGJBigNumber bigNumber) 
			throws VGJInvalidIndexException, 
								VGJResourceAccessException,
								VGJUserOverflowException{
		super.assignRounded(occurrence, bigNumber);
		setSelected(occurrence, true);
	}

    /**
     * Clears the input error of the first occurrence.
     */
    public void clearInputError() {
    	clearInputError(0);
    }

    /**
     * Clears the input error of an occurrence.
     *
     * @param occurrence int
     */
    public void clearInputError(int occurrence) {
    	// Affects only this occurrence's error slot.
    	_errorMessage[occurrence] = null;
    }

    /**
     * Returns the error message of the first occurrence.
     *
     * @return java.lang.String
     */
    public String getErrorMessage() {
    	return getErrorMessage(0);
    }

    /**
     * Returns the error message of an occurrence.
     *
     * @param occurrence int
     * @return java.lang.String
     */
    public String getErrorMessage(int occurrence) {
    	return _errorMessage[occurrence];
    }

    /**
     * Returns true if the RecordItem has an input error
     */
    public boolean hasInputError() {
    	return hasInputError(0);
    }

    /**
     * Returns true if the RecordItem has an input error
     *
     * @param occurrence int
     * @return boolean
     */
    public boolean hasInputError(int occurrence) {
		// An occurrence has an input error exactly when its message slot is non-null.
		if (_errorMessage[occurrence] != null){
			return true;
		} else {
			return false;
		}
    }

    /**
     * Returns the flag indicating if the RecordItem has been
     * modified by the user.
     *
     * @return boolean
     */
    public boolean isModified() {
    	return isModified(0);
    }

    /**
     * Returns the flag indicating if the RecordItem has been
     * modified by the user.
     *
     * @param occurrence int
     * @return boolean
     */
    public boolean isModified(int occurrence) {
    	return _isModified[occurrence];
    }

    /**
     * Returns a flag indicating if the RecordItem has been selected
     * by the user.
     *
     * @return boolean
     */
    public boolean isSelected() {
    	return isSelected(0);
    }

    /**
     * Returns a flag indicating if the RecordItem has been selected
     * by the user.
     *
     * @param occurrence int
     * @return boolean
     */
    public boolean isSelected(int occurrence) {
    	return _isSelected[occurrence];
    }

	/**
     * Sets the internal (GUI) data fields to default values.
     * This method should never be called by the user.
     */
    public void setAttrClear() {
		// New arrays are allocated on every call, so this resets every flag for every occurrence.
		// The loop only repeats the values new arrays already hold.
		_errorMessage = new String[_occurs];
		_isModified = new boolean[_occurs];
		_isSelected = new boolean[_occurs];
		for (int i=0; i < _occurs; i++ ) {
			_errorMessage[i] = null;
			_isModified[i] = false;
			_isSelected[i] = false;
		}
    }

    /**
     * Marks the first occurrence as selected and empties the item.
     *
     * @exception VGJResourceAccessException
     */
    public void setEmpty() throws VGJResourceAccessException {
		// Only occurrence 0 is marked, even when the item has several occurrences.
		setSelected(true);
		super.setEmpty();
    }

    /**
     * Marks an occurrence as having an input error.
     *
     * @param occurrence int
     * @param errorMessage java.lang.String
     * @param errorParams Object[]
     */
    public void setInputError(int occurrence, String errorMessage, Object errorParams[] ) {
    	_errorMessage[occurrence] = (errorMessage != null) ? errorMessage : new String();
    }

    /**
     * Marks the first occurrence as having an input error.
     *
     * @param errorMessage java.lang.String
     * @param parms Object[]
     */
    public void setInputError(String errorMessage, Object parms[]) {
    	setInputError(0, errorMessage, parms);
    }

	/**
	 * Converts the string to a number and assigns it to the
	 * occurrence without marking it as selected.
	 */
	public void setInputValue( int occurrence, String value) 
		throws 
			VGJInvalidIndexException, 
			VGJResourceAccessException, 
			VGJUserOverflowException, 
			VGJItemAssignmentException {
		// Calls the parent assign directly, skipping this class's override, so the selected flag
		// is left as it was.
		super.assign(occurrence, VGJUtil.toVGJBigNumber(value));
	}


    /**
     * Sets the flag that indicates whether or not the
     * RecordItem has been modified by the user.
     *
     * @param occurrence int
     * @param bool boolean
     */
    public void setModified(int occurrence, boolean bool) {
    	// No bounds check beyond the array's own, so the index must be below _occurs.
    	_isModified[occurrence] = bool;
    }

    /**
     * Sets the modified flag of the first occurrence.
     *
     * @param bool boolean
     */
    public void setModified(boolean bool) {
    	setModified(0, bool);
    }

    /**
     * Sets the flag that indicates if the RecordItem has been
     * selected by the user.
     *
     * @param occurrence int
     * @param bool boolean
     */
    public void setSelected(int occurrence, boolean bool) {
    	_isSelected[occurrence] = bool;
    }

    /**
     * Sets the selected flag of the first occurrence.
     *
     * @param bool boolean
     */
    public void setSelected(boolean bool) {
    	setSelected(0, bool);
    }

	/**
	 * Set all occurrences of record item
	 */
	public void setSelectedAll(boolean state) 
		throws VGJResourceAccessException {
		// Loops to getOccurs() while the arrays are sized by _occurs. The two must agree for every
		// index to be valid.
		for(int i = 0, occurs = getOccurs(); i < occurs; i++) {
			setSelected(i, state);
		}
	}
}
