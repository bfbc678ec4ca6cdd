/*
 * Writes Java source text for an update statement, either as rec.update() followed by exception
 * handling or as an SQL form. The SQL form prepares the statement string and the handle, then
 * binds inputs, sets outputs and calls update only when the record shows no error.
 */
package com.ibm.etools.egl.generation.java.io.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class UpdateStatementTemplates {
	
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

	/**
	 * With recordName printing rec, this prints rec.update(); on its own line and then the
	 * exception handling.
	 */
	public static final void genUpdateStatement(Interface context, TabbedWriter buffer)
		throws Exception
	{
		// recordName
		context.recordName();
		
		// update()
		buffer.print( ".update();\n" );
		
		// exceptionHandler
		context.exceptionHandler();
	}

	/**
	 * Emits { sql; handle; if ( !rec.errIsERR() ) { check-bind inputs; set outputs; rec.update();
	 * } exception handling }. It binds inputs through the check variant, as inquiry does, while
	 * add and replace use the plain set callback.
	 */
	public static final void genSqlUpdateStatement(Interface context, TabbedWriter buffer)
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
		
		// checkSetInputVariables
		context.checkSetInputParmsForJdbcStmtHandle();
		
		buffer.print( "\n\t\t" );
		
		// setOutputVariables
		context.setOutputParmsForJdbcStmtHandle();
		
		buffer.print( "\n\t\t" );

		// recordName
		context.recordName();
		
		// update()
		buffer.print( ".update();\n\t}\n\t" );
		
		// exceptionHandler
		context.exceptionHandler();
		
		buffer.print( "\n}\n" );

	}
		
}
