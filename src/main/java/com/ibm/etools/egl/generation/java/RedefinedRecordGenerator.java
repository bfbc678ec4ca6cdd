/*
 * Generates the class for a redefined record, using the overlay walk for item instantiations and
 * printing the record's logical size.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.templates.RecordTemplates;

/**
 * Generates the Java class for an EGL redefined record.
 */
public class RedefinedRecordGenerator extends RecordGenerator {

public RedefinedRecordGenerator() {
	super();
}
public void baseClassName() throws Exception {
	RecordTemplates.genBaseSpecForRedefinedRecord(this, out);
}
public void itemInstantiations() throws Exception {
	itemInstantiationsRedefined();
}
public void logicalSize() throws Exception {
	DataItem[] itemArray = ((Data)dataStructure).getAllItems();
	int itemCount = itemArray.length;
	int logSize = 0;
	// Level ids are set before the sizes are summed over all items, not just the top-level ones,
	// and incrementLogicalSize gives each item's share.
	setRedefinedLevelIds();
	for (int i = 0; i < itemCount; i++) {
		DataItemInfo itemInfo = (DataItemInfo)context.getInfo(itemArray[i]);
		logSize += incrementLogicalSize(itemArray[i], itemInfo);
	}
out.print(Integer.toString(logSize));
}
}
