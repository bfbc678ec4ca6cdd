package com.ibm.etools.egl.generation.java.statements.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class ConditionExpressionTemplates
{
	public interface Interface
	{
		//
		// template parms (used as part of an if-then-else stmt)
		//
		public void not() throws Exception;
		public void name() throws Exception;
		public void itemTestName() throws Exception;
		public void itemSubscript() throws Exception;
		public void recordTestName() throws Exception;
		public void sysValue() throws Exception;
	}

	//
	// template methods (the methodname includes an argument, some literal text, and [maybe] a parameterized snippet)
	//

	// snippet-based methods
	public static final void genItemTest(Interface parmObj, TabbedWriter out) throws Exception
	{
		// not() is printed before the whole test, so it must print a prefix such as "!" or nothing
		// at all.
		parmObj.not();
		parmObj.name();
		out.print(".");
		parmObj.itemTestName();
		out.print("(");
		parmObj.itemSubscript();
		out.print(")");
	}

	public static final void genRecordTest(Interface parmObj, TabbedWriter out) throws Exception
	{
		parmObj.not();
		parmObj.name();
		out.print(".");
		parmObj.recordTestName();
		out.print("()");
	}

	public static final void genSysTest(Interface parmObj, TabbedWriter out) throws Exception
	{
		parmObj.not();
		// The parentheses let a preceding "!" negate the whole equality. Without them "!" would
		// apply to the int returned by compareTo, and the generated code would not compile.
		out.print("(EZESYS.compareTo( 0, ");
		out.print("\"");
		// sysValue is placed between literal quotes, so it must print unquoted text with any quote
		// characters escaped.
		parmObj.sysValue();
		out.print("\"");
		out.print(" ) == 0)");
	}
}
