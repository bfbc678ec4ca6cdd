package com.ibm.vgj.wgs;

import java.util.Vector;

/**
 * A named array of items or records whose size changes at run time. The
 * generated subclass knows how to make a new element of its type.
 */
public abstract class VGJDynamicArray extends VGJItemContainer
{
	private Vector elements = new Vector();

	protected VGJDynamicArray(String name, VGJApp app, int numItems)
	{
		super(name, app, numItems);
	}

	/**
	 * Returns a new element (item or record) of the array's type; it is not
	 * added to the array.
	 */
	public abstract Object makeNewElement() throws VGJException;

	public void add(int index, Object element)
	{
		elements.insertElementAt(element, index);
	}

	public void clear()
	{
		elements.removeAllElements();
	}

	public Object get(int index)
	{
		return elements.elementAt(index);
	}

	public int size()
	{
		return elements.size();
	}
}
