package com.ibm.vgj.wgs;

/**
 * Packed decimal numeric record item for the user interface with a message, a modified flag and a
 * selected flag for each occurrence.
 */
public class VGJUiNumcDec extends VGJNumcDec implements VGJUiRecordItem
{
	public static final String COPYRIGHT = "(C) Copyright Example Company 1999";
	public static final String VERSION = "4.0";
	private int _occurs = 0;
	private String[] _errorMessage = null;
	private boolean[] _isModified = null;
	private boolean[] _isSelected = null;

	/**
	 * * Instantiates a VGJUiNumcDec object. *
	 *  
	 */
	public VGJUiNumcDec(
		String name,
		VGJApp app,
		VGJItemContainer itemContainer,
		int initIndex,
		int occurs,
		int buf,
		int len,
		int digits,
		int decimals,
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
			decimals,
			javaType);
		// The _occurs initializer runs only after super returns, so the count is stored here,
		// before setAttrClear allocates from it.
		_occurs = occurs;
		setAttrClear();
	}

	/**
	 * * Assigns a fast format BigInteger to a BigDecimal field. *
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
		// The occurrence is marked selected only after the superclass assignment succeeds; on an
		// exception the flag keeps its old value.
		super.assign(index, fastFormatBigInteger);
		setSelected(index, true);
	}

	/**
	 * * Assigns a standard format BigInteger to a big decimal field. *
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
		// The no-index forms use occurrence 0 and throw ArrayIndexOutOfBoundsException when occurs
		// is 0.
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
		// Any non-null entry reports an error, even an empty string.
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
		// Replacing the arrays discards earlier messages and flags; indexes run from 0 to occurs -
		// 1.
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
		// Marking comes before the clear, so occurrence 0 stays selected if super.setEmpty throws.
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
		// After conversion by VGJUtil.toVGJBigNumber, the superclass assign is called directly, so
		// the selected flag is not set.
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
		// The bound is getOccurs(), not _occurs; a larger count makes setSelected throw
		// ArrayIndexOutOfBoundsException.
		int occurs = getOccurs();
		for (int i = 0; i < occurs; i++)
		{
			setSelected(i, value);
		}
	}
}
