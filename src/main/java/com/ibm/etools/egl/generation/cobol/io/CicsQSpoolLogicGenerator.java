/*
 * Turns an I/O statement on a CICS spool record into COBOL by picking a template from the
 * statement type. Each template then calls back into this object for pieces such as the file alias
 * or a spool read or write command. doPerform caches the statement, its record, the record's file
 * and their info objects in fields, and the callbacks read those fields, so doPerform must run
 * before any callback. The read and write commands are built as CicsCommand objects and handed,
 * with the same context, to the command generator action from the factory.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.IoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.CicsQCloseCallTemplates;
import com.ibm.etools.egl.generation.cobol.io.template.CicsQSpoolTemplates;

/**
 * This class will generate logic for a CICS spool queue.
 */
public class CicsQSpoolLogicGenerator extends CicsQCommonCallsGenerator implements
	CicsQSpoolTemplates.Interface,
	CicsQCloseCallTemplates.Interface {

	private IoStatement statement;
	private LogicalFile file;
	/**
	 * fileName prints this info's alias, so it stays null until doPerform sets it.
	 */
	private LogicalFileInfo fileInfo;

	
	/**
	 * Generate a CICS spool read command for a Spool record
	 */
	public void CicsCommandSpoolRead() throws Exception {
		
		// Built from the record cached by the latest doPerform, so this is only valid after that
		// call.
		CicsCommand cicsCommand = new CicsCommand(record, SPOOLREAD, false);
		
		Action action =
			context.getFactory().getAction(
				"CICS_COMMAND_GENERATOR");
		
		// The same shared context is passed on, so the command output goes to the writer the
		// templates use.
		action.perform(cicsCommand, context);
				
	}
	

	/**
	 * Generate a CICS spool write command for a Spool record
	 */
	public void CicsCommandSpoolWrite() throws Exception {
				
		CicsCommand cicsCommand = new CicsCommand(record, SPOOLWRITE, false);
		
		Action action =
			context.getFactory().getAction(
				"CICS_COMMAND_GENERATOR");
		
		action.perform(cicsCommand, context);
		
	}


	/**
	 * Select the appropriate template for the statement being processed.
	 */
	public void doPerform(Object target, Object theContext)
		throws Exception {
	
		context = (Context) theContext;
		statement = (IoStatement) target;
		statementInfo = (IoStatementInfo) context.getInfo(statement);
	
		record = statement.getRecordBinding();
		recordInfo = (RecordInfo) context.getInfo(record);
		file = recordInfo.getFile();
		fileInfo =  (LogicalFileInfo) context.getInfo(file);
		
		// Only add, close and scan produce output; any other statement type matches no case and
		// writes nothing.
		switch (statement.getStatementType()) {
	
			// add
			case 15:
				CicsQSpoolTemplates.genAddCicsQSpool(this, context.getWriter());
				break;
				
			// close
			case 16:
				CicsQCloseCallTemplates.genCicsQCloseCall(this, context.getWriter());
				break;

			// scan
			case 21:
				CicsQSpoolTemplates.genScanCicsQSpool(this, context.getWriter());
				break;
		}
	}


	public void fileName()
		throws Exception {
		Info info = (Info)fileInfo;

		context.getWriter().print(info.getAlias());
	}
	
}
