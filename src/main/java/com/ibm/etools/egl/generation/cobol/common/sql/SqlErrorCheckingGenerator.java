package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.sql.SqlErrorCheckingTemplates;

/**
 * Gen the  SQL error check logic for a program
 */
public class SqlErrorCheckingGenerator extends COBOLGenerator 
	implements Action, SqlErrorCheckingTemplates.Interface {
	
	private Program program;
	private Context context;

	/**
	 * Stores program and context so that sqlTrace, which the template calls back, can reach the
	 * writer.
	 */
	public void doPerform(Object target, Object aContext) throws Exception  {

		this.program = (Program)target;
		this.context = (Context)aContext;

		ProgramInfo programInfo = (ProgramInfo) context.getInfo(program);
		
		// Only need to generate this if the program could access a sqldb or have EZECONCT defined 
		if(programInfo.hasSqlIO() || programInfo.usesEzeconct()) {
			SqlErrorCheckingTemplates.genErrorCheckingSection(this, context.getWriter());
		}
	}
	
	public void sqlTrace() throws Exception {
		// Trace code is written when either SQL error tracing or SQL I/O tracing is on.
		if(context.hasSqlErrorTracing() || context.hasSqlIoTracing()) {
			SqlErrorCheckingTemplates.genSqlTrace(this, context.getWriter());
		}
	}
}
