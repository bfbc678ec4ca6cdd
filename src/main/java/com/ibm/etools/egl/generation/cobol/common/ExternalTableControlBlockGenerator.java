/*
 * Emits the external table control block for a program. doPerform captures the program's tables
 * and their count, then passes this generator to the template. tableControlBlocks loops over the
 * shared index field, and the per-table hooks for name, row length and the two flag bytes each
 * read the table at that index, so they give meaningful output only during that loop.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.TableInfo;
import com.ibm.etools.egl.generation.cobol.template.ExternalTableControlBlockTemplates;

/**
 * Generates the external table control block, with one entry
 * for each table used by the program.
 */
public class ExternalTableControlBlockGenerator extends COBOLGenerator implements ExternalTableControlBlockTemplates.Interface, Action{
	
	protected Context context;
	protected Program program;
	protected COBOLWriter writer;
	protected Table[] tables;
	protected int tableCount = 0;
	protected int index = 0;
	

	public void doPerform(Object o, Object theContext) throws Exception{
		program = (Program) o;
		context = (Context) theContext;
		writer = context.getWriter();
		tables = program.getTables();
		// The count is fixed here, so tableCount and the loop both use the array as it was when
		// doPerform ran.
		tableCount = tables.length;

		ExternalTableControlBlockTemplates.genExternalTableControlBlock( this, writer);
	}
	
	public void isWrittenToo() throws Exception{
		
		// The read-only byte of the table at the current index: N (read-write) for a table the
		// program writes to, Y (read-only) for one it only reads.
		if(((TableInfo)(context.getInfo(tables[index]))).isWrittenTo())
		writer.print("N");
		else writer.print("Y");
	}
	
	public void keepAfterUse() throws Exception{
		
		if(tables[index].isKeepAfterUse())
		writer.print("Y");
		else writer.print("N");
	}
	
	public void rowLength() throws Exception{
		
		// Row length is the sum of the byte sizes of the table's top-level items: columns of 10
		// and 4 bytes print 14, and a table with no items prints 0.
		int length = 0;
		DataItem[] columns = ((Data)tables[index]).getTopLevelItems();
		for (int count = 0; count<columns.length; count++)
			length += ((Data)columns[count]).getBytes();
		writer.print(Integer.toString(length));
		return;
	}
	
	public void tableControlBlocks() throws Exception{

		for (index=0; index < tableCount; index ++)
			ExternalTableControlBlockTemplates.genTableControlBlocks( this, writer );
	}
	
	public void tableCount() throws Exception{
		
		writer.print(Integer.toString(tableCount));
	}
	
	public void tableName() throws Exception{
		
		writer.print(context.getInfo(tables[index]).getAlias());
		return;
	}
	
}
