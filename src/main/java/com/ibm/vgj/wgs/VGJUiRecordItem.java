/*
 * Defines the per-occurrence user-interface state that record items expose: input error messages,
 * modified and selected flags, and storing entered text. Each method has a form without an
 * occurrence argument and a form that takes one. The only default method, isAnyModified, derives
 * its answer from isModified across all occurrences.
 */
package com.ibm.vgj.wgs;

public interface VGJUiRecordItem
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
	public static final String VERSION = "4.0";

	public void clearInputError();
	public void clearInputError(int occurrence);
	public String getErrorMessage();
	public String getErrorMessage(int occurrence);
	public boolean hasInputError();
	public boolean hasInputError(int occurrence);
	/**
	 * Tells whether any occurrence of the item is modified.
	 */
	public default boolean isAnyModified() throws VGJResourceAccessException
	{
		// The cast means the implementing class must also be a VGJDataItem, or this throws
		// ClassCastException. The scan runs from the last occurrence down and stops at the first
		// modified one. An item with zero occurrences returns false.
		for (int i = ((VGJDataItem) this).getOccurs() - 1; i >= 0; i--)
			if (isModified(i))
				return true;
		return false;
	}
	public boolean isModified();
	public boolean isModified(int occurrence);
	public boolean isSelected();
	public boolean isSelected(int occurrence);
	public void setAttrClear();
	public void setInputError(String msgKey, Object[] args);
	public void setInputError(int occurrence, String msgKey, Object[] args);
	public void setInputValue(int occurrence, String value)
							throws VGJInvalidIndexException,
									VGJResourceAccessException,
									VGJUserOverflowException,
									VGJItemAssignmentException;
	public void setModified(boolean isModified);
	public void setModified(int occurrence, boolean isModified);
	public void setSelected(boolean isSelected);
	public void setSelected(int occurrence, boolean isSelected);
	public void setSelectedAll(boolean isSelected)
				    throws VGJResourceAccessException;
}
