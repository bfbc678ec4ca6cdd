/*
 * Provides small emitters that the statement templates rely on. Most print one fixed
 * VGJSqlConstant name or a setter-method suffix and ignore their context. Three build larger
 * fragments from callbacks: the declaration of the SQL string, the setStatementAttribute call on
 * the record, and the block run when the record reports an error.
 */
package com.ibm.etools.egl.generation.java.io.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class SqlStatementTemplates {
	
	/* Interface defined for communication between templates
	 * and the class instantiating these templates
	 */
	public interface Interface {
		/**
		 * newSqlStmtItem names the variable when genSqlStatementString declares it, and
		 * sqlStmtItem refers to it again in genCreateJdbcStmtHandle, so the two must print the
		 * same identifier.
		 */
		public void newSqlStmtItem() throws Exception;
		public void sqlStatement() throws Exception;
		public void recordName() throws Exception;
		public void function() throws Exception;
		public void sqlStmtItem() throws Exception;
		public void executionMode() throws Exception;
		public void numberOfInputVars() throws Exception;
		public void numberOfOutputVars() throws Exception;
		public void ioOption() throws Exception;
		public void exceptionHandlerCode() throws Exception;
		}

	// VGJSqlConstant static fields
	public static final void genAddOption(Interface context, TabbedWriter buffer)
		throws Exception
	{
		// The constant emitters print a name qualified by VGJSqlConstant, so the generated code
		// compiles only where that class resolves.
		buffer.print( "VGJSqlConstant.ADD_OPR" );
	}
	
	/**
	 * Each JDBC type emitter prints exactly one fixed constant and never touches context or adds
	 * spacing, so the caller places the text inside a larger expression.
	 */
	public static final void genBigIntJdbcType(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.TYPE_BIGINT" );
	}
	
	public static final void genCharJdbcType(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.TYPE_CHAR" );
	}
	
	/**
	 * Prints rec.setStatementAttribute( followed by the arguments, where rec comes from
	 * recordName. The function name comes first, in quotes, and each later argument starts on its
	 * own line indented by sixteen spaces. The call is closed with ); and a newline.
	 */
	public static final void genCreateJdbcStmtHandle(Interface context, TabbedWriter buffer)
		throws Exception
	{	
		// recordName
		context.recordName();
		
		buffer.print( ".setStatementAttribute( " );
			// function
			buffer.print( "\"" );
			context.function();
			buffer.print( "\"" );
			buffer.print( ",\n                " );
			// sqlStatmentItem
			context.sqlStmtItem();
			buffer.print( ",\n                " );
			// executionMode
			context.executionMode();
			buffer.print( "\n                " );
			//numberOfInputParms
			context.numberOfInputVars();
			buffer.print( ",\n                " );
			//numberOfOutputParms
			context.numberOfOutputVars();
			buffer.print( ",\n                " );
			// ioOption
			context.ioOption();
		buffer.print( " );\n" );
	}
	
	public static final void genCursorWithHold(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.CURSOR_WITH_HOLD" );
	}
	
	public static final void genDateJdbcType(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.TYPE_DATE" );
	}
	
	public static final void genDecimalJdbcType(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.TYPE_DECIMAL" );
	}
		
	public static final void genDefaultOptimization(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.DEFAULT_OPTIMIZATION" );
	}

	public static final void genDeleteOption(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.DELETE_OPR" );
	}
	
	/**
	 * Prints if ( rec.errIsERR() ) { handler code }. Unlike the guards in the statement templates,
	 * this test is not negated, so the handler code runs only when the record reports an error.
	 */
	public static final void genExceptionHandler(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "if ( " );
			
		// recordName
		context.recordName();
		
		buffer.print( ".errIsERR() )\n{\n        " );
		
		// exceptionHandlerCode
		context.exceptionHandlerCode();
			
		// No newline is printed before this closing brace, so it directly follows whatever
		// exceptionHandlerCode wrote.
		buffer.print( "}\n" );
	}
	
	public static final void genExecutionTimeBuild(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.EXECUTION_TIME_BUILD" );
	}
	
	/**
	 * The GET emitters print a bare constant name, while the set emitters below print a dotted
	 * method name.
	 */
	public static final void genGetBigDecimal(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.GETBIGDECIMAL" );
	}
	
	public static final void genGetBytes(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.GETBYTES" );
	}
	
	public static final void genGetInt(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.GETINT" );
	}

	public static final void genGetLong(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.GETLONG" );
	}

	public static final void genGetShort(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.GETSHORT" );
	}

	public static final void genGetString(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.GETSTRING" );
	}

	public static final void genHostVarTableName(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.HOST_VARIABLE_TABLE_NAME" );
	}
	
	public static final void genInquiryOption(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.INQ_OPR" );
	}

	public static final void genIntegerJdbcType(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.TYPE_INTEGER" );
	}

	public static final void genLongVarCharJdbcType(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.TYPE_LONGVARCHA" );
	}
	
	public static final void genReplaceOption(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.REPLACE_OPR" );
	}
	
	/**
	 * Each set emitter prints a leading dot and a method name only; the caller supplies the
	 * receiver before it and the parenthesized arguments after it.
	 */
	public static final void genSetBigDecimal(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( ".setBigDecimal" );
	}

	public static final void genSetBytes(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( ".setBytes" );
	}
	
	public static final void genSetinqOption(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.SETINQ_OPR" );
	}
	
	public static final void genSetInt(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( ".setInt" );
	}

	public static final void genSetShort(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( ".setShort" );
	}

	public static final void genSetString(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( ".setString" );
	}

	public static final void genSetupdOption(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.SETUPD_OPR" );
	}
	
	public static final void genSingleRowSelection(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.SINGLE_ROW_SELECTION" );
	}
	
	public static final void genSmallIntJdbcType(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.TYPE_SMALLINT" );
	}

	public static final void genSqlexecOption(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.SQLEXEC_OPR" );
	}

	/**
	 * Prints String name = text with no trailing semicolon or newline. For valid output,
	 * sqlStatement must finish the declaration itself, since the statement templates follow this
	 * call with only a newline and a tab.
	 */
	public static final void genSqlStatementString(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "String " );
		
		// sqlStmtItem
		context.newSqlStmtItem();
			
		buffer.print( " = " );
		
		// sqlStatement
		context.sqlStatement();
	}
	
	public static final void genThrowVGJIOFailedException(Interface context, TabbedWriter buffer)
		throws Exception
	{
		// Refers to this, so the emitted throw compiles only in an instance context of the
		// generated class.
		buffer.print( "throw new VGJIOFailedException( this );\n" );
	}

	public static final void genTimeJdbcType(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.TYPE_TIME" );
	}

	public static final void genTimestampJdbcType(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.TYPE_TIMESTAMP" );
	}
	
	public static final void genUpdateOption(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.UPDATE_OPR" );
	}

	public static final void genVarCharJdbcType(Interface context, TabbedWriter buffer)
		throws Exception
	{
		buffer.print( "VGJSqlConstant.TYPE_VARCHAR" );
	}

}
