/*
 * Writes a Java switch on the selectValue text, with the cases and defaultCase callbacks filling
 * its body. genCase writes only the label, and genCaseBody appends break; after the body so it
 * does not fall through to the next label. genDefaultCase reuses genCaseBody for the default
 * branch.
 */
package com.ibm.etools.egl.generation.java.statements.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class SelectStatementTemplates
{
	public static interface Interface
	{
		void selectValue() throws Exception;
		void cases() throws Exception;
		void defaultCase() throws Exception;
		void value() throws Exception;
		void caseBody() throws Exception;
	}
	
	public static final void genCase( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "case ");
		context.value();
		buffer.print( ":\n" );
	}
	
	public static final void genCaseBody( Interface context, TabbedWriter buffer )
		throws Exception
	{
		context.caseBody();
		buffer.print( "break;\n\n" );
	}

	public static final void genDefaultCase( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "default:\n" );
		genCaseBody( context, buffer );
		buffer.print( "\n" );
	}

	public static final void genSelect( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "switch ( ");
		context.selectValue();
		buffer.print( " )\n{\n\t" );
		context.cases();
		buffer.print( "\n\t" );
		context.defaultCase();
		buffer.print( "\n}\n" );
	}
}
