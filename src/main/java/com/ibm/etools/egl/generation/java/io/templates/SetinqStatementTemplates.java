/*
 * Writes the SQL-only Java source text for a setinq statement: a braced block that declares the
 * statement text, sets up the handle and guards the rest on the record's error state. Unlike the
 * add or inquiry templates it has no plain record-call form.
 */
package com.ibm.etools.egl.generation.java.io.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class SetinqStatementTemplates {
	
	/* Interface defined for communication between templates
	 * and the class instantiating these templates
	 */
	public interface Interface {
		public void sqlStatementString() throws Exception;
		public void createJdbcStmtHandle() throws Exception;
		public void checkSetInputParmsForJdbcStmtHandle() throws Exception;
		public void setOutputParmsForJdbcStmtHandle() throws Exception;
		public void recordName() throws Exception;
		public void exceptionHandler() throws Exception;
	}

	/**
	 * Output shape: { sql; handle; if ( !rec.errIsERR() ) { bind inputs; set outputs;
	 * rec.setInq(); } exception handling }. The setInq call comes after the output parameters are
	 * set up.
	 */
	public static final void genSetinqStatement(Interface context, TabbedWriter buffer)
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
		
		// setOutputVariables
		context.setOutputParmsForJdbcStmtHandle();
		
		buffer.print( "\n\t\t" );
		
		// recordName
		context.recordName();
		
		// setInq()
		buffer.print( ".setInq();\n\t}\n\t" );
		
		// exceptionHandler
		context.exceptionHandler();
		
		buffer.print( "\n}\n" );
	}

}
