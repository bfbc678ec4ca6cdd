/*
 * Emits a table check for every table a statement uses, choosing the message-table form for table
 * type 4 and the general form otherwise. doPerform walks the statement's used-table list and,
 * before each template call, stores that table's TableInfo in info, so the tableIndex and
 * tableName callbacks print the index and alias of the table being checked.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.StatementInfo;
import com.ibm.etools.egl.generation.cobol.info.TableInfo;
import com.ibm.etools.egl.generation.cobol.template.TableCheckTemplates;

import java.util.ListIterator;

public class TableCheckGenerator
extends COBOLGenerator
/**
 * This action generates a set of table check statements for a statement.
 */
implements TableCheckTemplates.Interface, Action {

private Context context;
private Statement statement;
private TableInfo info;
private COBOLWriter writer;

public void doPerform(Object target, Object aContext) throws Exception {
	statement = (Statement)target;
	context = (Context)aContext;
	writer = context.getWriter();

	StatementInfo stmtInfo = (StatementInfo)context.getInfo(statement);

	// The list comes from the StatementInfo the context holds for this statement; an empty list
	// writes nothing.
	ListIterator i = stmtInfo.getUsedTables().listIterator();
	while (i.hasNext()) {
			Table table = (Table)i.next();
			info = (TableInfo)context.getInfo(table);
			if(table.getTableType() == 4) {
				TableCheckTemplates.genMessageTableCheck(this,context.getWriter());
		}
			else TableCheckTemplates.genTableCheck(this,context.getWriter());
	}
}

public void tableIndex() throws Exception {
	writer.print(Long.toString(info.getTableIndex()));
}

public void tableName() throws Exception {
	writer.print(info.getAlias());
}
}
