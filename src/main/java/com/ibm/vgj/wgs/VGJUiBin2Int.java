package com.ibm.vgj.wgs;

/**
 * UI record item for a "binary 2" integer.  Keeps an
 * error message and the modified and selected flags for each
 * occurrence.
 */
public class VGJUiBin2Int extends VGJBin2Int implements VGJUiRecordItem {
	public static final String COPYRIGHT = "(C) Copyright " + "IBM Corp. 1999";
	public static final String VERSION = "4.0";
	
	/**
	 * Set once in the constructor. All three per-occurrence arrays are sized by it, so valid
	 * occurrence indexes are 0.._occurs-1.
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
     */
	public VGJUiBin2Int(
					String name, 
					VGJApp appRef,
					VGJItemContainer parentRef, 
					int level, 
					int occurs,
					int lenByte,				
					int logicalOffset, 
					int occursOffset) {
	
		super(
				name, 
				appRef,
				parentRef, 
				level, 
				occurs,
				lenByte,				
				logicalOffset, 
				occursOffset);
		_occurs = occurs;
		// Allocates the error, modified and selected arrays before any assignment can mark an
		// occurrence.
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
		// Set after the value is stored, so a failed assignment leaves the selected flag
		// untouched.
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
								VGJUserOverflowException {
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
    	// Clears only this occurrence. The other error slots stay as they are.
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
		// A non-null message slot is what counts as an input error.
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
		// Fresh arrays on every call reset all flags at once. The loop writes the same null and
		// false values the new arrays already contain.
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
		// Marks only occurrence 0 as selected, whatever the occurs count.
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
		// Bypasses this class's own assign, so user input converted here does not change the
		// selected flag.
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
    	// The index is bounded only by the array, which has _occurs entries.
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
		// The bound comes from getOccurs(), while the arrays come from _occurs, so both must hold
		// the same count.
		for(int i = 0, occurs = getOccurs(); i < occurs; i++) {
			setSelected(i, state);
		}
	}
}
