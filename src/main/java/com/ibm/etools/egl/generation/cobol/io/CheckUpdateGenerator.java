/*
 * Emits COBOL update checks for an I/O statement, working from the statement's bound record, that
 * record's file and their info objects. doPerform caches these with the writer and runs the main
 * check template. The @generate methods print names and choose between relative and indexed file
 * checks and between two return-code checks. The printed error number depends on
 * context.getUpdateCheckType().
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.ast.FileTypeConstants;
import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.IoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.CheckUpdateTemplates;

public class CheckUpdateGenerator extends COBOLGenerator implements Action, FileTypeConstants, CobolConstants,
	CheckUpdateTemplates.Interface
{
	private IoStatement statement;
	private IoStatementInfo statementInfo;
	private Record record;
	private RecordInfo recordInfo;
	private LogicalFile file;
	private LogicalFileInfo fileInfo;
	private COBOLWriter writer;
	private Context context;
	
	/**
	 * @generate
	 */
	public void doPerform( Object target, Object aContext )
		throws Exception
	{
		statement = (IoStatement) target;
		context = (Context) aContext;
		statementInfo = (IoStatementInfo) context.getInfo( statement );
		record = statement.getRecordBinding();
		recordInfo = (RecordInfo) context.getInfo( record );
		file = recordInfo.getFile();
		fileInfo = (LogicalFileInfo) context.getInfo( file );
		writer = context.getWriter();
		CheckUpdateTemplates.genCheckUpdate( this, writer );
	}
	
	/**
	 * @generate
	 */
	public void errorNumber()
		throws Exception
	{
		// FOR_DELETE prints error number 57; every other update check type prints 14.
		if( context.getUpdateCheckType() == FOR_DELETE )
			writer.print( "57" );
		else
			writer.print( "14" );
	}
	
	/**
	 * @generate
	 */
	public void fileChecks()
		throws Exception
	{
		// Records that are not indexed get the relative file checks
		if( ! record.isIndexedRecord() )
		{
			CheckUpdateTemplates.genRelativeFileChecks( this, writer );
		}
		else
		{
			CheckUpdateTemplates.genIndexedFileChecks( this, writer );
		}
	}
	
	/**
	 * @generate
	 */
	public void fileName()
		throws Exception
	{
		writer.print( ((Info) fileInfo).getAlias() );
	}
	
	/**
	 * @generate
	 */
	public void functionName()
		throws Exception
	{
		writer.print( statementInfo.getName() );
	}
	
	/**
	 * @generate
	 */
	public void keyName()
		throws Exception
	{
		// Resolves the file's record key item through the context and prints its full COBOL name.
		writer.print( ((DataItemInfo) context.getInfo( fileInfo.getRecordKey() )).getFullName() );
	}
	
	/**
	 * @generate
	 */
	public void recordName()
		throws Exception
	{
		writer.print( (recordInfo.getAlias()) );
	}
	
	/**
	 * @generate
	 */
	public void relativeComparisonKey()
		throws Exception
	{
		// Temp-storage files compare against the -ITEM field, e.g. alias F1 gives
		// EZEFILEX-F1-ITEM. Other files use EZEFILEX-F1-REL-KEY.
		if( fileInfo.isTempStorage() )
			writer.print( "EZEFILEX-" + ((Info) fileInfo).getAlias() + "-ITEM" );
		else
			writer.print( "EZEFILEX-" + ((Info) fileInfo).getAlias() + "-REL-KEY" );
	}
	
	/**
	 * @generate
	 */
	public void returnCodeCheck()
			throws Exception
	{
		// neither CICS I/O nor temp storage
		if( !( fileInfo.isCicsIo() || fileInfo.isTempStorage() ) )
		{
			CheckUpdateTemplates.genReturnCodeCheck( this, writer );
		}
		else
		{
			// CICS I/O files and temp-storage files both take the temp-storage return-code
			// template.
			CheckUpdateTemplates.genTempStorageReturnCodeCheck( this, writer );
		}
	}
}
