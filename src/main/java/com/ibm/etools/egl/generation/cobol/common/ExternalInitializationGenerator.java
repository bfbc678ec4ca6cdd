/*
 * Emits a program's entry-time initialization code by passing this generator to the external
 * initialization template, whose hook methods then decide which pieces appear. doPerform must run
 * first, because every hook reads the context, program or writer it stores. Most hooks test the
 * program or its ProgramInfo and emit a sub-template only when the related feature is present; the
 * rest emit nothing.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.ExternalInitializationTemplates;

/**
 * Generates the external initialization logic a program runs on entry.
 */
public class ExternalInitializationGenerator extends COBOLGenerator 
implements Action, ExternalInitializationTemplates.Interface
{
	
	protected Context context;
	protected Program program;
	protected COBOLWriter writer;

	
	public void allocateRTB() throws Exception
	{
		// Emitted only when the program uses at least one table, so an empty table array skips the
		// allocation.
		if (program.getTables().length != 0)
		ExternalInitializationTemplates.genAllocateRTB(this, writer);
	}

	public void doPerform(Object o, Object ctx) throws Exception {
		context = (Context)ctx;
		program = (Program)o;
		writer = context.getWriter();
		ExternalInitializationTemplates.genExternalInitialization( this, writer);
	}
	
	public void initializeGWSPointers() {
		return;
	}

	public void initializeLiteralStack() throws Exception
	{
		// Each stack is initialized only when its recorded maximum is positive, so a program whose
		// maximum is zero gets no code for that stack.
		if(((ProgramInfo)context.getInfo(program)).getMaxLiteralStack() > 0)
		ExternalInitializationTemplates.genInitializeLiteralStack(this, writer);
	}
	
	public void initializeLocalStorageStack() throws Exception
	{
		if(((ProgramInfo)context.getInfo(program)).getMaxLocalStorageStackSize() > 0)
		ExternalInitializationTemplates.genInitializeLocalStorageStack(this, writer);
	}

	public void initializeParameterStack() throws Exception
	{
		if( (((ProgramInfo)context.getInfo(program))).getMaxParameterStackSize() > 0)
		ExternalInitializationTemplates.genInitializeParameterStack(this, writer);
	}

	public void initializeReturnTransid() throws Exception {
	}

	public void initializeSqlioTrace() throws Exception
	{
		ProgramInfo data = (ProgramInfo)context.getInfo(this.program);
		
		// Depends only on the context's SQL I/O tracing setting, not on anything in the program's
		// info.
		if(context.hasSqlIoTracing())
		ExternalInitializationTemplates.genInitializeSqlioTrace(this, writer);
	}

	public void initReturnCode() throws Exception {
		return;
	}

	public void notInTerminateConditionTest() throws Exception {
		return;
	}

	public void primaryWSRName() {
		return;
	}

	public void setCursorBlockAddress() throws Exception {
		ProgramInfo info = (ProgramInfo)context.getInfo(program);
		// Either SQL cursors or a need for SQL prepare is enough to set the cursor block address.
		if(info.hasSqlCursors() || info.requiresSqlPrepare()){
			ExternalInitializationTemplates.genSetCursorBlockAddress(this, writer);
		}
	}
}
