package com.ibm.vgj.wgs;

/**
 * Packed integer numeric record item for the user interface with a message, a modified flag and a
 * selected flag for each occurrence.
 */
public class VGJUiNumcInt extends VGJNumcInt implements VGJUiRecordItem
{
	public static final String COPYRIGHT = "(C) Copyright Example Company 1999";
	public static final String VERSION = "4.0";
	private int _occurs = 0;
	private String[] _errorMessage = null;
	private boolean[] _isModified = null;
	private boolean[] _isSelected = null;

	/**
	 * * Instantiates a VGJUiNumcInt object. *
	 *  
	 */
	public VGJUiNumcInt(
		String name,
		VGJApp app,
		VGJItemContainer itemContainer,
		int initIndex,
		int occurs,
		int buf,
		int len,
		int digits,
		int javaType)
	{
		super(
			name,
			app,
			itemContainer,
			initIndex,
			occurs,
			buf,
			len,
			digits,
			javaType);
		// The _occurs initializer runs after the superclass constructor, so the count is assigned
		// here and before setAttrClear sizes the arrays.
		_occurs = occurs;
		setAttrClear();
	}

	/**
	 * * Assigns a fast format BigInteger to a BigInteger field. *
	 * 
	 */
	public void assign(
		int index,
		long fastFormatBigInteger)
		throws
			VGJInvalidIndexException,
			VGJResourceAccessException,
			VGJUserOverflowException
	{
		// The selected flag is set only after the superclass call returns; an exception leaves it
		// unchanged.
		super.assign(index, fastFormatBigInteger);
		setSelected(index, true);
	}

	/**
	 * * Assigns a standard format BigInteger to a BigInteger field. *
	 * 
	 */
	public void assign(
		int index,
		VGJBigNumber standardFormatBigInteger)
		throws
			VGJInvalidIndexException,
			VGJResourceAccessException,
			VGJUserOverflowException
	{
		super.assign(index, standardFormatBigInteger);
		setSelected(index, true);
	}

	/**
	 * * Assigns a value from a mathematical resultant. *
	 * 
	 */
	public void assignMathResult(
		int index,
		VGJBigNumber standardFormatBigInteger)
		throws
			VGJInvalidIndexException,
			VGJResourceAccessException,
			VGJUserOverflowException
	{
		super.assignMathResult(index, standardFormatBigInteger);
		setSelected(index, true);
	}

	/**
	 * * Assigns a rounded standard BigInteger. *
	 * 
	 */
	public void assignRounded(
		int index,
		VGJBigNumber standardFormatBigInteger)
		throws
			VGJInvalidIndexException,
			VGJResourceAccessException,
			VGJUserOverflowException
	{
		super.assignRounded(index, standardFormatBigInteger);
		setSelected(index, true);
	}
	/**
	 * * Clears error messages. *
	 *  
	 */
	public void clearInputError()
	{
		// The no-index forms act on occurrence 0 and throw ArrayIndexOutOfBoundsException when
		// occurs is 0.
		clearInputError(0);
	}

	public void clearInputError(int index)
	{
		_errorMessage[index] = null;
	}

	/**
	 * * Gets the error messages. *
	 *  
	 */
	public String getErrorMessage()
	{
		return getErrorMessage(0);
	}

	public String getErrorMessage(int index)
	{
		return _errorMessage[index];
	}

	/**
	 * * Determines if the item has an input error. *
	 *  
	 */
	public boolean hasInputError()
	{
		return hasInputError(0);
	}

	public boolean hasInputError(int index)
	{
		// Any non-null entry counts as an error, including an empty string.
		if (_errorMessage[index] != null)
			return true;
		else
			return false;
	}

	/**
	 * * Determines if the item has been modified. *
	 *  
	 */
	public boolean isModified()
	{
		return isModified(0);
	}

	public boolean isModified(int index)
	{
		return _isModified[index];
	}

	/**
	 * * Determines if the item has been selected. *
	 *  
	 */
	public boolean isSelected()
	{
		return isSelected(0);
	}

	public boolean isSelected(int index)
	{
		return _isSelected[index];
	}

	/**
	 * * Clears variables *
	 *  
	 */
	public void setAttrClear()
	{
		boolean flag = false;
		// New arrays drop all earlier messages and flags; indexes run from 0 to occurs - 1.
		_errorMessage = new String[_occurs];
		_isModified = new boolean[_occurs];
		_isSelected = new boolean[_occurs];
		for (int i = 0; i < _occurs; i++)
		{
			_errorMessage[i] = null;
			_isModified[i] = flag;
			_isSelected[i] = flag;
		}
	}

	/**
	 * * Sets the item to null. *
	 *  
	 */
	public void setEmpty()
	throws VGJResourceAccessException
	{
		// Occurrence 0 is flagged first, so the flag survives if super.setEmpty throws.
		setSelected(true);
		super.setEmpty();
	}

	/**
	 * * Sets the error messages. *
	 *  
	 */
	public void setInputError(
		int index,
		String message,
		Object[] args)
	{
		_errorMessage[index] = (message != null) ? message : new String();
	}

	public void setInputError(String message, Object[] args)
	{
		setInputError(0, message, args);
	}

	/**
	 * * Set an input value by using the input formatter. *
	 *  
	 */
	public void setInputValue(int index, // index of the record item.
	String value)
		throws
			VGJInvalidIndexException,
			VGJResourceAccessException,
			VGJUserOverflowException,
			VGJItemAssignmentException
	{
		// The value is converted with VGJUtil.toVGJBigNumber and assigned through the superclass,
		// so it does not mark the occurrence selected.
		super.assign(index, VGJUtil.toVGJBigNumber(value));
	}

	public void setModified(int index, boolean grpModified)
	{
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
	 * * Sets all occurrences of the item as selected or not selected. *
	 *  
	 */
	public void setSelectedAll(boolean value) throws VGJResourceAccessException
	{
		// The loop bound is getOccurs(), not the array length; a larger count makes setSelected
		// throw.
		int occurs = getOccurs();
		for (int i = 0; i < occurs; i++)
		{
			setSelected(i, value);
		}
	}
}
