/*
 * Generates the I/O logic wrapper for one CICS I/O statement. doPerform looks up the statement's
 * info, the info of the record bound to it and that record's file info, then runs the I/O logic
 * template, which calls back these methods. The statement-specific body is delegated to the action
 * registered as CICS_VSAM_IO_LOGIC_DELEGATOR. This class decides, by statement type and record
 * info, whether the open-status check, open-file logic and scan-switch reset are emitted around
 * that body.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.IoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.CicsIoLogicTemplates;

public class CicsIoLogicGenerator
	extends COBOLGenerator
	implements Action, CobolConstants, CicsIoLogicTemplates.Interface {

	private IoStatement statement;
	private IoStatementInfo statementInfo;
	private LogicalFileInfo fileInfo;
	private RecordInfo recordInfo;
	private Context context;
	private COBOLWriter writer;

	public void checkOpenStatus() throws Exception {

		// The open-status check is left out for statement types 17 and 19 and written for every
		// other type.
		if (statement.getStatementType() != 17
			&& statement.getStatementType() != 19)
			CicsIoLogicTemplates.genCheckOpenStatus(this, writer);
	}

	public void doPerform(Object target, Object aContext) throws Exception {

		context = (Context) aContext;
		writer = context.getWriter();
		statement = (IoStatement) target;
		statementInfo = (IoStatementInfo) context.getInfo(statement);
		recordInfo = (RecordInfo) context.getInfo(statement.getRecordBinding());
		fileInfo = (LogicalFileInfo) context.getInfo(recordInfo.getFile());
		CicsIoLogicTemplates.genIoLogic(this, writer);
	}

	public void endLabel() throws Exception {

		// The Area A indent flag is set on the writer before the label is emitted and is left set
		// when this returns.
		writer.setAreaAIndent(true);
		CicsIoLogicTemplates.genEndLabel(this, writer);
	}

	public void fileName() throws Exception {

		writer.print(((Info) fileInfo).getAlias());
	}

	public void ioLogic() throws Exception {

		Action generator =
			context.getFactory().getAction("CICS_VSAM_IO_LOGIC_DELEGATOR");
		generator.perform(statement, context);
	}

	public void openFileLogic() throws Exception {

		// Open-file logic is skipped only for statement type 16.
		if (statement.getStatementType() != 16)
			CicsIoLogicTemplates.genOpenFileLogic(this, writer);
	}

	public void setScanSwitchOff() throws Exception {

		// The scan switch reset is emitted only for records used in a set-scan.
		if (recordInfo.isUsedInSetScan())
			CicsIoLogicTemplates.genSetScanSwitchOff(this, writer);
	}

	public void statementName() throws Exception {

		writer.print(statementInfo.getName());
	}
}
