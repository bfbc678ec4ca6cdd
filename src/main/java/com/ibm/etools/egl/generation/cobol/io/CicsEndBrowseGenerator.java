/*
 * Generates the end-of-browse step for a record. doPerform binds the record, its info, the context
 * and the writer, then runs the end-browse template, which calls back here. endBrowseCommand
 * builds a command with code 3 for the record and passes it to the action registered as
 * CICS_COMMAND_GENERATOR. checkEibresp sets check type 9 on the context before running the EIBRESP
 * check action.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.CicsEndBrowseTemplates;

public class CicsEndBrowseGenerator
	extends COBOLGenerator
	implements Action, CicsEndBrowseTemplates.Interface {

	Record record;
	RecordInfo recordInfo;
	Context context;
	COBOLWriter writer;
	
	public void checkEibresp() throws Exception {

		// The check type must be set on the context before perform, since the check action
		// receives only the record and the context.
		context.setEibrespCheckType(9);
		Action generator =
			context.getFactory().getAction("EIBRESP_CHECK_GENERATOR");
		generator.perform(record, context);
	}

	public void doPerform(Object target, Object aContext) throws Exception {

		record = (Record) target;
		context = (Context) aContext;
		recordInfo = (RecordInfo) context.getInfo(record);
		writer = context.getWriter();
		CicsEndBrowseTemplates.genCicsEndBrowse(this, writer);
	}

	public void endBrowseCommand() throws Exception {

		CicsCommand command = new CicsCommand(record, 3, false);
		Action generator =
			context.getFactory().getAction("CICS_COMMAND_GENERATOR");
		generator.perform(command, context);
	}

	public void fileName() throws Exception {

		// The file name comes from the info of the record's file, looked up again on each call.
		writer.print(context.getInfo(recordInfo.getFile()).getAlias());
	}
}
