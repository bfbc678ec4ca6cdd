/*
 * Writes a block that gathers the parms text into a local CSOParameter array. The array is passed
 * with the program name, EZERT8 and the reply text to VGJMQSeriesDirectCall.call, and the
 * exceptionHandler text is written after the call.
 */
package com.ibm.etools.egl.generation.java.statements.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class MQCallStatementTemplates
{
	public static interface Interface
	{
		void parms() throws Exception;
		void programName() throws Exception;
		void parmsItem() throws Exception;
		void reply() throws Exception;
		void exceptionHandler() throws Exception;
		void exceptionHandlerCode() throws Exception;
	}

	public static final void genExceptionHandler( Interface context, TabbedWriter buffer )
		throws Exception
	{
		// The handler code runs only when EZERT8, compared at index 0, differs from
		// EZERT8_NORMAL_STRING.
		buffer.print( "if ( EZERT8.compareTo( 0, EZERT8_NORMAL_STRING ) != 0 )\n{\n  " );
		context.exceptionHandlerCode();
		buffer.print( "}" );
	}

	public static final void genFalse( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "false" );
	}

	public static final void genMQCall( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "{\n        CSOParameter[] " );
		// parmsItem is called twice, once to declare the array and once to pass it, so it has to
		// write the same name both times.
		context.parmsItem();
		buffer.print( " = { " );
		context.parms();
		buffer.print( " };\n" );
		buffer.print( "        VGJMQSeriesDirectCall.call( " );
		context.programName();
		buffer.print( ", " );
		context.parmsItem();
		buffer.print( ", EZERT8, " );
		context.reply();
		buffer.print( " );\n\t  " );
		context.exceptionHandler();
		buffer.print( "\n}\n" );
	}

	public static final void genTrue( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "true" );
	}
}
