/*
 * Builds the debug map tree for program data. Each constructor fills one node from a data item,
 * structure, record or table and recurses over top-level items to build sub-items. Record and
 * table constructors reuse the structure constructor first, then add a synthetic EZEDEST child or
 * set repetition counts.
 */
package com.ibm.etools.egl.generation.java.mapfile.info;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.UnresolvedInfoException;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.info.DataStructureInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VariableMapInfo {
	public String name;
	public String targetVariableName;
	/**
	 * -1 means the variable is not repeated.
	 */
	public int numberRepetitions = -1;
	public String targetSourceName;
	public String indexVariableName;
	public boolean editableItem;
	public List subItems = new ArrayList();
	
public VariableMapInfo() {}

public VariableMapInfo(DataItem item, Context context) throws UnresolvedInfoException {
	DataItemInfo info = (DataItemInfo) context.getInfo(item);

	name = item.getName();
	targetVariableName = info.getAlias();
	// An occurs of 1 or less leaves the count at -1.
	if (item.getOccurs() > 1) {
		numberRepetitions = item.getOccurs();
	}
	
	if (info.getIsParameter()) {
		// The index name is "$index" plus the alias, e.g. alias "x" gives "$indexx".
		indexVariableName = "$index" + targetVariableName;
	}
	
	editableItem = true;
	DataItem[] items = ((Data) item).getTopLevelItems();
	for (int i = 0; i < items.length; i++) {
		subItems.add(new VariableMapInfo(items[i], context));
	}
}

public VariableMapInfo(DataStructure struct, Context context) throws UnresolvedInfoException {
	DataStructureInfo info = (DataStructureInfo) context.getInfo(struct);
	String pkg = context.getOptions().getPackageName();

	name = struct.getName();
	targetVariableName = info.getAlias();
	// Package plus generated class name, e.g. "a.b" and "Rec" give "a.b.Rec".
	targetSourceName = pkg + "." + info.getClassName();

	DataItem[] items = ((Data) struct).getTopLevelItems();
	for (int i = 0; i < items.length; i++) {
		subItems.add(new VariableMapInfo(items[i], context));
	}
}

public VariableMapInfo(Record record, Context context) throws UnresolvedInfoException {
	this((DataStructure) record, context);
	// The EZEDEST entry is appended after all the structure's own items.
	if (record.getEzedestItem() != null) {
		VariableMapInfo ezeDest = new VariableMapInfo();
		ezeDest.name = "ezedest";
		ezeDest.targetVariableName = "EZEDEST";
		ezeDest.editableItem = true;
		subItems.add(ezeDest);
	}
}

public VariableMapInfo(Table table, Context context) throws UnresolvedInfoException {
	this((DataStructure) table, context);
	// The table's row count becomes the repetition count of each top-level column.
	int numRows = table.getContents().length;
	setRepetitions(numRows, subItems);
}

/**
 * Only the first level gets the count; deeper levels are reset to -1, e.g. a table with 3 rows
 * gives its columns 3 and their children -1.
 */
private void setRepetitions(int repetitions, List list) {
	
	for (Iterator i = list.iterator(); i.hasNext(); ) {
		VariableMapInfo subItem = (VariableMapInfo) i.next();
		subItem.numberRepetitions = repetitions;
		if (subItem.subItems.size() > 0) {
			setRepetitions(-1, subItem.subItems);
		}
	}
	
}

}
