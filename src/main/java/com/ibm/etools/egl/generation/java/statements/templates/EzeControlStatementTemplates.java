/*
 * Writes Java statements for program control, such as close or flow mode changes, returns with or
 * without a value, and an if block whose condition is always true. The return itself is delegated
 * to the generator's implicitEZERTN callback. Any mode-setting statement is printed before it, so
 * the state changes before the generated function exits.
 */
package com.ibm.etools.egl.generation.java.statements.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class EzeControlStatementTemplates {

	public interface Interface {
		void implicitEZERTN() throws Exception;
		void assignReturnValue() throws Exception;
		void returnValueItem() throws Exception;
	}
	
	/**
	 * setPgmState is emitted ahead of the return text because anything printed after the return
	 * would sit after the return statement in the generated method.
	 */
	public static final void genEZECLOS( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "setPgmState( EZECLOS_MODE );\n" );
		__generator.implicitEZERTN();
		out.print( "\n" );
	}

	public static final void genEZEFLO( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "setPgmState( EZEFLO_MODE );\n" );
		__generator.implicitEZERTN();
		out.print( "\n" );
	}

	public static final void genEZERTN( Interface __generator, TabbedWriter out ) throws Exception {
		__generator.implicitEZERTN();
		out.print( "\n" );
	}

	/**
	 * The return value is assigned first, so the return written by implicitEZERTN hands back the
	 * value that was just set.
	 */
	public static final void genEZERTNvalue( Interface __generator, TabbedWriter out ) throws Exception {
		__generator.assignReturnValue();
		out.print( "\n" );
		__generator.implicitEZERTN();
		out.print( "\n" );
	}

	public static final void genFuncResult( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( " $func$Result" );
	}

	public static final void genIfWrapperEnd( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "}\n" );
	}

	/**
	 * Opens a block guarded by a constant true condition. genIfWrapperEnd prints the matching
	 * closing brace, so the two must always be used as a pair.
	 */
	public static final void genIfWrapperStart( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "if ( true )\n{\n" );
	}

	/**
	 * funcPop comes before return. returnValueItem writes whatever follows the keyword, so it
	 * needs its own leading space: genFuncResult's " $func$Result" gives "return $func$Result;",
	 * and an empty callback gives "return;".
	 */
	public static final void genImplicitEZERTN( Interface __generator, TabbedWriter out ) throws Exception {
		out.print( "funcPop();\nreturn" );
		__generator.returnValueItem();
		out.print( ";\n" );
	}

}
