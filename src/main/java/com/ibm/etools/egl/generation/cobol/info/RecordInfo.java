package com.ibm.etools.egl.generation.cobol.info;

import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Record;

import java.util.LinkedList;

/**
 * Per-record generation state. Flags without an initializer still start false, references start
 * null and the offset starts at 0 until a setter runs.
 */
public class RecordInfo extends PartInfo {
	/**
	 * Static, so one list is shared by every RecordInfo and subclass instance. It stays null until
	 * setRecordInfoList is called.
	 */
	protected static LinkedList recordInfoList;
	
	protected Record record;

	protected boolean usedAsInputParm = false;

	protected boolean usedAsFunctionLocalStorage = false;

	protected boolean usedInSetEmpty;

	protected DataItem numOccursItem;

	protected DataItem variableLengthItem;

	/**
	 * Starts empty, so getRedefinedRecords returns null only after setRedefinedRecords(null).
	 */
	protected LinkedList redefinedRecords = new LinkedList();

	protected LogicalFile file;

	protected boolean usedForInput;

	protected boolean usedForUpdate;

	protected boolean usedInSetScan;
	
	protected boolean usedWithEzeloc;
	
	protected boolean outputEzeconv;
	
	/**
	 * Only stored here, never computed. It stays 0 until setOccurringItemOffset is called.
	 */
	protected int occurringItemOffset;


	/**
	 * @return Returns the file.
	 */
	public LogicalFile getFile() {
		return file;
	}

	/**
	 * @return Returns the numOccursItem.
	 */
	public DataItem getNumOccursItem() {
		return numOccursItem;
	}

	/**
	 * @return Returns the occurringItemOffset.
	 */
	public int getOccurringItemOffset() {
		return occurringItemOffset;
	}

	/**
	 * @return Returns the record.
	 */
	public Record getRecord() {
		return record;
	}

	/**
	 * @return Returns the recordInfoList.
	 */
	public static LinkedList getRecordInfoList() {
		return recordInfoList;
	}

	/**
	 * @return Returns the redefinedRecords.
	 */
	public LinkedList getRedefinedRecords() {
		// Returns the held list itself, so a caller's additions or removals change this record's
		// state.
		return redefinedRecords;
	}

	/**
	 * @return Returns the variableLengthItem.
	 */
	public DataItem getVariableLengthItem() {
		return variableLengthItem;
	}


	/**
	 * @return Returns the usedAsFunctionLocalStorage.
	 */
	public boolean isUsedAsFunctionLocalStorage() {
		return usedAsFunctionLocalStorage;
	}


	/**
	 * @return Returns the usedAsInputParm.
	 */
	public boolean isUsedAsInputParm() {
		return usedAsInputParm;
	}


	/**
	 * @return Returns the usedForInput.
	 */
	public boolean isUsedForInput() {
		return usedForInput;
	}


	/**
	 * @return Returns the usedForUpdate.
	 */
	public boolean isUsedForUpdate() {
		return usedForUpdate;
	}


	/**
	 * @return Returns the usedInSetEmpty.
	 */
	public boolean isUsedInSetEmpty() {
		return usedInSetEmpty;
	}


	/**
	 * @return Returns the usedInSetScan.
	 */
	public boolean isUsedInSetScan() {
		return usedInSetScan;
	}

	
	/**
	 * @return Returns the usedWithEzeloc.
	 */
	public boolean isUsedWithEzeloc() {
		return usedWithEzeloc;
	}
	
	/**
	 * @return Returns the outputEzeconv.
	 */
	public boolean needsOutputEzeconv() {
		return outputEzeconv;
	}

	/**
	 * @param newFile
	 *            The file to set.
	 */
	public void setFile(LogicalFile newFile) {
		file = newFile;
	}

	/**
	 * @param newNumOccursItem
	 *            The numOccursItem to set.
	 */
	public void setNumOccursItem(DataItem newNumOccursItem) {
		numOccursItem = newNumOccursItem;
	}

	/**
	 * @param newOccurringItemOffset
	 *            The occurringItemOffset to set.
	 */
	public void setOccurringItemOffset(int newOccurringItemOffset) {
		occurringItemOffset = newOccurringItemOffset;
	}

	/**
	 * @param newOutputEzeconv
	 *            the outputEzeconv to set.
	 */
	public void setOutputEzeconv(boolean newOutputEzeconv) {
		outputEzeconv = newOutputEzeconv;
	}

	/**
	 * @param newRecord
	 *            The record to set.
	 */
	public void setRecord(Record newRecord) {
		record = newRecord;
	}

	/**
	 * @param newRedefinedRecords
	 *            The redefinedRecords to set.
	 */
	public void setRedefinedRecords(LinkedList newRedefinedRecords) {
		// Keeps the caller's reference, so later changes to that list show through this object.
		redefinedRecords = newRedefinedRecords;
	}


	/**
	 * @param newUsedAsFunctionLocalStorage
	 *            The usedAsFunctionLocalStorage to set.
	 */
	public void setUsedAsFunctionLocalStorage(boolean newUsedAsFunctionLocalStorage) {
		usedAsFunctionLocalStorage = newUsedAsFunctionLocalStorage;
	}


	/**
	 * @param newUsedAsInputParm
	 *            The usedAsInputParm to set.
	 */
	public void setUsedAsInputParm(boolean newUsedAsInputParm) {
		usedAsInputParm = newUsedAsInputParm;
	}


	/**
	 * @param newUsedForInput
	 *            The usedForInput to set.
	 */
	public void setUsedForInput(boolean newUsedForInput) {
		usedForInput = newUsedForInput;
	}


	/**
	 * @param newUsedForUpdate
	 *            The usedForUpdate to set.
	 */
	public void setUsedForUpdate(boolean newUsedForUpdate) {
		usedForUpdate = newUsedForUpdate;
	}


	/**
	 * @param newUsedInSetEmpty
	 *            The usedInSetEmpty to set.
	 */
	public void setUsedInSetEmpty(boolean newUsedInSetEmpty) {
		usedInSetEmpty = newUsedInSetEmpty;
	}


	/**
	 * @param newUsedInSetScan
	 *            The usedInSetScan to set.
	 */
	public void setUsedInSetScan(boolean newUsedInSetScan) {
		usedInSetScan = newUsedInSetScan;
	}
	
	/**
	 * @param newUsedWithEzeloc
	 *            The usedWithEzeloc to set.
	 */
	public void setUsedWithEzeloc(boolean newUsedWithEzeloc) {
		usedWithEzeloc = newUsedWithEzeloc;
	}

	/**
	 * @param newVariableLengthItem
	 *            The variableLengthItem to set.
	 */
	public void setVariableLengthItem(DataItem newVariableLengthItem) {
		variableLengthItem = newVariableLengthItem;
	}


	/**
	 * @param recordInfoList The recordInfoList to set.
	 */
	public static void setRecordInfoList(LinkedList recordInfoList) {
		// Replaces the list seen by every instance, not only this one.
		RecordInfo.recordInfoList = recordInfoList;
	}

}
