/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.parts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Data with its items: the items directly under it are its top level items.
 */
public abstract class Data extends Part {

	private List itemList = new ArrayList();

	/**
	 * Puts the item directly under this data, after the items already there.
	 */
	public void addItem(DataItem item) {
		itemList.add(item);
	}

	public DataItem[] getTopLevelItems() {
		return (DataItem[]) itemList.toArray(new DataItem[itemList.size()]);
	}

	public List getTopLevelItemsList() {
		return new ArrayList(itemList);
	}

	/**
	 * All items under this data, each followed by the items under it.
	 */
	public DataItem[] getAllItems() {
		ArrayList all = new ArrayList();
		for (Iterator i = itemList.iterator(); i.hasNext();) {
			DataItem item = (DataItem) i.next();
			all.add(item);
			all.addAll(Arrays.asList(item.getAllItems()));
		}
		return (DataItem[]) all.toArray(new DataItem[all.size()]);
	}

	/**
	 * The bytes of the items directly under this data, with their occurrences.
	 */
	public int getBytes() {
		int bytes = 0;
		for (Iterator i = itemList.iterator(); i.hasNext();) {
			bytes += ((DataItem) i.next()).getMaximumBytes();
		}
		return bytes;
	}

	public int getMaximumBytes() {
		return getBytes();
	}

	private Function editFunction;

	/**
	 * The edit function of a UI record or of an item of one: a function of the program, or the
	 * modulus check EZEC10 or EZEC11; null for none.
	 */
	public Function getEditFunction() {
		return editFunction;
	}

	public void setEditFunction(Function editFunction) {
		this.editFunction = editFunction;
	}

	public abstract int getDecimals();

	public abstract int getLength();
}
