/*
 * Emits the COBOL for a close on a CICS VSAM file. doPerform caches the file of the statement's
 * record, the context and the writer, then runs the close template, which calls back fileName to
 * print the file alias.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.CicsVsamCloseTemplates;

/**
 * CicsVsamCloseGenerator outputs the cics close instructions for cobol.
 */
public class CicsVsamCloseGenerator extends COBOLGenerator implements
	Action,
	CicsVsamCloseTemplates.Interface {

	IoStatement statement;

	private LogicalFile file;
	private Context context;
	private COBOLWriter writer;

	/**
	 * Generate close
	 */
	public void doPerform(Object target, Object aContext) throws Exception {

		statement = (IoStatement) target;
		context = (Context) aContext;

		// Only the file is kept; no record or statement info is stored.
		file = ((RecordInfo)context.getInfo(statement.getRecordBinding())).getFile();
		
		writer = context.getWriter();

		CicsVsamCloseTemplates.genClose(this, writer);
	}
	
	public void fileName() throws Exception {
		// Looks up the file's info at print time instead of caching it, so doPerform must already
		// have set file and context.
		writer.print(context.getInfo(file).getAlias());
	}

}
