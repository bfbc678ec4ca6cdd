/*
 * Emits the code at the site of an I/O statement, which enters the section built by
 * IoRoutineGeneratorTemplates. genIoStatement prints tableCheck and then invokeIoRoutine. The
 * section is entered either by a PERFORM or by a GO TO that records a traceback entry and leaves a
 * numbered label behind. Both ways end with the resetFunctionAddresses callback, and
 * genResetFunctionAddresses emits a PERFORM EZESETA-<function> line.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class IoStatementGeneratorTemplates
{
	public interface Interface
	{
		public void tableCheck( ) throws Exception;
		public void invokeIoRoutine( ) throws Exception;
		public void tracebackEntryCount( ) throws Exception;
		public void ioTypeAbbreviation( ) throws Exception;
		public void statementName( ) throws Exception;
		public void tracebackLabel( ) throws Exception;
		public void resetFunctionAddresses( ) throws Exception;
		public void functionName( ) throws Exception;
	}

	/**
	 * ioTypeAbbreviation and statementName must print the same text used for that section's
	 * header, or PERFORM EZE<type>-<name> names no section.
	 */
	public static final void genInvokeIoRoutine( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("IoStatementGeneratorTemplates/genInvokeIoRoutine");
		buffer.print("PERFORM EZE");
		context.ioTypeAbbreviation();
		buffer.print("-");
		context.statementName();
		buffer.print("");
		buffer.print("\n");
		context.resetFunctionAddresses();
		buffer.print("");
		buffer.print("\n");
		buffer.popTemplateName();
	}

	/**
	 * EZEINCR-TRACEBACK-PTR is performed before the MOVE that subscripts by EZETRACEBACK-PTR.
	 * Example: if tracebackEntryCount prints 3, this emits MOVE 3 TO
	 * EZETRACEBACK-ENTRY(EZETRACEBACK-PTR), then the GO TO, then tracebackLabel's output directly
	 * after it.
	 */
	public static final void genInvokeWithTraceback( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("IoStatementGeneratorTemplates/genInvokeWithTraceback");
		buffer.print("PERFORM EZEINCR-TRACEBACK-PTR");
		buffer.print("\n");
		buffer.print("MOVE ");
		context.tracebackEntryCount();
		buffer.print(" TO EZETRACEBACK-ENTRY(EZETRACEBACK-PTR)");
		buffer.print("\n");
		buffer.print("GO TO EZE");
		context.ioTypeAbbreviation();
		buffer.print("-");
		context.statementName();
		buffer.print(".");
		buffer.print("\n");
		buffer.pushIndent("");
		context.tracebackLabel();
		buffer.popIndent();
		context.resetFunctionAddresses();
		buffer.print("");
		buffer.print("\n");
		buffer.popTemplateName();
	}

	public static final void genIoStatement( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("IoStatementGeneratorTemplates/genIoStatement");
		context.tableCheck();
		buffer.print("");
		buffer.print("\n");
		context.invokeIoRoutine();
		buffer.print("");
		buffer.print("\n");
		buffer.popTemplateName();
	}

	public static final void genResetFunctionAddresses( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("IoStatementGeneratorTemplates/genResetFunctionAddresses");
		buffer.print("PERFORM EZESETA-");
		context.functionName();
		buffer.print("");
		buffer.print("\n");
		buffer.popTemplateName();
	}

	/**
	 * Built from the same tracebackEntryCount as the MOVE in genInvokeWithTraceback, so with 3 the
	 * label reads EZELABEL-3. and matches the stored entry.
	 */
	public static final void genTracebackLabel( Interface context, COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("IoStatementGeneratorTemplates/genTracebackLabel");
		buffer.print("EZELABEL-");
		context.tracebackEntryCount();
		buffer.print(".");
		buffer.print("\n");
		buffer.print("");
		buffer.popTemplateName();
	}

}
