/*
 * Writes calls to VGJMath routines as single statements. Each passes this first, then the
 * arguments with their subscripts, then the result item and its subscript. Except for EZEPRCSN,
 * the routine name comes from the generator, and the callbacks are called in the order their text
 * appears in the output.
 */
package com.ibm.etools.egl.generation.java.statements.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class EzeMathFunctionTemplates {

	public interface Interface {
		void functionName() throws Exception;
		void arg1() throws Exception;
		void arg1Subscript() throws Exception;
		void arg2() throws Exception;
		void arg2Subscript() throws Exception;
		void result() throws Exception;
		void resultSubscript() throws Exception;
	}
	
	/**
	 * Unlike genOneArgFunction, only arg1 is passed, without its subscript, and the routine name
	 * is fixed.
	 */
	public static final void genEZEPRCSN( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "VGJMath.EZEPRCSN( this, " );
		__generator.arg1();
		out.print( ", " );
		__generator.result();
		out.print( ", " );
		__generator.resultSubscript();
		out.print( " );\n" );
	}

	public static final void genOneArgFunction( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "VGJMath." );
		__generator.functionName();
		out.print( "( this, " );
		__generator.arg1();
		out.print( ", " );
		__generator.arg1Subscript();
		out.print( ", " );
		__generator.result();
		out.print( ", " );
		__generator.resultSubscript();
		out.print( " );\n" );
	}

	/**
	 * Output shape: VGJMath.name( this, arg1, arg1Subscript, arg2, arg2Subscript, result,
	 * resultSubscript ).
	 */
	public static final void genTwoArgFunction( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "VGJMath." );
		__generator.functionName();
		out.print( "( this, " );
		__generator.arg1();
		out.print( ", " );
		__generator.arg1Subscript();
		out.print( ", " );
		__generator.arg2();
		out.print( ", " );
		__generator.arg2Subscript();
		out.print( ", " );
		__generator.result();
		out.print( ", " );
		__generator.resultSubscript();
		out.print( " );\n" );
	}

}
