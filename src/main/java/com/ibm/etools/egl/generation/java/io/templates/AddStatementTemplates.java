/*
 * Writes the Java source text for an add statement to a TabbedWriter, with fixed fragments printed
 * here and the variable parts printed by callbacks on the caller's Interface. The plain form emits
 * one call on the record and then the exception handling. The SQL form wraps the statement text,
 * the handle setup, the input binding and the call in a braced block. Only the binding and the
 * call sit behind the record's error check.
 */
package com.ibm.etools.egl.generation.java.io.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class AddStatementTemplates {
	
	/* Interface defined for communication between templates
	 * and the class instantiating these templates
	 */
	public interface Interface {
		/**
		 * The callbacks take no writer argument, so their output lands in the right place only if
		 * the implementation writes to the same stream in the order the template calls them.
		 */
		public void recordName() throws Exception;
		public void exceptionHandler() throws Exception;
		public void sqlStatementString() throws Exception;
		public void createJdbcStmtHandle() throws Exception;
		public void setInputParmsForJdbcStmtHandle() throws Exception;
		}

	/**
	 * With recordName printing rec, the output is rec.add(); on its own line, followed by whatever
	 * exceptionHandler prints.
	 */
	public static final void genAddStatement(Interface context, TabbedWriter buffer)
		throws Exception
	{
		// recordName
		context.recordName();
		
		// add()
		buffer.print( ".add();\n" );
		
		// exceptionHandler
		context.exceptionHandler();
	}

	/**
	 * Emits { sql string; handle setup; if ( !rec.errIsERR() ) { bind inputs; rec.add(); }
	 * exception handling }. The exception handling follows the guard's closing brace, so it is
	 * emitted whether or not the guard passes.
	 */
	public static final void genSqlAddStatement(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "{\n\t" );
		
		// sqlStatementString
		context.sqlStatementString();
		
		buffer.print( "\n\t" );
		
		// createJdbcStatementHandle
		context.createJdbcStmtHandle();
		
		buffer.print( "\n\tif ( !" );
		
		// recordName
		context.recordName();
		
		buffer.print( ".errIsERR() )\n\t{\n\t\t" );
		
		// setInputParmsForJdbcStmtHandle
		context.setInputParmsForJdbcStmtHandle();
		
		buffer.print( "\n\t\t" );
		
		// recordName
		context.recordName();
		
		// add()
		buffer.print( ".add();\n\t}\n\t" );
		
		// exceptionHandler
		context.exceptionHandler();
		
		buffer.print( "\n}\n" );

	}
	
}
