/*
 * Writes one statement calling VGJEze.EZEBYTES with the current object, the item from item1, and
 * the result item and its subscript. Each of these is written by a generator callback in that
 * order.
 */
package com.ibm.etools.egl.generation.java.statements.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class EzeInlinedFunctionTemplates {

	public interface Interface {
		void item1() throws Exception;
		void result() throws Exception;
		void resultSubscript() throws Exception;
	}
	
	public static final void genEZEBYTES( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "VGJEze.EZEBYTES( this, " );
		__generator.item1();
		out.print( ", " );
		__generator.result();
		out.print( ", " );
		__generator.resultSubscript();
		out.print( " );\n" );
	}

}
