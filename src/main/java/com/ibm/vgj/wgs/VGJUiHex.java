package com.ibm.vgj.wgs;

/**
 * Hex record item for the user interface that keeps, for each occurrence, an error message, a
 * modified flag and a selected flag.
 */
public class VGJUiHex extends VGJHex implements VGJUiRecordItem
{  
    public static final String COPYRIGHT = "(C) Copyright Example Company 1999";
    public static final String VERSION   = "4.0";
    private int       _occurs     = 0;
    private String [] _errorMessage = null;
    private boolean[] _isModified = null;
    private boolean[] _isSelected = null;

/**
 ** Instantiates a VGJUiHex object.
 **/
public  VGJUiHex(         
           String        name,
           VGJApp        app,
           VGJItemContainer itemContainer, 
           int           initIndex, 
           int           occurs,
           int           buf,
           int           len,
           int           digits,
           int           javaType)
{
	super (name, app, itemContainer, initIndex, occurs,
		   buf, len, digits, javaType);
	// The field initializer for _occurs runs only after super returns, so the count is stored
	// here, before setAttrClear sizes the arrays from it.
	_occurs = occurs;
	setAttrClear();
}

/**
 ** Assigns a value from a character-like source.
 **/
public void
assign(
           int           index,        // index of the record item.
           VGJCha        source,       // VGJCha source 
           int           source_index) // index of the source item.
            
   throws VGJInvalidIndexException, VGJItemAssignmentException, VGJResourceAccessException            
{
	// The selected flag is set only after the superclass assignment returns; if that throws, the
	// flag keeps its old value.
	super.assign(index, source, source_index);
	setSelected(index, true);
}

/**
 ** Assigns a value from a Hex source.
 **/
public void
assign(
           int           index,        // index of the record item.
           VGJHex        source,       // VGJHex source 
           int           source_index) // index of the source item.
 
   throws VGJInvalidIndexException, VGJResourceAccessException        
{
	super.assign(index, source, source_index);
	setSelected(index, true);
}

/**
 ** Assigns a value from a character-like source.
 **/
public void
assign(
           int           index,
           String        val)
    throws VGJInvalidIndexException, VGJItemAssignmentException, VGJResourceAccessException 
{
	super.assign(index, val);
	setSelected(index, true);
}

/**
 ** Assigns a value as a result of a math calculation.
 **/
public void
assignMathResult(
           int           index,
           double        val)
   throws VGJInvalidIndexException, VGJItemAssignmentException, VGJResourceAccessException, VGJUserOverflowException 
{
	// A HEX item takes no numbers: the data item rejects the assignment.
	super.assign(index, (long) val);
	setSelected(index, true);
}

/**
 ** Clears error messages.
 **/
public void clearInputError()
{
	// The no-index forms address occurrence 0 and throw ArrayIndexOutOfBoundsException when occurs
	// is 0.
	clearInputError(0);
}

public void clearInputError(int index)
{
	_errorMessage[index] = null;
}

/**
 ** Gets the error messages.
 **/
public String getErrorMessage()
{
	return getErrorMessage(0);
}

public String getErrorMessage(int index)
{
	return _errorMessage[index];
}

/**
 ** Determines if the item has an input error.
 **/
public boolean hasInputError()
{
	return hasInputError(0);
}

public boolean hasInputError(int index)
{
	// Any non-null entry counts as an error, an empty string included.
	if( _errorMessage[index] != null ) return true;
	else return false;
}

/**
 ** Determines if the item has been modified.
 **/
public boolean isModified()
{
	return isModified(0);
}

public boolean isModified(int index)
{
	return _isModified[index];
}

/**
 ** Determines if the item has been selected.
 **/
public boolean isSelected()
{
	return isSelected(0);
}

public boolean isSelected(int index)
{
	return _isSelected[index];
}

/**
 ** Clears variables 
 **/
public void setAttrClear()
{
	boolean flag = false;
	// New arrays discard every earlier message and flag; valid indexes run from 0 to occurs - 1.
	_errorMessage = new String[_occurs];
	_isModified = new boolean[_occurs];
	_isSelected = new boolean[_occurs];
	for (int i = 0; i < _occurs; i++) {
	    _errorMessage[i] = null;
	    _isModified[i] = flag;
	    _isSelected[i] = flag;
	}
}

/**
 ** Sets the item to null.
 **/
public void setEmpty()
    throws VGJResourceAccessException
{
	// Occurrence 0 is marked before clearing, so the flag stays set even if super.setEmpty throws.
	setSelected(true);
	super.setEmpty();
}

/**
 ** Sets the error messages.
 **/
public void
setInputError(
           int           index,   // index of the record item.
           String        message,
           Object []     args)  
{
	_errorMessage[index] = (message != null) ? message : new String();
}

public void
setInputError(
           String        message,
           Object []     args) 
{
    setInputError(0, message, args);
}

/**
 ** Set an input value by using the input formatter.
 **/
public void
setInputValue(
    int           index,           // index of the record item.
    String        value)
   throws VGJInvalidIndexException, VGJResourceAccessException, VGJUserOverflowException, VGJItemAssignmentException
{
	// This calls the superclass assignment directly, so unlike assign(int, String) it leaves the
	// selected flag unchanged.
	super.assign(index, value);
}

/**
 ** Sets an item as modified.
 **/
public void setModified(int index, boolean grpModified)
{
	// Assignments never touch this flag; only setModified changes it.
	_isModified[index] = grpModified;
}

public void setModified(boolean grpModified)
{
	setModified(0, grpModified);
}

public void setSelected(int index, boolean selected)
{
	_isSelected[index] = selected;
}

public void setSelected(boolean selected)
{
	setSelected(0, selected);
}

/**
 ** Sets all occurrences of the item as selected or not selected.
 **/
public void setSelectedAll(boolean value)
    throws VGJResourceAccessException
{
	// The bound comes from getOccurs(), not _occurs; a larger count makes setSelected throw
	// ArrayIndexOutOfBoundsException.
	int occurs = getOccurs();
	for (int i = 0; i < occurs; i++) {
	    setSelected(i, value);
	}
}

}
