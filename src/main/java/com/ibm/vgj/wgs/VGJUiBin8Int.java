package com.ibm.vgj.wgs;

/**
 * <B>
 *
 * A VGJUiBin8Int is a VGJBin8Int with attributes: 
 * isModified and isSelected.
 *
 * </B>
 * <P>
 */
public class VGJUiBin8Int extends VGJBin8Int
  implements VGJUiRecordItem {

  public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
  public static final String VERSION = "4.0 fp 2";

  /**
   * Copied from the constructor; setAttrClear builds each attribute array with this length. Valid
   * positions are 0 to _occurs - 1, and others throw ArrayIndexOutOfBoundsException.
   */
  private int _occurs = 0;

  /**
   * A null message means no input error; any non-null value, even an empty string, means one.
   */
  private String[] _errorMessage = null;
  private boolean[] _isModified = null;
  private boolean[] _isSelected = null;

/**
 * <B>
 *
 * Create an VGJBin8Int item
 *
 * </B>
 * <P>
 * @param name a name
 * @param occurs number of occurrences
 */
public VGJUiBin8Int(
String name,
VGJApp app,
VGJItemContainer cont,
int contOffset,
int occurs,
int significantIntegerDigits, 
int significantDecimalDigits,
int runTimeMode) {
	super(name,app,cont,contOffset,occurs, significantIntegerDigits,significantDecimalDigits,runTimeMode);
    // Has to be stored before setAttrClear reads it, or the arrays would have length 0. With
    // occurs 2, positions 0 and 1 are valid.
    _occurs = occurs;   

    setAttrClear();
  }

public 	void assign(int pos, long longVal) 
				throws VGJInvalidIndexException, 
						VGJResourceAccessException {
  // Unlike assignMathResult, this overload declares only index and resource exceptions. The flag
  // is set after the base store returns, so a failed store leaves it unchanged.
  super.assign(pos,longVal);
  
  setSelected(pos, true);
}

public 	void assign(int pos, VGJBigNumber number) 
				throws VGJInvalidIndexException, 
						VGJResourceAccessException {
  super.assign(pos,number);
  
  setSelected(pos, true);
}

public
void assignMathResult(int pos, VGJBigNumber vgjBigNum)
     		    throws VGJInvalidIndexException, 
		  		    VGJResourceAccessException, 
					VGJUserOverflowException {
  	// The only assignment override here that declares VGJUserOverflowException. Selection follows
  	// a successful store only.
  	super.assignMathResult(pos, vgjBigNum);
  	setSelected(pos, true);
}

public 	void assignRounded(int pos, VGJBigNumber bigVal) 
				throws VGJInvalidIndexException, 
						VGJResourceAccessException {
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
    // The element-0 defaults need occurs of at least 1; with occurs 0 they throw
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
    // Replacing the arrays clears every element's error, modified and selected state together.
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
    // Selected is set before the base reset, so it stays set if setEmpty throws. Only element 0 is
    // marked.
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
     // Calls the base assign directly, so a value set from a string is not marked selected. A
     // conversion exception stores nothing.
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

    // Loops to getOccurs rather than _occurs; an index beyond the arrays would throw.
    int occurs = getOccurs();
    for (int i = 0; i < occurs; i++) {
      setSelected(i, isSelected);
    }

  }
}
