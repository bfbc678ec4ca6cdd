package com.ibm.vgj.wgs;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A named container of data items (a record or a table) belonging to an app. Items register
 * themselves in declaration order when they are constructed; items that are not cached read and
 * write the container's byte buffer, which setup allocates.
 */
public abstract class VGJItemContainer implements VGJ4GLPart
{
	private String name;
	private VGJApp app;
	private Vector itemList;
	private VGJInternalData data;

	protected VGJItemContainer(String name, VGJApp app, int numItems)
	{
		this.name = name;
		this.app = app;
		itemList = new Vector(numItems);
		data = null;
	}

	/**
	 * Adds an item at the end of the item list and tells it its position there.
	 */
	public void addItem(VGJDataItem item)
	{
		item.setIndex(itemList.size());
		itemList.addElement(item);
	}

	public VGJApp getApp()
	{
		return app;
	}

	public VGJInternalData getData()
	{
		return data;
	}

	/**
	 * Returns the items that lie immediately below the container level, in order. An item lies
	 * below another when it starts inside the other's bytes; level 77 items stand alone.
	 */
	public Vector getHighLevelItemList() throws VGJResourceAccessException
	{
		Vector highLevelList = new Vector();
		boolean inTable = (this instanceof VGJTable);
		int coveredEnd = 0;
		Enumeration e = itemList.elements();
		while (e.hasMoreElements())
		{
			VGJDataItem item = (VGJDataItem) e.nextElement();
			if (item.isLevel77())
			{
				highLevelList.addElement(item);
			}
			else if (item.getLogicalOffset() >= coveredEnd)
			{
				highLevelList.addElement(item);
				// Table rows hold one element of each column; a record holds all occurrences.
				if (inTable)
					coveredEnd = item.getLogicalOffset() + item.getLengthInBytes();
				else
					coveredEnd = item.getLogicalOffset() + item.getLengthInBytes() * item.getOccurs();
			}
		}
		return highLevelList;
	}

	public Vector getItemList()
	{
		return itemList;
	}

	public String getName()
	{
		return name;
	}

	public boolean isLocal()
	{
		return false;
	}

	/**
	 * Sets the number of occurrences of every item, e.g. the row count of a loaded table.
	 */
	protected void setAllOccurs(int occurs)
	{
		Enumeration e = itemList.elements();
		while (e.hasMoreElements())
		{
			((VGJDataItem) e.nextElement()).setOccurs(occurs);
		}
	}

	/**
	 * Allocates a zeroed buffer of physicalSize bytes for the items.
	 */
	protected void setup(int physicalSize)
	{
		setup(new VGJInternalData(new byte[physicalSize]));
	}

	/**
	 * Uses the given buffer for the items, e.g. the buffer of a redefined record.
	 */
	protected void setup(VGJInternalData newData)
	{
		data = newData;
		Enumeration e = itemList.elements();
		while (e.hasMoreElements())
		{
			((VGJDataItem) e.nextElement()).internalData = null;
		}
	}
}
