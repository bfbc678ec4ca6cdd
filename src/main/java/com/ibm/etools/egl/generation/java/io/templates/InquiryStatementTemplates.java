/*
 * Writes Java source text for an inquiry statement in two forms. The plain form calls inquiry() on
 * the record. The SQL form builds a braced block that declares the statement text, sets up the
 * handle, then binds inputs, sets outputs and calls inq() only when the record shows no error.
 * Exception handling comes last in both forms.
 */
package com.ibm.etools.egl.generation.java.io.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class InquiryStatementTemplates {
	
	/* Interface defined for communication between templates
	 * and the class instantiating these templates
	 */
	public interface Interface {
		public void recordName() throws Exception;
		public void exceptionHandler() throws Exception;
		public void sqlStatementString() throws Exception;
		public void createJdbcStmtHandle() throws Exception;
		public void checkSetInputParmsForJdbcStmtHandle() throws Exception;
		public void setOutputParmsForJdbcStmtHandle() throws Exception;
	}

	public static final void genInquiryStatement(Interface context, TabbedWriter buffer)
		throws Exception
	{
		// recordName
		context.recordName();
		
		// inquiry()
		buffer.print( ".inquiry();\n" );
		
		// exceptionHandler
		context.exceptionHandler();
	}

	/**
	 * Inside the guard the order is fixed: bind inputs through the check variant, set the output
	 * parameters, then call inq on the record. The exception handling is printed after the guard's
	 * closing brace but inside the outer block.
	 */
	public static final void genSqlInquiryStatement(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "{\n        " );
		
		// sqlStatementString
		context.sqlStatementString();
		
		buffer.print( "\n        " );
		
		// createJdbcStatementHandle
		context.createJdbcStmtHandle();
		
		buffer.print( "\n\tif ( !" );
		
		// recordName
		context.recordName();
		
		// The first lines inside the guard are indented with a tab plus eight spaces, and the line
		// for the call is indented with two tabs.
		buffer.print( ".errIsERR() )\n\t{\n\t        " );
		
		// checkSetInputParmsForJdbcStmtHandle
		context.checkSetInputParmsForJdbcStmtHandle();
		
		buffer.print( "\n\t        " );
		
		// setOutputParmsForJdbcStmtHandle
		context.setOutputParmsForJdbcStmtHandle();
		
		buffer.print( "\n\t\t" );
		
		// recordName
		context.recordName();
		
		// inq()
		buffer.print( ".inq();\n\t}\n\t" );
		
		// exceptionHandler
		context.exceptionHandler();
		
		buffer.print( "\n}\n" );

	}
	
}
