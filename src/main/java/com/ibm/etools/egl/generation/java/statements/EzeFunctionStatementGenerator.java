/*
 * Generates the Java for a function statement that calls EZECOMIT, EZEROLLB or EZECONCT, with the
 * name matched ignoring case. perform stores the called name, the argument list, the context and
 * its writer in fields, then passes itself to the matching EzeFunctionTemplates method. That
 * template calls back into the item, subscript, string and result methods, which print argument
 * aliases and subscripts to the same writer. The callbacks read those fields, so they only work
 * during or after a perform call, and any other function name writes no code.
 */
package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.FunctionStatement;
import com.ibm.etools.egl.compiler.ast.statements.StringLiteral;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.mapfile.info.StatementMapInfo;
import com.ibm.etools.egl.generation.java.statements.templates.EzeFunctionTemplates;

import java.util.List;

public class EzeFunctionStatementGenerator extends StatementGenerator implements
	EzeFunctionTemplates.Interface
{

	/**
	 * Name of the called function as it was written; functionName prints it upper-cased, and
	 * perform compares it ignoring case.
	 */
	protected String name;

	/**
	 * Arguments of the current call in order; the item, string and result methods index it by
	 * position, so a required position that is absent throws IndexOutOfBoundsException.
	 */
	protected List args;

	/**
	 * Fetched from the factory on the first perform and kept for later statements; it prints the
	 * subscript expression of a data reference.
	 */
	protected Action subscriptGenerator;

	public void functionName() throws Exception
	{
		out.print(name.toUpperCase());
	}

	public void item1() throws Exception
	{
		DataRef arg = (DataRef) (args.get(0));
		// Prints the generated Java name of the data item bound to the first argument; the
		// argument must be a DataRef whose binding has DataItemInfo, or a cast fails.
		out.print(((DataItemInfo) context.getInfo(arg.getBinding())).getQualifiedAlias());
	}

	public void item1Subscript() throws Exception
	{
		subscriptGenerator.perform(args.get(0), context);
	}

	public void item2() throws Exception
	{
		DataRef arg = (DataRef) (args.get(1));
		out.print(((DataItemInfo) context.getInfo(arg.getBinding())).getQualifiedAlias());
	}

	public void item2Subscript() throws Exception
	{
		subscriptGenerator.perform(args.get(1), context);
	}

	public void item3() throws Exception
	{
		DataRef arg = (DataRef) (args.get(2));
		out.print(((DataItemInfo) context.getInfo(arg.getBinding())).getQualifiedAlias());
	}

	public void item3Subscript() throws Exception
	{
		subscriptGenerator.perform(args.get(2), context);
	}

	public void item4() throws Exception
	{
		// The fourth argument is optional: with only three arguments this prints null and
		// item4Subscript prints 0, so the generated code still gets a value in that position.
		if (args.size() > 3) {
			DataRef arg = (DataRef) (args.get(3));
			out.print(((DataItemInfo) context.getInfo(arg.getBinding())).getQualifiedAlias());
		} else
			out.print("null");
	}

	public void item4Subscript() throws Exception
	{
		if (args.size() > 3)
			subscriptGenerator.perform(args.get(3), context);
		else
			out.print("0");
	}

	public void item5() throws Exception
	{
		if (args.size() > 4) {
			DataRef arg = (DataRef) (args.get(4));
			out.print(((DataItemInfo) context.getInfo(arg.getBinding())).getQualifiedAlias());
		} else
			out.print("null");
	}

	public void item5Subscript() throws Exception
	{
		if (args.size() > 4)
			subscriptGenerator.perform(args.get(4), context);
		else
			out.print("0");
	}

	public void item6() throws Exception
	{
		DataRef arg = (DataRef) (args.get(5));
		out.print(((DataItemInfo) context.getInfo(arg.getBinding())).getQualifiedAlias());
	}

	public void item6Subscript() throws Exception
	{
		subscriptGenerator.perform(args.get(5), context);
	}

	public void long1() throws Exception
	{
		// Renders the first argument through the template's string form, which is the same path
		// string1 takes for an argument that is not a literal.
		EzeFunctionTemplates.genItem1AsString(this, out);
	}

	public void perform(Object target, Object newContext) throws Exception
	{
		FunctionStatement functionStmt = (FunctionStatement) target;

		name = functionStmt.getCall().getName();
		args = functionStmt.getCall().getArgumentList();

		context = (Context) newContext;
		out = context.getWriter();

		// In debug generation, records that this statement maps to one generated line starting at
		// the writer's current line; it is added before any code is written, so the start line is
		// the first line of this output.
		if (CommonUtilities.generateForDebug(context.getOptions())) {
			StatementMapInfo info = StatementMapInfo.makeInfo(functionStmt);
			info.targetStartLine = out.getLineNumber();
			info.numberTargetLines = 1;
			context.getStatementInfoList().add(info);
		}

		// The lookup happens once per generator instance, and the action is reused for later
		// statements.
		if (subscriptGenerator == null)
			subscriptGenerator = context.getFactory().getAction(
				"DATA_ITEM_SUBSCRIPT_GENERATOR");

		// Dispatches on the call name; each template decides which callbacks it uses.
		if (name.equalsIgnoreCase("ezecomit"))
			EzeFunctionTemplates.genEZECOMIT(this, out);
		else if (name.equalsIgnoreCase("ezerollb"))
			EzeFunctionTemplates.genEZEROLLB(this, out);
		else if (name.equalsIgnoreCase("ezeconct"))
			EzeFunctionTemplates.genEZECONCT(this, out);

	}

	public void result() throws Exception
	{
		// The result is the third argument, the same position that item3 prints.
		DataRef arg = (DataRef) (args.get(2));
		out.print(((DataItemInfo) context.getInfo(arg.getBinding())).getQualifiedAlias());
	}

	public void resultSubscript() throws Exception
	{
		subscriptGenerator.perform(args.get(2), context);
	}

	public void string1() throws Exception
	{
		DataRefOrLiteral arg = (DataRefOrLiteral) (args.get(0));
		// When the argument's type code is 5 it is cast to StringLiteral and its value is printed
		// inside double quotes; otherwise the template renders the first item as a string.
		if (arg.getType() == 5)
			out.print("\"" + ((StringLiteral) (Object) arg).getValue() + "\"");
		else
			EzeFunctionTemplates.genItem1AsString(this, out);
	}

	public void string2() throws Exception
	{
		EzeFunctionTemplates.genItem2AsString(this, out);
	}

	public void string3() throws Exception
	{
		EzeFunctionTemplates.genItem3AsString(this, out);
	}

	public void string6() throws Exception
	{
		// The sixth argument is optional: with five or fewer arguments this prints null, and
		// otherwise it follows the same literal-or-item rule as string1.
		if (args.size() > 5) {
			DataRefOrLiteral arg = (DataRefOrLiteral) (args.get(5));
			if (arg.getType() == 5)
				out.print("\"" + ((StringLiteral) (Object) arg).getValue() + "\"");
			else
				EzeFunctionTemplates.genItem6AsString(this, out);
		} else
			out.print("null");
	}

}
