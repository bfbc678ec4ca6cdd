/*
 * Generates Java for an assignment whose source is a call to an inlined system function, chosen by
 * the type of the call's binding. perform stores the statement, its arguments, the context and the
 * writer. For EZEBYTES it passes itself to the EzeInlinedFunctionTemplates template, which calls
 * back into item1, result and resultSubscript. For EZESIZE it rewrites the statement and hands it
 * to the assignment generator, and other bindings produce nothing beyond the debug map entry.
 */
package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.lookup.EzeBytesBinding;
import com.ibm.etools.egl.compiler.lookup.EzeSizeBinding;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.info.DataStructureInfo;
import com.ibm.etools.egl.generation.java.mapfile.info.StatementMapInfo;
import com.ibm.etools.egl.generation.java.statements.templates.EzeInlinedFunctionTemplates;

import java.util.List;

public class EzeInlinedFunctionStatementGenerator extends StatementGenerator implements
	EzeInlinedFunctionTemplates.Interface
{

	protected AssignmentStatement stmt;

	protected List args;

	protected Action subscriptGenerator;

	/**
	 * Replaces the call with its constant answer: for an argument item declared with occurs 10,
	 * the statement becomes an assignment of IntegerLiteral "10" to the original target, and the
	 * registered assignment generator emits that assignment instead of this class writing any
	 * code.
	 */
	public void genEzesize() throws Exception
	{
		// ezesize
		// Substitute for the ezesize call an integer literal whose
		// value is the occurs count of the argument,
		// then do the assignment with an assignment statement

		// get the size
		FunctionInvocation ezeSizeCall = (FunctionInvocation) (stmt.getSource());
		DataRef item = (DataRef) (ezeSizeCall.getArgumentList().get(0));
		int size = ((DataItem) item.getBinding()).getOccurs();
		String sizeStr = Integer.toString(size);

		// first make the substitution
		AssignmentStatement newStmt = new AssignmentStatement(new IntegerLiteral(sizeStr), stmt
			.getTarget());

		// now do the assignment
		Action assignGen = context.getFactory().getAction("ASSIGNMENT_STATEMENT_GENERATOR");
		assignGen.perform(newStmt, context);

	}

	public void item1() throws Exception
	{
		DataRef arg = (DataRef) (args.get(0));
		Data binding = arg.getBinding();
		// Records and structures carry DataStructureInfo and print their plain alias, while other
		// data carries DataItemInfo and prints the qualified alias; each branch's cast must match
		// the kind of binding.
		if ((binding instanceof Record) || (binding instanceof Structure))
			out.print(((DataStructureInfo) context.getInfo(binding)).getAlias());
		else
			out.print(((DataItemInfo) context.getInfo(binding)).getQualifiedAlias());
	}

	public void perform(Object target, Object newContext) throws Exception
	{
		stmt = (AssignmentStatement) target;
		FunctionInvocation call = (FunctionInvocation) (stmt.getSource());
		args = call.getArgumentList();

		context = (Context) newContext;
		out = context.getWriter();

		// Fetched once and kept across statements; in this class only resultSubscript uses it.
		if (subscriptGenerator == null)
			subscriptGenerator = context.getFactory().getAction(
				"DATA_ITEM_SUBSCRIPT_GENERATOR");

		// In debug generation, maps the source statement to one generated line that starts where
		// the writer is now, and records this before any output.
		if (CommonUtilities.generateForDebug(context.getOptions())) {
			StatementMapInfo info = StatementMapInfo.makeInfo(stmt);
			info.targetStartLine = out.getLineNumber();
			info.numberTargetLines = 1;
			context.getStatementInfoList().add(info);
		}

		Function func = call.getBinding();
		if (func instanceof EzeBytesBinding)
			EzeInlinedFunctionTemplates.genEZEBYTES(this, out);
		else if (func instanceof EzeSizeBinding)
			genEzesize();
	}

	public void result() throws Exception
	{
		Data binding = stmt.getTarget().getBinding();
		// Prints the Java name of the assignment target, which must be bound to data that has
		// DataItemInfo.
		out.print(((DataItemInfo) context.getInfo(binding)).getQualifiedAlias());
	}

	public void resultSubscript() throws Exception
	{
		subscriptGenerator.perform(stmt.getTarget(), context);
	}

}
