package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.SQLRecord;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.IoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.TraceProceduresTemplates;

import java.util.ListIterator;

/**
 * This Generator produces the trace procedures of a program, setting the
 * record, item and SQLDA pointers for each SQL statement.
 */
public class TraceProceduresGenerator extends COBOLGenerator implements Action, TraceProceduresTemplates.Interface {
	/**
	 * These fields are the cursor state that the template callbacks read. doPerform and the loops
	 * below set them, so a callback such as itemName or statementName sees only the value set by
	 * the loop that invoked the template.
	 */
	Context context;
	Program program;
	ProgramInfo programInfo;
	COBOLWriter writer;
	IoStatement statement;
	DataItem item;
	SQLRecord record;
	int counter;
	/**
	 * This procedure will generate syntax "CONTINUE sentence" if 
	 * program has no SQL statements. 
	 */
	public void continueStatement() throws Exception {
		// This is the reverse of the check in traceSql, so for any program exactly one of the two
		// writes output.
		if (programInfo.getSqlStatementList().isEmpty()) {
			writer.print("CONTINUE.");
		}
	}
	/**
	 * This procedure generates the specified counter
	 */
	public void counter() throws Exception {
		writer.print(counter);
	}
	/**
	 * Entry point; generates the trace procedures for the program.
	 */
	public void doPerform(Object target, Object aContext) throws Exception {
		this.context = (Context) aContext;
		program = (Program) target;
		programInfo = (ProgramInfo) context.getInfo(program);
		writer = context.getWriter();
		TraceProceduresTemplates.genTraceProcedures(this, writer);
	}
	/**
	 * This procedure generates the item name
	 */
	public void itemName() throws Exception {
		DataItemInfo info = (DataItemInfo) context.getInfo(item);
		writer.print(info.getFullName());
	}
	/**
	 * This procedure generates the name of the program
	 */
	public void programName() throws Exception {
		writer.print(programInfo.getAlias());
	}
	/**
	 * This procedure generates an item pointer for each top-level item of the current record. 
	 */
	public void setItemPointers() throws Exception {
		DataItem[] items = ((Data) record).getTopLevelItems();
		// The counter is 1-based because counter() prints it into the generated code; for three
		// items it prints 1, 2 and 3 while the array is read at 0, 1 and 2.
		for (counter = 1; counter <= items.length; counter++) {
			item = items[counter - 1];
			TraceProceduresTemplates.setItemPointer(this, writer);
		}
	}
	/**
	 * This procedure generates a record pointer for the record of each SQL statement. 
	 */
	public void setRecordPointers() throws Exception {
		ListIterator iterator = programInfo.getSqlStatementList().listIterator();
		while (iterator.hasNext()) {
			statement = (IoStatement) iterator.next();
			// The record is kept in a field, not passed along, because setItemPointers reads the
			// current record from it.
			record = (SQLRecord) statement.getRecordBinding();
			TraceProceduresTemplates.genSetRecordPointer(this, writer);
		}
	}
	/**
	 * This procedure generates an SQLDA pointer for each SQL statement. 
	 */
	public void setSqldaPointers() throws Exception {
		ListIterator iterator = programInfo.getSqlStatementList().listIterator();
		while (iterator.hasNext()) {
			statement = (IoStatement) iterator.next();
			// Only the statement cursor is updated here; the record still holds whatever
			// setRecordPointers left in it.
			TraceProceduresTemplates.genSetSqldaPointer(this, writer);
		}
	}
	/**
	 * This procedure generates the statement name
	 */
	public void statementName() throws Exception {
		IoStatementInfo info = (IoStatementInfo) context.getInfo(statement);
		writer.print(info.getName());
	}
	/**
	 * This procedure will optionally generate the traceSQL PROCEDURE DIVISION paragraphs
	 */
	public void traceSql() throws Exception {
		if (!programInfo.getSqlStatementList().isEmpty()) {
			TraceProceduresTemplates.genTraceSql(this, writer);
		}
	}
	/**
	 * This procedure will optionally generate the traceSQLIO paragraph
	 */
	public void traceSqlio() throws Exception {
		if (context.hasSqlIoTracing()) {
			TraceProceduresTemplates.genTraceSqlio(this, writer);
		}
	}
}
