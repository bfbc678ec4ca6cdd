/*
 * Lays out an SQL record in which each item takes its data bytes plus 4 more. itemInstantiations
 * starts the first item at logical offset 4, and instantiateItems wraps each item, advances the
 * offset by that size and recurses into structured items.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.templates.RecordTemplates;

public class SQLRecordGenerator extends RecordGenerator {

	public void baseClassName() throws Exception {
		RecordTemplates.genBaseSpecForSQLRecord(this, out);
	}

	public void importServer() throws Exception {
		RecordTemplates.genImportServer(this, out);
	}

	public int incrementLogicalSize(DataItem dataItem, DataItemInfo dataItemInfo) throws Exception {
		return ((Data) dataItem).getBytes() + 4;
	}

	/**
	 * Example: top-level items of 10 and 6 bytes get logical offsets 4 and 18. A structure's
	 * children start at the structure's own offset. The running offset is a local copy, so the
	 * recursion does not shift the parent's later siblings; the physical offset stays 0.
	 */
	public void instantiateItems(DataItem[] dataItems, int logicalOffset) throws Exception {
		for (int i = 0; i < dataItems.length; i++) {
			DataItemWrapper wrapper = new DataItemWrapper();
			wrapper.setDataItem(dataItems[i]);
			wrapper.setLogicalOffset(logicalOffset);
			wrapper.setPhysicalOffset(0);
			logicalOffset += ((Data) dataItems[i]).getBytes() + 4;
			wrapper.addOccursOffset(((Data) dataItems[i]).getBytes() + 4);
			invokeItemInstantiationGenerator(wrapper);
			DataItem[] items = ((Data) dataItems[i]).getTopLevelItems();
			if (items.length > 0) // Structure
				instantiateItems(items, wrapper.getLogicalOffset());
		}
	}

	public void itemInstantiations() throws Exception {
		DataItem[] dataItems = ((Data) dataStructure).getTopLevelItems();
		int logicalOffset = 4;
		instantiateItems(dataItems, logicalOffset);
	}

	public int occursOffset(DataItem dataItem) {
		return ((Data) dataItem).getBytes() + 4;
	}

}
