/*
 * Generates COBOL for I/O statements on a CICS transient data queue record, choosing a template by
 * statement type in doPerform. Before dispatching, doPerform caches the statement, its record, the
 * record's file and their info objects. The templates then call back into this object for the file
 * alias and for READQ TD or WRITEQ TD commands. Those commands are built as CicsCommand objects
 * and performed, with the shared context, by the command generator from the factory.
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
import com.ibm.etools.egl.generation.cobol.io.template.CicsQTransientFileTemplates;

/**
 * This class will generate logic for a CICS transient queue.
 */
public class CicsQTransientlLogicGenerator extends CicsQCommonCallsGenerator implements
	CicsQTransientFileTemplates.Interface,
	CicsQCloseCallTemplates.Interface {

	private IoStatement statement;
	private LogicalFile file;
	/**
	 * Read by fileName, so it is null until doPerform has run.
	 */
	private LogicalFileInfo fileInfo;

	
	/**
	 * Generate a CICS READQ TD for transient processing
	 */
	public void CicsCommandReadQTD() throws Exception {
	
		// Uses the record cached by doPerform, so this callback depends on doPerform running
		// first.
		CicsCommand cicsCommand = new CicsCommand(record, READQ_TD, false);
	
		Action action =
			context.getFactory().getAction(
				"CICS_COMMAND_GENERATOR");
	
		action.perform(cicsCommand, context);
	}
	

	/**
	 * Generate a CICS WRITEQ TD for transient processing
	 */
	public void CicsCommandWriteQTD() throws Exception {

		CicsCommand cicsCommand = new CicsCommand(record, WRITEQ_TD, false);

		Action action =
			context.getFactory().getAction(
				"CICS_COMMAND_GENERATOR");

		action.perform(cicsCommand, context);
	}

	
	/**
	 * Generates nothing for transient queues.
	 */
	public void convertCheck() throws Exception {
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
				CicsQTransientFileTemplates.genAddCicsQTransient(this, context.getWriter());
				break;
				
			// close
			case 16:
				// For close, only the field initialization template runs here, not the close call
				// template that the spool generator uses.
				CicsQCloseCallTemplates.genInitializeFields(this, context.getWriter());
				break;

			// scan
			case 21:
				CicsQTransientFileTemplates.genScanCicsQTransient(this, context.getWriter());
				break;
		}
	}


	public void fileName()
		throws Exception {
		// Cast so that getAlias can be called on the cached file info.
		Info info = (Info)fileInfo;

		context.getWriter().print(info.getAlias());
	}
}
