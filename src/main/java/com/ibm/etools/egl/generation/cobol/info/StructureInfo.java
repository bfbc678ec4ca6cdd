package com.ibm.etools.egl.generation.cobol.info;

import com.ibm.etools.egl.compiler.parts.Structure;

import java.util.LinkedList;

/**
 * Per-structure generation state, parallel to RecordInfo but with a separate static list.
 */
public class StructureInfo extends PartInfo {
	
	/**
	 * Static, so it is shared by all instances and separate from RecordInfo's list. It stays null
	 * until setStructureInfoList is called.
	 */
	private static LinkedList structureInfoList;
	
	private Structure structure;

	private boolean usedAsInputParm = false;
	
	private boolean usedAsFunctionLocalStorage = false;
	
	/**
	 * No initializer, but like the explicitly initialized flags it starts false.
	 */
	private boolean usedInSetEmpty;
	
	private boolean outputEzeconv;
	
	private boolean primaryWorkingStorage = false;


	/**
	 * @return Returns the structure.
	 */
	public Structure getStructure() {
		return structure;
	}

	/**
	 * @return Returns the structureInfoList.
	 */
	public static LinkedList getStructureInfoList() {
		// Returns the shared list itself, not a copy.
		return structureInfoList;
	}

	/**
	 * @return Returns the primaryWorkingStorage.
	 */
	public boolean isPrimaryWorkingStorage() {
		return primaryWorkingStorage;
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
	 * @return Returns the usedInSetEmpty.
	 */
	public boolean isUsedInSetEmpty() {
		return usedInSetEmpty;
	}

	/**
	 * @return Returns the outputEzeconv.
	 */
	public boolean needsOutputEzeconv() {
		return outputEzeconv;
	}

	/**
	 * @param newOutputEzeconv
	 *            the outputEzeconv to set.
	 */
	public void setOutputEzeconv(boolean newOutputEzeconv) {
		outputEzeconv = newOutputEzeconv;
	}

	/**
	 * @param newPrimaryWorkingStorage The primaryWorkingStorage to set.
	 */
	public void setPrimaryWorkingStorage(boolean newPrimaryWorkingStorage) {
		primaryWorkingStorage = newPrimaryWorkingStorage;
	}


	/**
	 * @param newStructure The structure to set.
	 */
	public void setStructure(Structure newStructure) {
		structure = newStructure;
	}


	/**
	 * @param newUsedAsFunctionLocalStorage The usedAsFunctionLocalStorage to set.
	 */
	public void setUsedAsFunctionLocalStorage(boolean newUsedAsFunctionLocalStorage) {
		usedAsFunctionLocalStorage = newUsedAsFunctionLocalStorage;
	}


	/**
	 * @param newUsedAsInputParm The usedAsInputParm to set.
	 */
	public void setUsedAsInputParm(boolean newUsedAsInputParm) {
		usedAsInputParm = newUsedAsInputParm;
	}


	/**
	 * @param newUsedInSetEmpty The usedInSetEmpty to set.
	 */
	public void setUsedInSetEmpty(boolean newUsedInSetEmpty) {
		usedInSetEmpty = newUsedInSetEmpty;
	}

	/**
	 * @param structureInfoList The structureInfoList to set.
	 */
	public static void setStructureInfoList(LinkedList structureInfoList) {
		// Replaces the list seen by every StructureInfo instance.
		StructureInfo.structureInfoList = structureInfoList;
	}

}
