/*
 * Writes a for loop that runs an index i from 0 up to, but not including, the minimumOccurs text,
 * with the assignItem text as the loop body, which can use i.
 */
package com.ibm.etools.egl.generation.java.statements.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class MoveCorrespondingTemplates
{
	public static final void genArrayToArrayMove( Interface context, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "for ( int i = 0; i " );
		buffer.print( "<" );
		buffer.print( " " );
		context.minimumOccurs();
		buffer.print( "; i++ )\n{\n\t" );
		context.assignItem();
		buffer.print( "\n}\n" );
	}

	public static interface Interface
	{
		void minimumOccurs() throws Exception;
		void assignItem() throws Exception;
	}
}
