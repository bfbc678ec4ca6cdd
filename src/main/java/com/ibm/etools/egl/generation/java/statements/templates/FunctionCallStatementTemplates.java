/*
 * Writes a function-call statement as a Java block that makes the call and then tests
 * pgmStateIsNormal(). In the inlined form the call's value is held in a local $result and handed
 * to the assignResult text only when the state is normal. Both forms run the implicitEZERTN text
 * when the state is not normal.
 */
package com.ibm.etools.egl.generation.java.statements.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class FunctionCallStatementTemplates
{
	public static interface Interface
	{
		void buildLiteralArguments() throws Exception;
		void functionName() throws Exception;
		void argumentList() throws Exception;
		void implicitEZERTN() throws Exception;
		void returnType() throws Exception;
		void assignResult() throws Exception;
		void returnValueItem() throws Exception;
	}

	public static final void genFuncResult( Interface iface, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( " $func$Result" );
	}

	public static final void genImplicitEZERTN( Interface iface, TabbedWriter buffer )
		throws Exception
	{
		// The returnValueItem text follows "return" with no space, so it has to begin with a space
		// or be empty; genFuncResult's leading space gives return $func$Result;.
		buffer.print( "funcPop();\nreturn" );
		iface.returnValueItem();
		buffer.print( ";" );
	}

	/**
	 * The returnType text declares $result, so it has to name a type that can hold the function's
	 * value, and the buildLiteralArguments text comes first in the block, ahead of the call.
	 */
	public static final void genInlinedFunctionCall( Interface iface, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "{\n        " );
			iface.buildLiteralArguments();
		buffer.print( " " );
			iface.returnType();
		buffer.print( " $result = " );
			iface.functionName();
		buffer.print( "( " );
			iface.argumentList();
		buffer.print( " );\n" );
		buffer.print( "        if ( pgmStateIsNormal() )\n        {\n                " );
			iface.assignResult();
		buffer.print( "\n        }\n        else\n        {\n                " );
			iface.implicitEZERTN();
		buffer.print( "\n        }\n}\n" );
	}

	/**
	 * No local is declared here, so any value the function returns is dropped.
	 */
	public static final void genNonInlinedFunctionCall( Interface iface, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "{\n        " );
			iface.buildLiteralArguments();
		buffer.print( " " );
			iface.functionName();
		buffer.print( "( " );
			iface.argumentList();
		buffer.print( " );\n" );
		buffer.print( "        if ( !pgmStateIsNormal() )\n        {\n                " );
			iface.implicitEZERTN();
		buffer.print( "\n        }\n}\n" );
	}

	public static final void genVoid( Interface iface, TabbedWriter buffer )
		throws Exception
	{
		buffer.print( "void" );
	}
}
