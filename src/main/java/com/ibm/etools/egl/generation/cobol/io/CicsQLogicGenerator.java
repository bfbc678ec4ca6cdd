/*
 * Generates the I/O logic for one statement on a CICS queue file. doPerform resolves the statement
 * info, bound record, record info, logical file and file info from the context, then runs the
 * queue-logic template, which calls back these methods. Per-queue work is delegated by file kind,
 * each delegate receiving the statement and context: file type 3 to CICSQ_SPOOL_LOGIC_GENERATOR,
 * temporary-storage files to CICSQ_TEMPORARY_STORAGE_LOGIC_GENERATOR, and file type 6 to
 * CICSQ_TRANSIENT_LOGIC_GENERATOR. The open-status and open-file templates are filtered by
 * statement type and file type.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.ast.FileTypeConstants;
import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.IoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.CicsQLogicTemplates;

public class CicsQLogicGenerator
	extends COBOLGenerator
	implements
		CobolConstants,
		FileTypeConstants,
		Action,
		CicsQLogicTemplates.Interface {

	private IoStatement statement;
	private IoStatementInfo statementInfo;
	private LogicalFile file;
	private LogicalFileInfo fileInfo;
	private Context context;
	private Record record;
	private RecordInfo recordInfo;
	private boolean isSpool = false;

	public void callEZEIOPRLabel() throws Exception {

		// Sets the writer's Area A indent flag before the label template and leaves it set
		// afterwards.
		context.getWriter().setAreaAIndent(true);
		CicsQLogicTemplates.genCallEZEIOPRLabel(this, context.getWriter());
	}

	public void checkOpenStatus() throws Exception {

		// Uses the same rule as CicsIoLogicGenerator.checkOpenStatus: statement types 17 and 19
		// skip the open-status check.
		if(statement.getStatementType() != 17
			&& statement.getStatementType() != 19)
			CicsQLogicTemplates.genCheckOpenStatus(this, context.getWriter());
	}

	public void doPerform(Object target, Object theContext) throws Exception {

		context = (Context) theContext;
		statement = (IoStatement) target;
		statementInfo = (IoStatementInfo) context.getInfo(statement);
		record = statement.getRecordBinding();
		recordInfo = (RecordInfo) context.getInfo(record);
		file = recordInfo.getFile();
		fileInfo = (LogicalFileInfo) context.getInfo(file);
		CicsQLogicTemplates.genCicsQLogic(this, context.getWriter());
	}

	public void fileName() throws Exception {

		context.getWriter().print(((Info) fileInfo).getAlias());
	}

	public void openFile() throws Exception {

		// Both conditions must hold: file type 6 never gets the open template, and neither does
		// statement type 16 on any file.
		if (fileInfo.getFileType() != 6
			&& statement.getStatementType() != 16)
			CicsQLogicTemplates.genOpenFile(this, context.getWriter());
	}

	public void spoolQueueProcessing() throws Exception {

		// Each of the three processing hooks tests its own condition, so the template can call all
		// of them and only those matching the file emit anything.
		if (fileInfo.getFileType() == 3) {
			Action generator =
				context.getFactory().getAction("CICSQ_SPOOL_LOGIC_GENERATOR");
			generator.perform(statement, context);
		}
	}

	public void statementName() throws Exception {

		context.getWriter().print(statementInfo.getName());
	}

	public void tempStorageQueueProcessing() throws Exception {

		// Temporary storage is recognized by the file info flag, not by a file type number.
		if (fileInfo.isTempStorage()) {
			Action generator =
				context.getFactory().getAction(
					"CICSQ_TEMPORARY_STORAGE_LOGIC_GENERATOR");
			generator.perform(statement, context);
		}
	}

	public void transientQueueProcessing() throws Exception {

		if (fileInfo.getFileType() == 6) {
			Action generator =
				context.getFactory().getAction("CICSQ_TRANSIENT_LOGIC_GENERATOR");
			generator.perform(statement, context);
		}

	}

}
