/*
 * Generates the COBOL for an add to a VSAM file under CICS. doPerform caches the statement, its
 * info, the bound record, the record's file and file info, the writer and the action factory, then
 * runs the add template. The template calls back into this object for the statement and file
 * names, the record-length calculation, key moves, the CICS WRITE command, the scan-off step and
 * the EIBRESP check. Each callback passes the cached record or statement and the shared context to
 * an action looked up by name, so doPerform must come first.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.IoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.CicsVsamAddTemplates;

/**
 * CicsVsamAddGenerator outputs the cics add instructions for cobol.
 */
public class CicsVsamAddGenerator extends COBOLGenerator implements
	Action,
	CobolConstants,
	CicsVsamAddTemplates.Interface {

	IoStatement statement;
	IoStatementInfo statementInfo;
	
	LogicalFile file;
	LogicalFileInfo fileInfo;
	
	Record record;
	Context context;
	COBOLWriter writer;
	ActionFactory factory;

	
	public void calculateRecordLength() throws Exception {
		Action action = factory.getAction("CALCULATE_RECORD_LENGTH_GENERATOR");
		// Passes the statement's record binding, the same object that doPerform stores in record.
		action.perform(statement.getRecordBinding(), context);
	}

	
	public void checkEibresp() throws Exception {
		RecordInfo recordInfo = (RecordInfo)context.getInfo(record);
		// The end label is built from the statement name; a statement named ADD1 gives
		// EZEIOPR-ADD1-END. It is set on the context, together with the NOCALL check type, before
		// the check action runs.
		context.setEndLabel("EZEIOPR-" + statementInfo.getName() + "-END");
		context.setEibrespCheckType(NOCALL);
		Action action = factory.getAction("EIBRESP_CHECK_GENERATOR");
		action.perform(record, context);
	}

	
	public void cicsWrite() throws Exception {
		// A WRITE command for the cached record, run through the command generator.
		CicsCommand cicsCommand = new CicsCommand(record, WRITE, false);

		Action action =
			factory.getAction(
				"CICS_COMMAND_GENERATOR");

		action.perform(cicsCommand, context);
	}	
	
	
	/**
	 * Generate add
	 */
	public void doPerform(Object target, Object aContext) throws Exception {

		context = (Context) aContext;
		statement = (IoStatement) target;
		statementInfo = (IoStatementInfo) context.getInfo(statement);

		// file is found through the record binding before record itself is assigned below; both
		// read the same binding.
		file = ((RecordInfo)context.getInfo(statement.getRecordBinding())).getFile();
		fileInfo = (LogicalFileInfo) context.getInfo(file);
		writer = context.getWriter();

		record = statement.getRecordBinding();
		
		factory = context.getFactory();

		CicsVsamAddTemplates.genCicsAdd(this, writer);
	}

	
	public void fileName() throws Exception {
		Info info = (Info) fileInfo;
		writer.print(info.getAlias());
	}	

	
	public void moveFromIndexedKey() throws Exception {
		RecordInfo recordInfo = (RecordInfo)context.getInfo(record);
		// The key move is generated only when the record needs output conversion and is indexed;
		// moveFromKey below has no such condition.
		if (recordInfo.needsOutputEzeconv() && record.isIndexedRecord()) {
			Action action = factory.getAction("MOVE_FROM_KEY_GENERATOR");
			action.perform(record, context);
		}
	}


	public void moveFromKey() throws Exception {
		Action action = factory.getAction("MOVE_FROM_KEY_GENERATOR");
		action.perform(record, context);
	}


	public void setScanOff() throws Exception {
		Action action = factory.getAction("SET_SCAN_OFF_GENERATOR");
		action.perform(record, context);
	}


	public void statementName() throws Exception {
		writer.print(statementInfo.getName());
	}
}
