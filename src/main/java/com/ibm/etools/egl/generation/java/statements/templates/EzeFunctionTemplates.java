/*
 * Writes Java calls to built-in system functions, together with expressions that read an item
 * element as a long or a string. Statement emitters print fixed method names, or a name the
 * generator supplies. Items are passed to them as a name followed by its subscript. The generator
 * callbacks write each argument, and this code prints the commas and parentheses between them, so
 * the callback order sets the argument order of the generated call.
 */
package com.ibm.etools.egl.generation.java.statements.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class EzeFunctionTemplates {

	public interface Interface {

		void result() throws Exception;

		void resultSubscript() throws Exception;

		void functionName() throws Exception;

		void item1() throws Exception;

		void item1Subscript() throws Exception;

		void item2() throws Exception;

		void item2Subscript() throws Exception;

		void item3() throws Exception;

		void item3Subscript() throws Exception;

		void item4() throws Exception;

		void item4Subscript() throws Exception;

		void item5() throws Exception;

		void item5Subscript() throws Exception;

		void item6() throws Exception;

		void item6Subscript() throws Exception;

		void string1() throws Exception;

		void string2() throws Exception;

		void string3() throws Exception;

		void string6() throws Exception;

		void long1() throws Exception;

	}

	/**
	 * The generated statement has the shape result.assign( resultSubscript, VGJEze.functionName(
	 * this, item1, item1Subscript, item2, item2Subscript ) ). The runtime function is therefore
	 * chosen by the generator's functionName text, not fixed here.
	 */
	public static final void genChecksumFunction(Interface __generator, TabbedWriter out)
			throws Exception {
		__generator.result();
		out.print(".assign( ");
		__generator.resultSubscript();
		out.print(", VGJEze.");
		__generator.functionName();
		out.print("( this, ");
		__generator.item1();
		out.print(", ");
		__generator.item1Subscript();
		out.print(", ");
		__generator.item2();
		out.print(", ");
		__generator.item2Subscript();
		out.print(" ) );\n");
	}

	public static final void genEZECOMIT(Interface __generator, TabbedWriter out)
			throws Exception {
		out.print("commit();\n");
	}

	/**
	 * EZECONCT gets eight arguments: three strings, then item4 and item5 each followed by its
	 * subscript, and finally string6.
	 */
	public static final void genEZECONCT(Interface __generator, TabbedWriter out)
			throws Exception {
		out.print("EZECONCT( ");
		__generator.string1();
		out.print(", ");
		__generator.string2();
		out.print(", ");
		__generator.string3();
		out.print(", ");
		__generator.item4();
		out.print(", ");
		__generator.item4Subscript();
		out.print(", ");
		__generator.item5();
		out.print(", ");
		__generator.item5Subscript();
		out.print(", ");
		__generator.string6();
		out.print(" );\n");
	}

	public static final void genEZEROLLB(Interface __generator, TabbedWriter out)
			throws Exception {
		out.print("rollBack();\n");
	}

	public static final void genEZESCRPT(Interface __generator, TabbedWriter out)
			throws Exception {
		out.print("EZESCRPT( ");
		__generator.string1();
		out.print(" );\n");
	}

	/**
	 * Only long1 is printed as the argument, so the generator must write an expression that the
	 * runtime wait method accepts.
	 */
	public static final void genEZEWAIT(Interface __generator, TabbedWriter out)
			throws Exception {
		out.print("VGJEze.EZEWAIT( ");
		__generator.long1();
		out.print(" );\n");
	}

	/**
	 * Produces an expression, not a statement, for example item1.longValue( item1Subscript ). It
	 * has no semicolon so it can be embedded inside a larger call.
	 */
	public static final void genItem1AsLong(Interface __generator,
			TabbedWriter out) throws Exception {
		__generator.item1();
		out.print(".longValue( ");
		__generator.item1Subscript();
		out.print(" )");
	}

	/**
	 * Works like genItem1AsLong but converts through toString. The item2, item3 and item6 variants
	 * below differ only in which item and subscript callbacks they call.
	 */
	public static final void genItem1AsString(Interface __generator,
			TabbedWriter out) throws Exception {
		__generator.item1();
		out.print(".toString( ");
		__generator.item1Subscript();
		out.print(" )");
	}

	public static final void genItem2AsString(Interface __generator,
			TabbedWriter out) throws Exception {
		__generator.item2();
		out.print(".toString( ");
		__generator.item2Subscript();
		out.print(" )");
	}

	public static final void genItem3AsString(Interface __generator,
			TabbedWriter out) throws Exception {
		__generator.item3();
		out.print(".toString( ");
		__generator.item3Subscript();
		out.print(" )");
	}

	public static final void genItem6AsString(Interface __generator,
			TabbedWriter out) throws Exception {
		__generator.item6();
		out.print(".toString( ");
		__generator.item6Subscript();
		out.print(" )");
	}

}
