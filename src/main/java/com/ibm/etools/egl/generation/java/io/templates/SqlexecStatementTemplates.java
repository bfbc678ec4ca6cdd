/*
 * Writes the SQL-only Java source text for an sqlexec statement. It uses the braced, error-guarded
 * layout of the other SQL templates, with input binding but no output step.
 */
package com.ibm.etools.egl.generation.java.io.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class SqlexecStatementTemplates {
	
	/* Interface defined for communication between templates
	 * and the class instantiating these templates
	 */
	public interface Interface {
		public void sqlStatementString() throws Exception;
		public void createJdbcStmtHandle() throws Exception;
		public void checkSetInputParmsForJdbcStmtHandle() throws Exception;
		public void recordName() throws Exception;
		public void exceptionHandler() throws Exception;
	}

	/**
	 * Output shape: { sql; handle; if ( !rec.errIsERR() ) { bind inputs via check variant;
	 * rec.sqlExec(); } exception handling }. The Interface has no output callback, so nothing is
	 * fetched back into the record here.
	 */
	public static final void genSqlexecStatement(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "{\n\t" );
		
		// sqlStatementString
		context.sqlStatementString();
		
		buffer.print( "\n\t" );
		
		// createJdbcStmtHandle
		context.createJdbcStmtHandle();
		
		buffer.print( "\n\tif ( !" );
		
		// recordName
		context.recordName();
		
		buffer.print( ".errIsERR() )\n\t{\n\t\t" );
		
		// setInputVariables
		context.checkSetInputParmsForJdbcStmtHandle();
		
		buffer.print( "\n\t\t" );
		
		// recordName
		context.recordName();
		
		// sqlExec()
		buffer.print( ".sqlExec();\n\t}\n\t" );
		
		// exceptionHandler
		context.exceptionHandler();
		
		buffer.print( "\n}\n" );
	}

}
