/*
 * Generates a record class in one of two forms, chosen by whether the record's info marks it as a
 * parameter. The base class, the item instantiations and the logical size each follow that choice.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.info.DataStructureInfo;
import com.ibm.etools.egl.generation.java.templates.RecordTemplates;

public class WorkingStorageRecordGenerator extends RecordGenerator {

public void baseClassName() throws Exception {
	if (((DataStructureInfo) context.getInfo(dataStructure)).isParameter()) {
		RecordTemplates.genBaseSpecForRecordParam(this, out);
	} else {
		RecordTemplates.genBaseSpecForWorkingStorage(this, out);
	}	
}

/**
 * Instantiates the set of items represented by this record
 */
public void itemInstantiations() throws Exception {
	
	// Parameter records use the redefined instantiation, and all other records use the inherited
	// one.
	if (((DataStructureInfo) context.getInfo(dataStructure)).isParameter()) {	
		itemInstantiationsRedefined();
	}
	else {
		super.itemInstantiations();
	}

}

/**
 * Calculates the logical size of this record
 */
public void logicalSize() throws Exception {
	DataItem[] itemArray = ((Data) dataStructure).getAllItems();
	int itemCount = itemArray.length;
	int logSize = 0;
	// Level ids are set first, the redefined ones for parameters, because each item's info is
	// passed to incrementLogicalSize below.
	if (((DataStructureInfo) context.getInfo(dataStructure)).isParameter()) {
		setRedefinedLevelIds();
	} else {
		setLevelIds();
	}
	// Sums the increment of every item, nested ones included; increments of 2, 0 and 6 print 8.
	for (int i = 0; i < itemCount; i++) {
		DataItemInfo itemInfo = (DataItemInfo) context.getInfo(itemArray[i]);
		logSize += incrementLogicalSize(itemArray[i], itemInfo);
	}
	out.print(Integer.toString(logSize));
}

}
