package com.ibm.vgj.wgs;

/**
 * <B>
 *
 * A VGJUiCha is a VGJCha with attributes: 
 * isModified and isSelected.
 *
 * </B>
 * <P>
 */
public class VGJUiCha extends VGJCha
  implements VGJUiRecordItem {

  public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
  public static final String VERSION = "4.0";

  /**
   * Set from the constructor. Every attribute array has this length, so pos must be 0 to _occurs -
   * 1, or ArrayIndexOutOfBoundsException is thrown.
   */
  private int _occurs = 0;

  /**
   * Null means no input error; any non-null value, even an empty string, means one.
   */
  private String[] _errorMessage = null;
  private boolean[] _isModified = null;
  private boolean[] _isSelected = null;

/**
 * <B>
 *
 * Create an VGJCha record item
 *
 * </B>
 * <P>
 * @param name a name
 * @param occurs number of occurrences
 * @param length the item length in bytes
 */
  public VGJUiCha(
  				String name,
 				VGJApp app, 
 				VGJItemContainer cont,
				int contOffset,
				int occurs,
 				int length,
				int maxDeclLeng,
				int minDeclLeng,
				int runTimeDisplayLeng) {

    super(name, app, cont, contOffset, occurs, length,maxDeclLeng, minDeclLeng,runTimeDisplayLeng);
    // Must be assigned before setAttrClear, which sizes the arrays from it. With occurs 3 the
    // arrays hold positions 0 to 2.
    _occurs = occurs;

    setAttrClear();
  }

  public void assign(int pos, VGJCha item, int maxLeng)
        throws VGJInvalidIndexException,
                VGJResourceAccessException {
   // Each assign overload marks the element selected only after the base store returns; a thrown
   // exception leaves the flag unchanged. None of them sets the modified flag.
   super.assign(pos,item,maxLeng);
    setSelected(pos, true);
  }

  public void assign(int pos, VGJNumInt item, int maxLeng)
        throws VGJInvalidIndexException,
                VGJResourceAccessException {
    
    super.assign(pos,item,maxLeng);
    setSelected(pos, true);
  }

  public void assign(int pos, String item)
        throws VGJInvalidIndexException,
                VGJResourceAccessException {
    
    // This String overload is the one that setInputValue bypasses.
    super.assign(pos,item);
    setSelected(pos, true);
  }
  public void assign(int pos,
                     VGJHex item,
                     int maxLeng)
        throws VGJInvalidIndexException,
                VGJResourceAccessException {
    super.assign(pos,item, maxLeng);
    setSelected(pos, true);
  }

  public void assign(int pos,
                     VGJMix item,
                     int maxLeng)
        throws  VGJInvalidIndexException,
                VGJResourceAccessException {
    super.assign(pos,item, maxLeng);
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
    // Tests only for non-null, which is how the empty string from setInputError registers as an
    // error.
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
    // New arrays replace the old, so all three attributes are reset for every element at once.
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
 */
  public void setInputValue(int pos, String strVal) 
		  	   	throws VGJInvalidIndexException,
			        VGJResourceAccessException,
                   			VGJUserOverflowException,
					VGJItemAssignmentException {
     // Calls the base assign(int, String) directly, not the override above, so a value set from
     // input is not marked selected. The string is stored without numeric conversion.
     super.assign(pos,strVal);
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

    // The bound comes from getOccurs, not _occurs; the loop stays within the arrays only while the
    // two agree.
    int occurs = getOccurs();
    for (int i = 0; i < occurs; i++) {
      setSelected(i, isSelected);
    }

  }
}
