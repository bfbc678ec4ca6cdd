/*
 * Writes Java source text for a replace statement, either as rec.replace() plus exception handling
 * or as an SQL form. The SQL form prepares the statement string and the handle, then binds inputs
 * and calls replace only when the record's error check is false.
 */
package com.ibm.etools.egl.generation.java.io.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class ReplaceStatementTemplates {
	
	/* Interface defined for communication between templates
	 * and the class instantiating these templates
	 */
	public interface Interface {
		public void recordName() throws Exception;
		public void exceptionHandler() throws Exception;
		public void sqlStatementString() throws Exception;
		public void createJdbcStmtHandle() throws Exception;
		public void setInputParmsForJdbcStmtHandle() throws Exception;
		}

	public static final void genReplaceStatement(Interface context, TabbedWriter buffer)
		throws Exception
	{
		// recordName
		context.recordName();
		
		// replace()
		buffer.print( ".replace();\n" );
		
		// exceptionHandler
		context.exceptionHandler();
	}

	/**
	 * Emits { sql string; handle setup; if ( !rec.errIsERR() ) { bind inputs; rec.replace(); }
	 * exception handling }. Input binding uses the plain set callback, as add does, rather than
	 * the check variant.
	 */
	public static final void genSqlReplaceStatement(Interface context, TabbedWriter buffer)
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
		
		buffer.print( ".errIsERR() )\n\t{\n\t        " );
		
		// setInputParmsForJdbcStmtHandle
		context.setInputParmsForJdbcStmtHandle();
		
		buffer.print( "\n\t\t" );
		
		// recordName
		context.recordName();
		
		// replace()
		buffer.print( ".replace();\n\t}\n\t" );
		
		// exceptionHandler
		context.exceptionHandler();
		
		buffer.print( "\n}\n" );

	}
		
}
