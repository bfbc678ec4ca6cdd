/*
 * Writes Java source text for a delete statement, either as a bare call on the record or as an SQL
 * form in a braced block. In the SQL form the statement text and the handle are prepared first,
 * and the delete runs only when the record reports no error.
 */
package com.ibm.etools.egl.generation.java.io.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class DeleteStatementTemplates {
	
	/* Interface defined for communication between templates
	 * and the class instantiating these templates
	 */
	public interface Interface {
		public void recordName() throws Exception;
		public void exceptionHandler() throws Exception;
		public void sqlStatementString() throws Exception;
		public void createJdbcStmtHandle() throws Exception;
		}

	public static final void genDeleteStatement(Interface context, TabbedWriter buffer)
		throws Exception
	{
		// recordName
		context.recordName();
		
		// delete()
		buffer.print( ".delete();\n" );
		
		// exceptionHandler
		context.exceptionHandler();
	}

	/**
	 * Unlike the add and replace SQL forms, no input-binding step comes between the error guard
	 * and rec.delete(), and the Interface offers no such callback.
	 */
	public static final void genSqlDeleteStatement(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "{\n        ");
		
		// sqlStatementString
		context.sqlStatementString();
		
		// This fragment and the ones that follow indent with eight spaces, while the lines inside
		// the guard use tabs.
		buffer.print( "\n        ");
		
		context.createJdbcStmtHandle();
		
		buffer.print( "\n\tif ( !");
		
		// recordName
		context.recordName();
		
		buffer.print( ".errIsERR() )\n\t{\n\t\t");
		
		// recordName
		context.recordName();
		
		buffer.print( ".delete();\n\t}\n\t");
		
		// exceptionHandler
		context.exceptionHandler();
		
		buffer.print( "\n}\n" );
	}
		
}
