package com.ibm.etools.egl.generation.cobol.info;

import java.util.LinkedList;

/**
 * Adds level-77 bookkeeping to a working-storage record. Both item lists start empty.
 */
public class WorkingStorageRecordInfo extends RecordInfo {

	private boolean primaryWorkingStorage = false;
	
	/**
	 * These flags are not derived from the lists. They change only through their own setters, so
	 * callers must keep the flags consistent with the list contents.
	 */
	private boolean level77Items = false;
	
	private boolean nonLevel77Items = false;
	
	private boolean nonFillerLevel77Items = false;
	
	/**
	 * Stored as given, not computed from level77ItemsList. It stays 0 until set.
	 */
	private int level77ItemSectionLength = 0;
	
	private LinkedList level77ItemsList;
	
	private LinkedList nonLevel77ItemsList = new LinkedList();

	public WorkingStorageRecordInfo() {
		level77ItemsList = new LinkedList();
	}
	/**
	 * @return Returns the level77ItemSectionLength.
	 */
	public int getLevel77ItemSectionLength() {
		return level77ItemSectionLength;
	}

	/**
	 * @return Returns the level77ItemsList.
	 */
	public LinkedList getLevel77ItemsList() {
		return level77ItemsList;
	}
	

	/**
	 * @return Returns the nonLevel77ItemsList.
	 */
	public LinkedList getNonLevel77ItemsList() {
		return nonLevel77ItemsList;
	}
	

	/**
	 * @return Returns the level77Items.
	 */
	public boolean hasLevel77Items() {
		return level77Items;
	}

	/**
	 * @return Returns the nonFillerLevel77Items.
	 */
	public boolean hasNonFillerLevel77Items() {
		return nonFillerLevel77Items;
	}
	

	/**
	 * @return Returns the nonLevel77Items.
	 */
	public boolean hasNonLevel77Items() {
		return nonLevel77Items;
	}


	/**
	 * @return Returns the primaryWorkingStorage.
	 */
	public boolean isPrimaryWorkingStorage() {
		return primaryWorkingStorage;
	}


	
	/**
	 * @param ll The level77ItemsList to set.
	 */
	public void setLevel77ItemList(LinkedList ll) {
		// Keeps the caller's list reference in place of the empty list built in the constructor.
		level77ItemsList = ll;
	}	
	
	/**
	 * @param b The level77Items to set.
	 */
	public void setLevel77Items(boolean b) {
		level77Items = b;
	}

	
	/**
	 * @param len The level77ItemSectionLength to set.
	 */
	public void setLevel77ItemSectionLength(int len) {
		level77ItemSectionLength = len;
	}


	/**
	 * @param b The nonFillerLevel77Items to set.
	 */
	public void setNonFillerLevel77Items(boolean b) {
		nonFillerLevel77Items = b;
	}


	/**
	 * @param b The nonLevel77Items to set.
	 */
	public void setNonLevel77Items(boolean b) {
		nonLevel77Items = b;
	}


	/**
	 * @param newNonLevel77ItemsList The nonLevel77ItemsList to set.
	 */
	public void setNonLevel77ItemsList(LinkedList newNonLevel77ItemsList) {
		nonLevel77ItemsList = newNonLevel77ItemsList;
	}
	
	/**
	 * @param b The primaryWorkingStorage to set.
	 */
	public void setPrimaryWorkingStorage(boolean b) {
		primaryWorkingStorage = b;
	}
}
