/*
 * Generates the close logic for a CICS queue file. doPerform looks up the file's info and writes
 * output only when the file is temporary storage or has file type 3, which sets isSpool.
 * performClose takes the file's first record and runs the close template. The template calls back
 * here to choose between the temporary-storage and other physical close, and between the input and
 * non-input record paths.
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
import com.ibm.etools.egl.generation.cobol.io.template.CicsQCloseTemplates;

import java.util.List;

public class CicsQCloseGenerator
	extends COBOLGenerator
	implements
		CobolConstants,
		FileTypeConstants,
		Action,
		CicsQCloseTemplates.Interface {

	private LogicalFile file;
	private LogicalFileInfo fileInfo;
	private Context context;
	private Record record;
	private boolean isSpool = false;

	public void doPerform(Object target, Object theContext) throws Exception {

		file = (LogicalFile) target;
		context = (Context) theContext;
		fileInfo = (LogicalFileInfo) context.getInfo(file);
		if (fileInfo.getFileType() == 3)
			isSpool = true;

		if (fileInfo.isTempStorage() || isSpool) {
			performClose();
		}
	}

	public void fileName() throws Exception {

		context.getWriter().print(((Info) fileInfo).getAlias());
	}

	/**
	 * Requires the file to have at least one record: the first in its list is stored in record,
	 * and an empty list makes get(0) throw.
	 */
	public void performClose() throws Exception {
		List recordList = file.getRecords();
		record = (Record) recordList.get(0);
		CicsQCloseTemplates.genCicsQFileClose(this, context.getWriter());
	}

	public void physicalCloseForTempStorageOrOther() throws Exception {

		// Temporary storage gets its own close; any other file gets the other close, which through
		// doPerform means file type 3.
		if (fileInfo.isTempStorage()) {
			CicsQCloseTemplates.genPhysicalCloseForTempStorage(
				this,
				context.getWriter());
		} else {
			CicsQCloseTemplates.genPhysicalCloseForOther(
				this,
				context.getWriter());
		}
	}

	public void recordUsedForInputCheck() throws Exception {

		// Exactly one of the two record templates is emitted, chosen by whether the file info
		// reports a record used for input.
		if (fileInfo.hasRecordUsedForInput()) {
			CicsQCloseTemplates.genRecordUsedForInput(this, context.getWriter());
		} else {
			CicsQCloseTemplates.genRecordNotUsedForInput(
				this,
				context.getWriter());
		}
	}

}
