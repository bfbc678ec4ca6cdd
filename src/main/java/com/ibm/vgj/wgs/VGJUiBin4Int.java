package com.ibm.vgj.wgs;

/**
 * <B>
 *
 * A VGJUiBin4Int is a VGJBin4Int with attributes: 
 * isModified and isSelected.
 *
 * </B>
 * <P>
 */
public class VGJUiBin4Int extends VGJBin4Int
  implements VGJUiRecordItem {

  public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
  public static final String VERSION = "4.0";

  /**
   * Taken from the constructor and used by setAttrClear as the length of every attribute array.
   * Valid positions are 0 to _occurs - 1; others throw ArrayIndexOutOfBoundsException.
   */
  private int _occurs = 0;

  /**
   * Only a null entry means no input error; an empty string still counts as an error.
   */
  private String[] _errorMessage = null;
  private boolean[] _isModified = null;
  private boolean[] _isSelected = null;

/**
 * <B>
 *
 * Create a BinXInt4 item
 *
 * </B>
 * <P>
 * @param name a name
 * @param occurs number of occurrences
 */
  public VGJUiBin4Int(
  				String name, 
				VGJApp app,
				VGJItemContainer cont,
				int contOffset,
				int occurs,
				int significantIntegerDigits, 
				int significantDecimalDigits,
				int runTimeMode) {
	super(name, app, cont, contOffset, occurs, significantIntegerDigits,significantDecimalDigits,runTimeMode);
    // Has to precede setAttrClear, which reads it. With occurs 5 the arrays have length 5 and
    // positions 0 to 4.
    _occurs = occurs;
    setAttrClear();
  }

public
	void assign(int idx, long longNum) 
			 throws VGJInvalidIndexException, 
			 	VGJResourceAccessException,
				VGJUserOverflowException {
  // The base store runs first, so if it throws, the element is not marked selected. The modified
  // flag is left alone by every assignment.
  super.assign(idx, longNum);
  setSelected(idx, true);
}

public 	void assign(int idx, VGJBigNumber bigNum) 
					throws VGJInvalidIndexException, 
							VGJResourceAccessException,
							VGJUserOverflowException {
  super.assign(idx, bigNum);
  setSelected(idx, true);
}

public 	void assignMathResult(int idx, VGJBigNumber bigNum)
					throws VGJInvalidIndexException, 
						VGJResourceAccessException,
						VGJUserOverflowException {
  super.assignMathResult(idx, bigNum);
  setSelected(idx, true);
}

public 	void assignRounded(int idx, VGJBigNumber bigNum) 
					throws VGJInvalidIndexException, 
						VGJResourceAccessException,
						VGJUserOverflowException {
	super.assignRounded(idx, bigNum);
	setSelected(idx, true);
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
    // The element-0 forms require occurs of at least 1; with occurs 0 they throw
    // ArrayIndexOutOfBoundsException.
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
    // Tests only for non-null, which is what lets setInputError flag an error with an empty
    // string.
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
    // Replacing the arrays rather than editing them clears all three attributes for every element
    // in one step.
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
    // The flag is set before the base reset, so a VGJResourceAccessException from setEmpty leaves
    // element 0 selected. Other elements are not marked.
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
     // Goes straight to the base assign, so unlike the overrides above it does not mark the
     // element selected. A conversion exception means nothing is stored.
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

    // Loops to getOccurs, not _occurs. An element beyond the arrays built at construction would
    // throw.
    int occurs = getOccurs();
    for (int i = 0; i < occurs; i++) {
      setSelected(i, isSelected);
    }

  }
}
