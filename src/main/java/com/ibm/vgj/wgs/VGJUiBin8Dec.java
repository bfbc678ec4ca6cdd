package com.ibm.vgj.wgs;

/**
 * <B>
 *
 * A VGJUiBin8Dec is a VGJBin8Dec with attributes: 
 * isModified and isSelected.
 *
 * </B>
 * <P>
 */
public class VGJUiBin8Dec extends VGJBin8Dec
  implements VGJUiRecordItem {

  public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
  public static final String VERSION = "4.0";

  /**
   * Set from the constructor argument. All three attribute arrays have this length, so pos must be
   * from 0 to _occurs - 1 or ArrayIndexOutOfBoundsException is thrown.
   */
  private int _occurs = 0;

  /**
   * Parallel per-element state. A null message means no input error; any non-null value, including
   * an empty string, means one.
   */
  private String[] _errorMessage = null;
  private boolean[] _isModified = null;
  private boolean[] _isSelected = null;

/**
 * <B>
 *
 * Create a BinXDec item
 *
 * </B>
 * <P>
 * @param name a name
 * @param occurs number of occurrences
 * @param length the item length in bytes
 * @param significantIntegerDigits the number of integer digits
 * @param significantDecimalDigits the number of decimal digits
 */
  public VGJUiBin8Dec(
  				String name, 
				VGJApp app,
				VGJItemContainer cont,
				int contOffset,
				int occurs,
				int length,
				int significantIntegerDigits, 
				int significantDecimalDigits,
				int runTimeMode) {
	 super(name, app, cont,contOffset, occurs, length, significantIntegerDigits,significantDecimalDigits,runTimeMode);
    // Must be assigned before setAttrClear, which sizes the arrays from it; otherwise they would
    // have length 0. With occurs 4, positions 0 to 3 are valid.
    _occurs = occurs;   

    setAttrClear();
  }

public 	void assign(int pos, long longVal) 
				throws VGJInvalidIndexException, 
						VGJResourceAccessException, 
						VGJUserOverflowException {
	// Marks the element selected only once the base store has succeeded; an exception leaves the
	// flag as it was. Assignment does not set the modified flag.
	super.assign(pos,longVal);
	setSelected(pos, true);
}

public 	void assign(int pos, VGJBigNumber bigVal) 
				throws VGJInvalidIndexException, 
		  				VGJResourceAccessException, 
		   				VGJUserOverflowException {
	super.assign(pos,bigVal);
	setSelected(pos, true);
}

public 	void assignMathResult(int pos, VGJBigNumber bigVal) 
				throws VGJInvalidIndexException, 
				        VGJResourceAccessException, 
				        VGJUserOverflowException {
  super.assignMathResult(pos, bigVal);
   setSelected(pos, true);
}

public 	void assignRounded(int pos, VGJBigNumber bigVal) 
				throws VGJInvalidIndexException, 
						VGJResourceAccessException, 
						VGJUserOverflowException {
  super.assignRounded(pos, bigVal);
  setSelected(pos, true);
}
/**
 * <B>
 *
 * Clear input error message for item element 0 (default)
 *
 * </B>
 * <P>
 */
  public void clearInputError() {
    // With occurs 0 every element-0 default throws ArrayIndexOutOfBoundsException.
    clearInputError(0);
  }

/**
 * <B>
 *
 * Clear input error message for the specified item element
 *
 * </B>
 * <P>
 * @param pos the item element
 */
  public void clearInputError(int pos) {
    _errorMessage[pos] = null;
  }

/**
 * <B>
 *
 * Return the input error message for item element 0 (default)
 *
 * </B>
 * <P>
 * @return the error message
 */
  public String getErrorMessage() {
    return getErrorMessage(0);
  }

/**
 * <B>
 *
 * Return the input error message for the specified item element
 *
 * </B>
 * <P>
 * @param pos the item element
 * @return the error message
 */
  public String getErrorMessage(int pos) {
    return _errorMessage[pos];
  }

/**
 * <B>
 *
 * Determine whether item has an input error for element 0 (default)
 *
 * </B>
 * <P>
 * @return has input error
 */
  public boolean hasInputError() {
    return hasInputError(0);
  }

/**
 * <B>
 *
 * Determine whether item has an input error for the specified element
 *
 * </B>
 * <P>
 * @param pos the item element
 * @return has input error
 */
  public boolean hasInputError(int pos) {
    // Checks only for null, so the empty string stored by setInputError reports an error here.
    if (_errorMessage[pos] != null)
      return true;
    else
      return false;
  }

/**
 * <B>
 *
 * Determine whether item has been modified for element 0 (default)
 *
 * </B>
 * <P>
 * @return is modified
 */
  public boolean isModified() {
    return isModified(0);
  }

/**
 * <B>
 *
 * Determine whether item has been modified for the specified element
 *
 * </B>
 * <P>
 * @param pos the item element
 * @return is modified
 */
  public boolean isModified(int pos) {

    return _isModified[pos];
  }

/**
 * <B>
 *
 * Determine whether item is selected for element 0 (default)
 *
 * </B>
 * <P>
 * @return is selected
 */
  public boolean isSelected() {
    return isSelected(0);
  }

/**
 * <B>
 *
 * Determine whether item is selected for the specified element
 *
 * </B>
 * <P>
 * @param pos the item element
 * @return is selected
 */
  public boolean isSelected(int pos) {

    return _isSelected[pos];
  }

/**
 * <B>
 *
 * Reset attributes (is selected, has input error)
 *
 * </B>
 * <P>
 */
  public void setAttrClear() {

    // Construct arrays
    _errorMessage = new String[_occurs];
    // Fresh arrays replace the old ones, so error, modified and selected state are all reset for
    // every element at once.
    _isModified = new boolean[_occurs];
    _isSelected = new boolean[_occurs];

    // Initialize
    for (int i=0; i<_occurs; i++) {
      _errorMessage[i] = null;
      _isModified[i] = false;
      _isSelected[i] = false;
    }
  }

/**
 * <B>
 *
 * Reset the item to "empty" and sets the selected flag to true for
 * element 0.
 *
 * </B>
 * <P>
 *
 * @exception VGJResourceAccessException  resource access error has occurred
 */
  public void setEmpty() 
        throws VGJResourceAccessException {
    // Selected is set before the base reset, so it remains set if setEmpty throws. Only element 0
    // is marked.
    setSelected(true);
    super.setEmpty();
  }

/**
 * <B>
 *
 * Flag an input error for element pos; the message itself is not stored
 *
 * </B>
 * <P>
 *
 * @param pos the item element
 * @param msg the error message
 * @param errorTime message arguments
 */
  public void setInputError(int pos, String msg, Object[] errorTime) {
        _errorMessage[pos] = (msg != null) ? msg : new String();
   }

/**
 * <B>
 *
 * Flag an input error for element 0
 *
 * </B>
 * <P>
 *
 * @param msg the error message
 * @param errorTime message arguments
 */
  public void setInputError(String msg, Object[] errorTime) {
    setInputError(0, msg, errorTime);
  }

/**
 * <B>
 *
 * This method takes in a string and sets 
 * the value for the item argument
 *
 * </B>
 * <P>
 * Allows the user to set the item element from a String.
 *
 *     @param  pos  the item element
 *     @param  strVal value
 * @exception VGJResourceAccessException  resource access error has occurred
 * @exception VGJInvalidIndexException  an invalid index was used
 * @exception VGJItemAssignmentException  invalid numeric string
 */
   public void setInputValue(int pos, String strVal) 
		  	   	throws VGJInvalidIndexException,
			        VGJResourceAccessException,
                   			VGJUserOverflowException,
					VGJItemAssignmentException {
     // Uses the base assign, not the override, so input from a string leaves the selected flag
     // unchanged. If the conversion throws, the element keeps its old value.
     super.assign(pos,VGJUtil.toVGJBigNumber(strVal));
   }

/**
 * <B>
 *
 * Set input modified flag for element pos
 *
 * </B>
 * <P>
 * @param pos the item element
 * @param isModified true, if input has been modified
 */
  public void setModified(int pos, boolean isModified) {

    _isModified[pos] = isModified;

  }

/**
 * <B>
 *
 * Set input modified flag for element 0
 *
 * </B>
 * <P>
 * @param isModified true, if input has been modified
 */
  public void setModified(boolean isModified) {

    setModified(0, isModified);
  }

/**
 * <B>
 *
 * Set is selected flag for element pos
 *
 * </B>
 * <P>
 * @param pos the item element
 * @param isSelected true, if item is selected
 */
  public void setSelected(int pos, boolean isSelected) {

    _isSelected[pos] = isSelected;
  }

/**
 * <B>
 *
 * Set is selected flag for element 0
 *
 * </B>
 * <P>
 * @param isSelected true, if item is selected
 */
  public void setSelected(boolean isSelected) {

    setSelected(0, isSelected);
  }

/**
 * <B>
 *
 * Set is selected flag for all occurrences
 *
 * </B>
 * <P>
 * @param isSelected true, if item is selected
 * @exception VGJResourceAccessException  resource access error has occurred
 */
  public void setSelectedAll(boolean isSelected) 
        throws VGJResourceAccessException {

    // The bound is getOccurs, not _occurs; the loop stays within the arrays only while the two
    // match.
    int occurs = getOccurs();
    for (int i = 0; i < occurs; i++) {
      setSelected(i, isSelected);
    }

  }
}
