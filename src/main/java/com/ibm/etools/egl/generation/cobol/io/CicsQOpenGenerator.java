/*
 * Generates the open logic for a CICS queue file. For temporary-storage files or file type 3
 * (which sets isSpool), doPerform calls performOpen, which takes the file's first record and runs
 * the open template. The template calls back these methods, each writing its piece only if its
 * test passes: isSpool, the temporary-storage flag, or whether records are used for input or
 * update. The command callback builds a READQ_TS_DB command for the record and hands it to
 * CICS_COMMAND_GENERATOR. The EIBRESP callback hands the record to the check action.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.ast.FileTypeConstants;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.io.template.CicsQOpenTemplates;

import java.util.List;

public class CicsQOpenGenerator
	extends COBOLGenerator
	implements
		CobolConstants,
		FileTypeConstants,
		Action,
		CicsQOpenTemplates.Interface {

	private LogicalFile file;
	private LogicalFileInfo fileInfo;
	private Context context;
	private Record record;
	private boolean isSpool = false;

	public void checkEIBRESP() throws Exception {

		// The end label is cleared on the shared context, so a label left there by an earlier
		// generator, like the one CicsQCommonCallsGenerator.checkEIBRESP builds, is not carried
		// into this check.
		context.setEndLabel(null);
		context.setEibrespCheckType(NOCALL);
		Action generator =
			context.getFactory().getAction("EIBRESP_CHECK_GENERATOR");
		generator.perform(record, context);
	}

	public void CicsCommand() throws Exception {

		// Builds a READQ_TS_DB command on the file's first record; CicsCommandGenerator dispatches
		// that code to its DB temporary-storage read template.
		CicsCommand command =
			new CicsCommand(record, READQ_TS_DB, false);
		Action generator =
			context.getFactory().getAction("CICS_COMMAND_GENERATOR");
		generator.perform(command, context);
	}

	public void doPerform(Object target, Object theContext) throws Exception {

		file = (LogicalFile) target;
		context = (Context) theContext;
		fileInfo = (LogicalFileInfo) context.getInfo(file);
		if (fileInfo.getFileType() == 3)
			isSpool = true;

		if (fileInfo.isTempStorage() || isSpool) {
			performOpen();
		}
	}

	public void fileName() throws Exception {

		context.getWriter().print(((Info) fileInfo).getAlias());
	}

	public void IORcdUsedForUpdate() throws Exception {

		if (fileInfo.hasRecordUsedForUpdate()) {
			CicsQOpenTemplates.genIORcdUsedForUpdate(
				this,
				context.getWriter());
		}
	}

	public void openQForIO() throws Exception {

		// Uses the same temporary-storage test as tempStorageOpenControl, so both pieces appear
		// together or not at all.
		if (fileInfo.isTempStorage()) {
			CicsQOpenTemplates.genOpenQForIO(this, context.getWriter());
		}
	}

	public void openRecordForInput() throws Exception {

		// openRecordForInput and openRecordForOutput test opposite sides of the same flag, so
		// exactly one of them emits for a file.
		if (fileInfo.hasRecordUsedForInput()) {
			CicsQOpenTemplates.genOpenRecordForInput(this, context.getWriter());
		}

	}

	public void openRecordForOutput() throws Exception {

		if (!fileInfo.hasRecordUsedForInput()) {
			CicsQOpenTemplates.genOpenRecordForOutput(
				this,
				context.getWriter());
		}
	}
	
	public void openSpoolForInput() throws Exception {

		// The spool input and output opens split on the same input flag but only when isSpool is
		// set; for temporary storage both are silent.
		if (isSpool && fileInfo.hasRecordUsedForInput()) {
			CicsQOpenTemplates.genOpenSpoolForInput(
				this,
				context.getWriter());
		}
	}
	
	public void openSpoolForOutput() throws Exception {

		if (isSpool && !fileInfo.hasRecordUsedForInput()) {
			CicsQOpenTemplates.genOpenSpoolForOutput(
				this,
				context.getWriter());
		}
	}

	public void performOpen() throws Exception {
		// Needs at least one record on the file: the first one becomes the record that the command
		// and EIBRESP callbacks use, and an empty list makes get(0) throw.
		List recordList = file.getRecords();
		record = (Record) recordList.get(0);
		CicsQOpenTemplates.genCicsOpen(this, context.getWriter());
	}

	public void spoolOpenControl() throws Exception {

		if (isSpool) {
			CicsQOpenTemplates.genSpoolOpenControl(this, context.getWriter());
		}
	}

	public void tempStorageOpenControl() throws Exception {

		if (fileInfo.isTempStorage())
			CicsQOpenTemplates.genTempStorageOpenControl(
				this,
				context.getWriter());
	}

}
