/*
 * Writes a program's table-handling routines: the get-table-address routine always, and
 * no-keep-after-use processing only when the program's info reports a no-keep-after-use table. It
 * implements perform directly and expects an array of tables as the target. The setTableAddresses
 * callback walks that array in order, setting currentTable before each template call so
 * referencedTableIndex and tableName print that table's index and alias.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.TableInfo;
import com.ibm.etools.egl.generation.cobol.template.TableHandlingRoutinesTemplates;

/**
 * This action generates table ``handling'' routines for a program.
 */

public class TableHandlingRoutineGenerator implements Action, CobolConstants,TableHandlingRoutinesTemplates.Interface {

private Table[] tables;
private Table currentTable;
private Context context;

public void perform(
		Object target,
		Object aContext)
		throws Exception {

	context = (Context) aContext;
	// The cast fails for any target that is not a Table array; an empty array makes
	// setTableAddresses emit nothing.
	tables = (Table[]) target;

	TableHandlingRoutinesTemplates.genGetTableAddress(this,context.getWriter());

	ProgramInfo info = (ProgramInfo) context.getInfo(context.getProgram());
	if(info.hasNoKeepAfterUseTable()) {
		TableHandlingRoutinesTemplates.genNoKeepAfterUseProcessing(this,context.getWriter());
		
	}
}

public void referencedTableIndex() throws Exception {
	COBOLWriter writer = context.getWriter();
	TableInfo info = (TableInfo) context.getInfo(currentTable);
	writer.print(Long.toString(info.getTableIndex()));
}

public void setTableAddresses() throws Exception {
	for (int x = 0; x < tables.length; x++) {
		currentTable = tables[x];
		TableHandlingRoutinesTemplates.genSetTableAddresses(this,context.getWriter());
	}
}

public void tableName() throws Exception {
	context.getWriter().print(((TableInfo) context.getInfo(currentTable)).getAlias());
}

}
