/*
 * Emits a CICS UNLOCK for a record. doPerform takes the record itself as its target, looks up the
 * record's file and that file's info, caches the writer and action factory, and runs the unlock
 * template. The template calls back for the file alias, the unlock command and the EIBRESP check,
 * all of which use the cached fields, so they depend on doPerform running first.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.CicsUnlockTemplates;

/**
 * CicsUnlockGenerator outputs the cics unlock command for cobol.
 */
public class CicsUnlockGenerator extends COBOLGenerator implements
	CobolConstants,
	Action,
	CicsUnlockTemplates.Interface {

	private Context context;
	private Record record;
	private RecordInfo recordInfo;

	private LogicalFile file;
	private LogicalFileInfo fileInfo;
	private COBOLWriter writer;
	private ActionFactory factory;



	public void checkEibresp() throws Exception {
		// The check type is stored on the context before the EIBRESP check action is performed
		// with that same context.
		context.setEibrespCheckType(NOCALL);
		Action action = factory.getAction("EIBRESP_CHECK_GENERATOR");
		action.perform(record, context);
	}

	/**
	 * Generate unlock
	 */
	public void doPerform(Object target, Object aContext) throws Exception {

		context = (Context) aContext;
		writer = context.getWriter();
		// The target here is the Record itself, not an IoStatement as in the statement-driven
		// generators.
		record = (Record) target;

		recordInfo = (RecordInfo) context.getInfo(record);
		file = recordInfo.getFile();
		fileInfo = (LogicalFileInfo) context.getInfo(file);

		factory = context.getFactory();

		CicsUnlockTemplates.genCicsUnlock(this, writer);
	}


	public void fileName() throws Exception {
		Info info = (Info) fileInfo;
		writer.print(info.getAlias());
	}


	public void unlock() throws Exception {
		// Built and run like the other CICS commands, through the command generator from the
		// factory, using the shared context.
		CicsCommand cicsCommand = new CicsCommand(record, UNLOCK, false);

		Action action =
			factory.getAction(
				"CICS_COMMAND_GENERATOR");

		action.perform(cicsCommand, context);
	}
}
