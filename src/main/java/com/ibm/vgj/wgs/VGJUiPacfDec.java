/*
 * Keeps user-interface state for a numeric data item that may occur several times. Each occurrence
 * gets an error message, a modified flag and a selected flag, held in three arrays sized by
 * setAttrClear. The assign overrides store the value through the inherited code and then mark that
 * occurrence selected. setInputValue converts text to a VGJBigNumber. Methods without an
 * occurrence argument act on occurrence 0.
 */
package com.ibm.vgj.wgs;

public class VGJUiPacfDec extends VGJPacfDec implements VGJUiRecordItem
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
	public static final String VERSION = "4.0";

	//
	// Attributes...
	//
	private int _occurs				= 0;
    /**
     * A null entry means the occurrence has no input error. Any non-null entry counts as an error,
     * even an empty string.
     */
    private String[] _errorMessage		= null;
    private boolean[] _isModified			= null;
    private boolean[] _isSelected			= null;

	public VGJUiPacfDec(
			String name,
			VGJApp parent,
			VGJItemContainer container,
			int baseOffset,
			int occurs,
			int occursOffset,
			int occursIndex,
			int length,
			int precision,
			int decimals)
	{
		super(name, parent, container, baseOffset, occurs,
		        occursOffset, occursIndex, length,
		        precision, decimals);
        _occurs = occurs;
		// Must follow the store of _occurs, because the arrays are sized from it. Field
		// initializers run only after the super constructor returns, so the arrays stay null until
		// this call.
		setAttrClear();
	}
	public void assign(int index, long value)
						throws VGJInvalidIndexException,
								VGJResourceAccessException,
								VGJUserOverflowException
	{
		super.assign(index, value);

		// Reached only when the inherited store does not throw, so a failed assignment leaves the
		// selected flag as it was.
		setSelected(index, true);
    }
	public void assign(int index, VGJBigNumber value)
						throws VGJInvalidIndexException,
								VGJResourceAccessException,
								VGJUserOverflowException
	{
		super.assign(index, value);

		setSelected(index, true);
    }
	public void assignMathResult(int index, VGJBigNumber value)
						throws VGJInvalidIndexException,
								VGJResourceAccessException,
								VGJUserOverflowException
	{
		super.assignMathResult(index, value);

		setSelected(index, true);
    }
	public void assignRounded(int index, VGJBigNumber value)
						throws VGJInvalidIndexException,
								VGJResourceAccessException,
								VGJUserOverflowException
	{
		super.assignRounded(index, value);

		setSelected(index, true);
    }
	/**
	 * @see VGJUiRecordItem#clearInputError()
	 */
	public void clearInputError()
	{
		clearInputError(0);
	}
	public void clearInputError(int occurrence)
	{
		_errorMessage[occurrence] = null;
	}
	/**
	 * @see VGJUiRecordItem#getErrorMessage()
	 */
	public String getErrorMessage()
	{
		return getErrorMessage(0);
	}
	public String getErrorMessage(int occurrence)
	{
		return _errorMessage[occurrence];
	}
	/**
	 * @see VGJUiRecordItem#hasInputError()
	 */
	public boolean hasInputError()
	{
		return hasInputError(0);
	}
	public boolean hasInputError(int occurrence)
	{
		// An empty string stored by setInputError for a null key still makes this true.
		if (_errorMessage[occurrence] != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	/**
	 * @see VGJUiRecordItem#isModified()
	 */
	public boolean isModified()
	{
		return isModified(0);
	}
	public boolean isModified(int occurrence)
	{
		return _isModified[occurrence];
	}
	/**
	 * @see VGJUiRecordItem#isSelected()
	 */
	public boolean isSelected()
	{
		return isSelected(0);
	}
	public boolean isSelected(int occurrence)
	{
		return _isSelected[occurrence];
	}
	/**
	 * @see VGJUiRecordItem#setAttrClear()
	 */
	public void setAttrClear()
	{
		int occurrence = 0;

		// The arrays are replaced, not cleared, which drops every earlier message and flag. With
		// occurs 3, valid occurrence numbers are 0 to 2, and any other number throws
		// ArrayIndexOutOfBoundsException.
		_errorMessage = new String[_occurs];
		_isModified			= new boolean[_occurs];
		_isSelected			= new boolean[_occurs];

		for (occurrence = 0; occurrence < _occurs; occurrence++)
		{
			_errorMessage[occurrence] = null;
			_isModified[occurrence]			= false;
			_isSelected[occurrence]			= false;
		}
	}
	public void setEmpty() throws VGJResourceAccessException
	{
		// Only occurrence 0 is marked, and before the inherited setEmpty runs, so the flag stays
		// set even if that call throws.
		setSelected(true);
		super.setEmpty();
	}
	/**
	 * @see VGJUiRecordItem#setInputError(String, Object[])
	 */
	public void setInputError(String msgKey, Object[] args)
	{
		setInputError(0, msgKey, args);
	}
	public void setInputError(int occurrence, String msgKey, Object[] args)
	{
		// A null key becomes an empty string so the occurrence still reports an error. The args
		// are not kept.
		_errorMessage[occurrence] = (msgKey != null) ? msgKey : new String();
	}
	/**
	 * @see VGJUiRecordItem#setInputValue(int, String)
	 */
	public void setInputValue(int occurrence, String value)
					throws VGJInvalidIndexException,
						VGJResourceAccessException,
						VGJUserOverflowException,
						VGJItemAssignmentException
	{
		// The inherited assign is called directly rather than this class's override, so a value
		// entered through the user interface does not mark the occurrence selected.
		super.assign(occurrence, VGJUtil.toVGJBigNumber(value));
	}
	/**
	 * @see VGJUiRecordItem#setModified(boolean)
	 */
	public void setModified(boolean isModified)
	{
		setModified(0, isModified);
	}
	public void setModified(int occurrence, boolean isModified)
	{
		_isModified[occurrence] = isModified;
	}
	/**
	 * @see VGJUiRecordItem#setSelected(boolean)
	 */
	public void setSelected(boolean isSelected)
	{
		setSelected(0, isSelected);
	}
	public void setSelected(int occurrence, boolean isSelected)
	{
		_isSelected[occurrence] = isSelected;
	}
	/**
	 * @see VGJUiRecordItem#setSelectedAll(boolean)
	 */
	public void setSelectedAll(boolean isSelected)
				    throws VGJResourceAccessException
	{
		int index = 0;
		// The loop bound comes from the inherited getOccurs, not _occurs. Each index must still
		// fit the arrays sized from _occurs.
		int count = getOccurs();
		
		for (index = 0; index < count; index++)
		{
			setSelected(index, isSelected);
		}
	}
}
