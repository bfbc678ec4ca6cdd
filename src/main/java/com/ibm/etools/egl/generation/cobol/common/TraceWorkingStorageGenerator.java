package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.IoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.TraceWorkingStorageTemplates;

import java.util.ListIterator;

/**
 * This Generator produces the trace WORKING-STORAGE when SQL I/O tracing is enabled.
 */
public class TraceWorkingStorageGenerator
	extends COBOLGenerator
	implements Action, TraceWorkingStorageTemplates.Interface {
	Context context;
	Program program;
	COBOLWriter writer;
	ProgramInfo programInfo;
	/**
	 * The statement is set by processIoStatements and read by itemCount, itemValues and
	 * statementName, so those callbacks only work inside that loop.
	 */
	IoStatement statement;
	DataItem item;
	int itemCounter;
	public TraceWorkingStorageGenerator() {
		super();
	}
	/**
	 * This procedure generates the specified counter
	 */
	public void counter() throws Exception {
		writer.print(itemCounter);
	}
	/**
	 * This procedure generates the data type indicator for the statement's record
	 * based upon the type of the item. 
	 */
	public void dataType() throws Exception {
		// "U" is kept for any type code outside 0 to 8. Codes 5 and 6 share "N", and codes 7 and 8
		// share "P".
		String typeIndicator = "U";
		switch (item.getType()) {
			case 0 :
				typeIndicator = "B";
				break;
			case 1 :
				typeIndicator = "C";
				break;
			case 2 :
				typeIndicator = "D";
				break;
			case 3 :
				typeIndicator = "H";
				break;
			case 4 :
				typeIndicator = "M";
				break;
			case 5 :
			case 6 :
				typeIndicator = "N";
				break;
			case 7 :
			case 8 :
				typeIndicator = "P";
				break;
		}
		writer.print(typeIndicator);
	}
	public void doPerform(Object target, Object aContext) throws Exception {
		this.context = (Context) aContext;
		program = (Program) target;
		programInfo = (ProgramInfo) context.getInfo(program);
		writer = context.getWriter();
		// The flag is checked again here, so calling this action directly without SQL I/O tracing
		// writes nothing.
		if (context.hasSqlIoTracing()) {
			TraceWorkingStorageTemplates.genTraceWorkingStorage(this, writer);
		}
	}
	/**
	 * This procedure generates the item count for the statement's record
	 */
	public void itemCount() throws Exception {
		// This counts the same top-level item array that itemValues walks, so the count always
		// matches the number of value entries.
		writer.print(((Data) statement.getRecordBinding()).getTopLevelItems().length);
	}
	/**
	 * This procedure generates the item name
	 */
	public void itemName() throws Exception {
		DataItemInfo info = (DataItemInfo) context.getInfo(item);
		writer.print(info.getFullName());
	}
	/**
	 * This procedure generates the item values for each top-level item of the statement's record
	 */
	public void itemValues() throws Exception {
		DataItem[] items = ((Data) statement.getRecordBinding()).getTopLevelItems();
		// The counter is 1-based for printing by counter(), and the array index is counter - 1.
		for (itemCounter = 1; itemCounter <= items.length; itemCounter++) {
			item = items[itemCounter - 1];
			TraceWorkingStorageTemplates.genItemValues(this, writer);
		}
	}
	/**
	 * This procedure generates the length of the item in hexadecimal
	 */
	public void length() throws Exception {
		String hexValue = Integer.toHexString(((Data)item).getBytes()).toUpperCase();
		// The hex length is padded to an even digit count so it fills whole bytes. For example,
		// 300 bytes gives "12C", which becomes "012C", while 16 gives "10" unchanged.
		if (hexValue.length() % 2 != 0)
			hexValue = "0" + hexValue;
		writer.print(hexValue);
	}
	/**
	 * This procedure generates the trace entries for each SQL I/O statement of the program. 
	 */
	public void processIoStatements() throws Exception {
		ListIterator iterator = programInfo.getSqlStatementList().listIterator();
		while (iterator.hasNext()) {
			statement = (IoStatement) iterator.next();
			TraceWorkingStorageTemplates.genProcessIoStatement(this, writer);
		}
	}
	/**
	 * This procedure generates the name of the program
	 */
	public void programName() throws Exception {
		writer.print(programInfo.getAlias());
	}
	/**
	 * This procedure generates the statement name
	 */
	public void statementName() throws Exception {
		IoStatementInfo info = (IoStatementInfo) context.getInfo(statement);
		writer.print(info.getName());
	}
}
