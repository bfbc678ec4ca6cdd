/*
 * Emits a program's termination logic. doPerform stores the program, context and writer, then runs
 * the terminate template with this generator as the source of its callback values. Each check and
 * free callback consults the program's info and emits its template only when that resource is
 * required. Two callbacks emit nothing, and subclasses supply the program and table cleanup.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.TerminationControlTemplates;

/**
 * Abstract class to generate common logic for termination.
 */
public abstract class TerminationLogicGenerator extends COBOLGenerator
	implements Action, TerminationControlTemplates.Interface
{
	protected Program program;
	protected Context context;
	protected COBOLWriter writer;

public void checkTracebackTableStatus() throws Exception
{
	// The traceback check is emitted only for programs whose info requires traceback. The free
	// methods below follow the same pattern for the literal, local-storage and parameter stacks.
	ProgramInfo info = (ProgramInfo) context.getInfo(program);
	if (info.requiresTraceback())
	{
		TerminationControlTemplates.genCheckTracebackTableStatus(this,writer);
	}				
}

public void cleanupAfterCallsAndPrintMaps() throws Exception
{
	// stub for method required by TerminationControlTemplates
	// interface.  Currently unused in this type of generation.
}

public void cleanupCicsResources() throws Exception
{
	// stub for method required by TerminationControlTemplates
	// interface.  Currently unused in this type of generation.
}

public void doPerform( Object target, Object aContext ) throws Exception
{
	program = (Program) target;
	context = (Context) aContext;
	writer = context.getWriter();
	TerminationControlTemplates.genEzeterminate(this,writer);
}

public void freeLiteralStack() throws Exception
{
	ProgramInfo info = (ProgramInfo) context.getInfo(program);
	if (info.requiresLiteralStack())
	{
		TerminationControlTemplates.genFreeLiteralStack(this,writer);
	}
}

public void freeLocalStorageStack() throws Exception
{
	ProgramInfo info = (ProgramInfo) context.getInfo(program);
	if (info.requiresLocalStorageStack())
	{
		TerminationControlTemplates.genFreeLocalStorageStack(this,writer);
	}
}

public void freeParameterStack() throws Exception
{
	ProgramInfo info = (ProgramInfo) context.getInfo(program);
	if (info.requiresParameterStack())
	{
		TerminationControlTemplates.genFreeParameterStack(this,context.getWriter());
	}
}

/**
 * Subclasses must supply the program cleanup and table cleanup output.
 */
public abstract void programCleanup() throws Exception;

public abstract void tableCleanup() throws Exception;

}
