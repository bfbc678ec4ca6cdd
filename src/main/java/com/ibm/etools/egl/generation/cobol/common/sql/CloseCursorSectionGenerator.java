/*
 * Writes the close-cursor section for one SQL record. doPerform stores the record, its info and
 * the writer, then the section template calls closeCursors. That method emits one close block per
 * cursor in the record's list, in list order. During each block, the cursorName and cursorNumber
 * callbacks print the cursor held in currentCursor at that moment.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.parts.SQLRecord;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.SqlRecordInfo;
import com.ibm.etools.egl.generation.cobol.template.sql.CloseSqlCursorTemplates;

import java.util.LinkedList;
import java.util.ListIterator;

public class CloseCursorSectionGenerator
	extends COBOLGenerator
	implements Action, CloseSqlCursorTemplates.Interface
{

	private SQLRecord record;
	private Context context;
	private COBOLWriter writer;
	
	private SqlRecordInfo recordInfo;
	/**
	 * Set by closeCursors before each close template call, and null until the first cursor is
	 * reached, so the cursor callbacks only work inside that loop.
	 */
	private SqlCursor currentCursor;
	
	public void doPerform(Object target, Object aContext)
		throws Exception
	{
		record = (SQLRecord)target;
		context = (Context)aContext;
		writer = context.getWriter();

		recordInfo = (SqlRecordInfo) context.getInfo(record);
		CloseSqlCursorTemplates.genCloseCursorSection(this, writer);		
	}
	
	public void closeCursors() throws Exception
	{
		LinkedList cursors = recordInfo.getCursors();
		for( ListIterator iterator = cursors.listIterator(); iterator.hasNext(); )
		{
			currentCursor = (SqlCursor) iterator.next();
			
			CloseSqlCursorTemplates.genCloseCursor(this, writer);
		}
	}
		
	public void cursorName() throws Exception
	{
		writer.print( currentCursor.getName() );
	}
	
	public void cursorNumber() throws Exception
	{
		// The cursor number is printed as plain decimal digits.
		writer.print( Integer.toString(currentCursor.getNumber()) );
	}

	public void recordName() throws Exception
	{
		writer.print( recordInfo.getAlias() );
	}
}
