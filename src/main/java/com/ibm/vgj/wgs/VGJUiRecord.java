package com.ibm.vgj.wgs;

import java.util.Enumeration;
import java.util.Vector;

public abstract class VGJUiRecord extends VGJWorkingStorageRecord
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
	public static final String VERSION = "4.0";

	/**
	 * Set while an edit of the record's input has failed.
	 */
	private boolean error = false;
	/**
	 * Set once the record has been sent to the user interface.
	 */
	private boolean conversedAlready = false;

	/**
	 * Constructor for VGJUiRecord. passedByContent is not used.
	 */
	protected VGJUiRecord(
		String name,
		VGJApp parent,
		int linkType,
		int dataOffset,
		boolean passedByContent)
	{
		super(name, parent, linkType, dataOffset);
	}
	/**
	 * Clears the isSelected value in each item in a record
	 */
	protected void clearAllSelected()
	{
		Enumeration items;
		VGJUiRecordItem item;

		items = super.getItemList().elements();
		while (items.hasMoreElements())
		{
			// Every item in the list must implement VGJUiRecordItem, or this cast throws
			// ClassCastException.
			item = (VGJUiRecordItem) items.nextElement();
			try
			{
				// A failure on one item is dropped, so the remaining items are still cleared.
				item.setSelectedAll(false);
			}
			catch (VGJResourceAccessException e)
			{
			}
		}
	}
	/**
	 * Returns the hash code that identifies the layout of the record to the user interface.
	 */
	public abstract int getHashCode();
	public boolean hasError()
	{
		return error;
	}
	/**
	 * Tells whether any occurrence of any item of the record is modified.
	 */
	public boolean isAnyModified() throws VGJResourceAccessException
	{
		Enumeration items = super.getItemList().elements();
		while (items.hasMoreElements())
			if (((VGJUiRecordItem) items.nextElement()).isAnyModified())
				return true;
		return false;
	}
	public void setError(boolean error)
	{
		this.error = error;
	}
	public void setConversedAlready(boolean conversedAlready)
	{
		this.conversedAlready = conversedAlready;
	}
	public boolean wasConversedAlready()
	{
		return conversedAlready;
	}
	/**
	 * Retrieves the list of input items of the record.
	 */
	public abstract Vector getInputItemList();
	public VGJInternalData getData()
	{
		return super.getData();
	}
	/**
	 * sets the initial state of the record
	 */
	public void setInitialValues() throws VGJException
	{
	}
	protected void setUp(int linkType)
			throws VGJException, VGJJavaException
	{
		setup(linkType);
		// This runs after setup, so the record starts with no occurrence selected, whatever setup
		// left behind.
		clearAllSelected();
	}
}
