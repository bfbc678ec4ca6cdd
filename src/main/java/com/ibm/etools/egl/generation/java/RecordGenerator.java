/*
 * Generates one Java class file per data structure through RecordTemplates and skips any file name
 * that the shared context already lists as generated. It also supplies a recursive walk that
 * instantiates redefined items with their byte offsets. Subclasses provide baseClassName and may
 * override the empty hooks.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.info.DataStructureInfo;
import com.ibm.etools.egl.generation.java.templates.RecordTemplates;

import java.util.ArrayList;

public abstract class RecordGenerator extends DataStructureGenerator implements Action, RecordTemplates.Interface, JavaConstants {
public RecordGenerator() {
	super();
}
public void importServer() throws Exception {
}
/**
 * Each item starts at the running offset of its siblings, and its children are walked from that
 * same start, so children overlay their parent's bytes. occursOffsets holds one element size per
 * array level: at dimension 1 it is reset to the item's own size, an array deeper down appends its
 * size, and a single item deeper down keeps its parent's list. Example: A occurs 3 times with 10
 * bytes at offset 0 and gets [10], so the next sibling starts at 30; A's child C occurs 2 times
 * with 5 bytes and gets [10, 5].
 */
public void instantiateRedefinedItems(
	DataItem[] items,
	ArrayList parentOffsets,
	int physicalOffset,
	int dimension)
	throws Exception {
	for (int i = 0; i < items.length; i++) {
		int childDimension = dimension;
		DataItemWrapper dataItemWrapper = new DataItemWrapper();
		dataItemWrapper.setDataItem(items[i]);
		dataItemWrapper.setLogicalOffset(physicalOffset);
		dataItemWrapper.setPhysicalOffset(physicalOffset);
		physicalOffset += items[i].getOccurs() * ((Data) items[i]).getBytes();
		// Cloned so that appending for this item leaves the parent's list, shared with the
		// siblings, unchanged.
		dataItemWrapper.setOccursOffsets((ArrayList) parentOffsets.clone());
		if (items[i].getOccurs() == 1) {
			if (dimension == 1) {
				dataItemWrapper.clearOccursOffsets();
				dataItemWrapper.addOccursOffset(((Data) items[i]).getBytes());
			}
		} else {
			if (dimension == 1) {
				dataItemWrapper.clearOccursOffsets();
				dataItemWrapper.addOccursOffset(((Data) items[i]).getBytes());
				childDimension++;
			} else {
				dataItemWrapper.addOccursOffset(((Data) items[i]).getBytes());
				childDimension++;
			}
		}
		invokeItemInstantiationGenerator(dataItemWrapper);
		DataItem[] childItems = ((Data) items[i]).getTopLevelItems();
		if (childItems.length > 0)
			instantiateRedefinedItems(
				childItems,
				dataItemWrapper.getOccursOffsets(),
				dataItemWrapper.getPhysicalOffset(),
				childDimension);
	}
}
public void itemInstantiationsRedefined() throws Exception {
	// Starts at offset 0 and dimension 1 with no array levels.
	instantiateRedefinedItems(((Data)dataStructure).getTopLevelItems(), new ArrayList(), 0, 1);
}
public abstract void baseClassName() throws Exception;
/**
* Processes a DataStructure - output is a java class for the record.
* @param target a DataStructure
* @param newContext an instance of Context
*/
public void perform(Object target, Object newContext) throws Exception {
	dataStructure = (DataStructure) target;
	context = (Context) newContext;
	dataStructureInfo = (DataStructureInfo) context.getInfo(dataStructure);
	String fileName = dataStructureInfo.getClassName() + ".java";
	if (context.getGeneratedFiles().contains(fileName))
		return; // already generated
	// The caller's writer is saved and restored, so a record generated while another file is being
	// written does not redirect the rest of that file.
	TabbedWriter oldWriter = context.getWriter();
	out = CommonUtilities.createTabbedWriter(fileName, context.getOptions());
	context.setWriter(out);
	context.addGeneratedFile(fileName);
	RecordTemplates.genRecord(this, out);
	CommonUtilities.closeTabbedWriter(out, context.getOptions());
	context.setWriter(oldWriter);
}
public void recordSpecificArgs() throws Exception {
}
public void uiRecordMethods() throws Exception {
}
}
