/*
 * Emits linkage-section text for every table of a program by walking the program's tables in order
 * and handing itself, once per table, to a calling-table-linkage template. Before each template
 * call doPerform sets index, tableItems and dataItem, so tableName, size, rowLinkage and
 * ifMsgTableItems describe the current table only while that loop runs. Once every table is done,
 * one further template call is made.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.template.CallingTableLinkageSectionTemplates;
import com.ibm.etools.egl.generation.cobol.template.TableLinkageTemplates;

public class TableLinkageGenerator extends COBOLGenerator implements Action,
		TableLinkageTemplates.Interface,
		CallingTableLinkageSectionTemplates.Interface, CobolConstants {
	
private Program program;	
private Table[] tables;
private int index = 0;
private Context context;
private DataItem[] dataItem;
private String[][] tableItems;
/**
 * These are static, so their values are shared by every instance; rowLinkage and size both reset
 * column before using it.
 */
static int row = 0;
static int column = 0;

public void callingLinkageSection() throws Exception {
	CallingTableLinkageSectionTemplates.genCallingLinkageSection(this,context.getWriter());
}


public void doPerform( Object target, Object theContext ) throws Exception
{

	program = (Program) target;
	context = (Context) theContext;
	tables = program.getTables();
	index = 0;
	while(index < tables.length)
		{
		tableItems = tables[index].getContents(); 		
		dataItem = ((Data)tables[index]).getTopLevelItems();
		TableLinkageTemplates.genCallingTableLinkage(this,context.getWriter());
		index++;
	}
	
	TableLinkageTemplates.genNeedRTB(this,context.getWriter());
}

public void ifMsgTableItems() throws Exception {
	if (tables[index].getTableType() == 4)
		CallingTableLinkageSectionTemplates.genIfMsgTableItems(this,
				context.getWriter());
}


public void rowLinkage() throws Exception {
	Action generator;
	generator = context.getFactory().getAction("TABLE_ROW_LINKAGE_GENERATOR");
	dataItem = ((Data)tables[index]).getTopLevelItems();
	// The column count comes from the first content row, and each column's top-level item is
	// passed to the row-linkage action in column order.
	for(column=0;column<tableItems[0].length;column++)
	{
		generator.perform(dataItem[column],context);
	}
}

public void size() throws Exception {
	int maxNumberOfRows = 0;
	int rowLength = 0;
	int size = 0;
	for (column = 0; column < tableItems[0].length; column++) {
		rowLength += ((Data) dataItem[column]).getBytes();
	}
	// number of rows that fit into 16 MB
	maxNumberOfRows = (2 << 23) / rowLength;
	if (tableItems.length < 500  )
		size = Math.min(4096, maxNumberOfRows);
	else if (tableItems.length < 4000 )
		size = Math.min(15000, maxNumberOfRows);
	else
		size = Math.min(32765, maxNumberOfRows);
	context.getWriter().print(Integer.toString(size));
}

public void tableName() throws Exception {
context.getWriter().print(context.getInfo(tables[index]).getAlias());
}


}
