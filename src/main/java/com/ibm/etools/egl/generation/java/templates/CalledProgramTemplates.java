/*
 * Writes the Java source of a getCalledParameters() method that returns a CSOParameter array, with
 * the array's elements supplied by the callback interface.
 */
package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class CalledProgramTemplates
{
	public static final void genGetCalledParameters( final Interface iface, final TabbedWriter buffer ) throws Exception
	{
		buffer.print( "public CSOParameter[] getCalledParameters()\n" );
		buffer.print( "{\n" );
		buffer.print( "\treturn new CSOParameter[] { " );
		// The callback gets no writer, so its text lands between the braces only if it prints to
		// this same buffer now; printing nothing yields an empty array.
		iface.parameterList();
		buffer.print( " };\n" );
		buffer.print( "}\n" );
	}
	
	public interface Interface
	{
		public void parameterList() throws Exception;		
	}
}
