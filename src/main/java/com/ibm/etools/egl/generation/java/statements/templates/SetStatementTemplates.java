/*
 * Writes a statement on whatever reference the name callback writes: a call to setNull( true ) for
 * an item or setEmpty() for a record.
 */
package com.ibm.etools.egl.generation.java.statements.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class SetStatementTemplates
{
	public static interface Interface
	{
		void name() throws Exception;
	}

	public static final void genSetItemNull( Interface iface, TabbedWriter buffer )
		throws Exception
	{
		iface.name();
	    	buffer.print( ".setNull( true );\n" );
	}

	public static final void genSetRecordEmpty( Interface iface, TabbedWriter buffer )
		throws Exception
	{
		iface.name();
      	buffer.print( ".setEmpty();\n" );
	}
}
