/*
 * Renders one Java boolean expression for a comparison or membership test, with operands,
 * subscripts and operator text supplied by Interface callbacks on the same writer. Most forms call
 * a compareTo method and compare its int result with 0 using the printed operator, so the operator
 * keeps its meaning whatever the operand types. For example, operand1 x, operand1Subscript 0,
 * operand2Value 5 and operator < make genCompareItemAndObject print x.compareTo(0, 5) < 0. The
 * contains forms print no operator and take operand2 as the container.
 */
package com.ibm.etools.egl.generation.java.statements.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

public class ComparisonExpressionTemplates
{
	public interface Interface
	{
		//
		// template parms (used as part of an if-then-else stmt)
		//
		public void operand1() throws Exception;
		public void operand2() throws Exception;
		public void operand1Subscript() throws Exception;
		public void operand2Subscript() throws Exception;
		public void operand1Value() throws Exception;
		public void operand2Value() throws Exception;
		public void operand1AsString() throws Exception;
		public void operand2AsString() throws Exception;
		public void operator() throws Exception;
		public void operatorName() throws Exception;
	}

	//
	// template methods (the methodname includes an argument, some literal text, and [maybe] a parameterized snippet)
	//

	// name-based methods
	public static final void genAlwaysFalse(Interface parmObj, TabbedWriter out) throws Exception
	{
		out.print("alwaysFalse()");
	}
	public static final void genAlwaysTrue(Interface parmObj, TabbedWriter out) throws Exception
	{
		out.print("alwaysTrue()");
	}

	// snippet-based methods
	public static final void genCompareIntValues(Interface parmObj, TabbedWriter out) throws Exception
	{
		// A plain Java operator comparison of two values, used where no compareTo call is printed.
		parmObj.operand1Value();
		out.print(" ");
		parmObj.operator();
		out.print(" ");
		parmObj.operand2Value();
	}
	public static final void genCompareItemAndObject(Interface parmObj, TabbedWriter out) throws Exception
	{
		parmObj.operand1();
		out.print(".compareTo(");
		parmObj.operand1Subscript();
		out.print(", ");
		parmObj.operand2Value();
		out.print(") ");
		parmObj.operator();
		out.print(" 0");
	}
	public static final void genCompareNumAndStringLiteral(Interface parmObj, TabbedWriter out) throws Exception
	{
		parmObj.operand1();
		out.print(".compareTo(");
		parmObj.operand1Subscript();
		out.print(", ");
		parmObj.operand2AsString();
		out.print(", ");
		// Some forms pass operatorName as an extra compareTo argument besides printing operator
		// after the call, so that callback must print a valid argument expression.
		parmObj.operatorName();
		out.print(") ");
		parmObj.operator();
		out.print(" 0");
	}
	public static final void genCompareStringAndNumericItem(Interface parmObj, TabbedWriter out) throws Exception
	{
		// A static helper is called here with the string operand first, so unlike the other forms
		// the first operand needs no method of its own.
		out.print("VGJUtil.compare(");
		parmObj.operand1AsString();
		out.print(", ");
		parmObj.operand2();
		out.print(", ");
		parmObj.operand2Subscript();
		out.print(", ");
		parmObj.operatorName();
		out.print(") ");
		parmObj.operator();
		out.print(" 0");
	}
	public static final void genCompareStringAndStringLiteral(Interface parmObj, TabbedWriter out) throws Exception
	{
		parmObj.operand1();
		out.print(".compareTo(");
		parmObj.operand1Subscript();
		out.print(", ");
		parmObj.operand2AsString();
		out.print(") ");
		parmObj.operator();
		out.print(" 0");
	}
	public static final void genCompareStringValues(Interface parmObj, TabbedWriter out) throws Exception
	{
		parmObj.operand1();
		out.print(".compareTo(");
		parmObj.operand1Subscript();
		out.print(", ");
		parmObj.operand2();
		out.print(", ");
		parmObj.operand2Subscript();
		out.print(", ");
		parmObj.operatorName();
		out.print(") ");
		parmObj.operator();
		out.print(" 0");
	}
	public static final void genCompareToBigNumber(Interface parmObj, TabbedWriter out) throws Exception
	{
		parmObj.operand1Value();
		out.print(".compareTo(");
		parmObj.operand2Value();
		out.print(") ");
		parmObj.operator();
		out.print(" 0");
	}
	public static final void genCompareToInt(Interface parmObj, TabbedWriter out) throws Exception
	{
		// operand1Value is wrapped by VGJUtil.toVGJBigNumber so that compareTo can be called on
		// it.
		out.print("VGJUtil.toVGJBigNumber(");
		parmObj.operand1Value();
		out.print(").compareTo(");
		parmObj.operand2Value();
		out.print(") ");
		parmObj.operator();
		out.print(" 0");
	}
	public static final void genCompareToStringLiteral(Interface parmObj, TabbedWriter out) throws Exception
	{
		// The operands are swapped so the call can be made on operand2, and the leading minus,
		// which applies to the whole call result because member access binds tighter, flips the
		// sign back. For example, x < y with y as the item becomes -y.compareTo(s, x) < 0, which
		// is true exactly when y's comparison with x is positive.
		out.print("-");
		parmObj.operand2();
		out.print(".compareTo(");
		parmObj.operand2Subscript();
		out.print(", ");
		parmObj.operand1Value();
		out.print(") ");
		parmObj.operator();
		out.print(" 0");
	}
	public static final void genInNumericItem(Interface parmObj, TabbedWriter out) throws Exception
	{
		// Membership tests make operand2 the receiver of contains and operand1 the value looked
		// for, and they print no operator or 0.
		parmObj.operand2();
		out.print(".contains(");
		parmObj.operand2Subscript();
		out.print(", ");
		parmObj.operand1Value();
		out.print(")");
	}
	public static final void genInStringItem(Interface parmObj, TabbedWriter out) throws Exception
	{
		parmObj.operand2();
		out.print(".contains(");
		parmObj.operand2Subscript();
		out.print(", ");
		parmObj.operand1();
		out.print(", ");
		parmObj.operand1Subscript();
		out.print(")");
	}
	public static final void genStringLiteralInStringItem(Interface parmObj, TabbedWriter out) throws Exception
	{
		parmObj.operand2();
		out.print(".contains(");
		parmObj.operand2Subscript();
		out.print(", ");
		parmObj.operand1Value();
		out.print(")");
	}
}
