/*
 * Generates a program's trace subprogram by passing this object to the template, which calls back
 * into the methods below. doPerform must run first, because it sets the context, program, info and
 * writer fields that every callback uses. The SQL I/O tests and trace working storage are written
 * only when SQL I/O tracing is on.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.TraceSubprogramTemplate;

/**
 * Template action to generate the trace subprogram. 
 */
public class TraceSubprogramGenerator extends COBOLGenerator implements Action, TraceSubprogramTemplate.Interface {
	Program program;
	Context context;
	COBOLWriter writer;
	ProgramInfo programInfo;
	public TraceSubprogramGenerator() {
		super();
	}

	public void doPerform(Object target, Object aContext) throws Exception {
		this.context = (Context) aContext;
		program = (Program) target;
		programInfo = (ProgramInfo) context.getInfo(program);
		writer = context.getWriter();
		TraceSubprogramTemplate.genTraceSubprogram(this, writer);
	}

	public void sqlioTests() throws Exception {
		if (context.hasSqlIoTracing()) {
			TraceSubprogramTemplate.genSqlioTests(this, writer);
		}
	}

	/**
	 * The procedures come from a separate action looked up by name, which gets the same program
	 * and context and so writes to the same writer.
	 */
	public void traceProcedures() throws Exception {
		Action generator = context.getFactory().getAction("TRACE_PROCEDURE_GENERATOR");
		generator.perform(program, context);
	}

	public void traceWorkingStorage() throws Exception {
		if (context.hasSqlIoTracing()) {
			Action generator = context.getFactory().getAction("TRACE_WORKING_STORAGE_GENERATOR");
			generator.perform(program, context);
		}
	}
}
