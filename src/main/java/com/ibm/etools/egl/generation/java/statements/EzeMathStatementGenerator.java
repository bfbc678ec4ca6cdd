/*
 * Generates Java for an assignment whose source is a math built-in call. perform records the
 * result item, the upper-cased function name and the argument list. EZEPRCSN gets its own
 * template; other names are chosen by argument count, one or two, and any other count writes
 * nothing. The templates receive this object and use arg1, arg2, result and their subscript
 * methods, which read those fields and print to the writer.
 */
package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.mapfile.info.StatementMapInfo;
import com.ibm.etools.egl.generation.java.statements.templates.EzeMathFunctionTemplates;

import java.util.List;

public class EzeMathStatementGenerator
	extends StatementGenerator
	implements EzeMathFunctionTemplates.Interface {
	
	/**
	 * Upper-cased in perform before any template prints it.
	 */
	private String name;
	private DataRef resultItem;
	private List args;
	
	private Action subscriptGenerator;
	
	public void arg1() throws Exception {
		// The first argument must be a DataRef bound to a DataItem with DataItemInfo in the
		// context; otherwise a cast fails.
		DataItem item = (DataItem)((DataRef)args.get(0)).getBinding();
		DataItemInfo info = (DataItemInfo) super.context.getInfo(item);
		out.print(info.getQualifiedAlias());
	}
	
	public void arg1Subscript() throws Exception {
		subscriptGenerator.perform(args.get(0), super.context);
	}
	
	public void arg2() throws Exception {
		DataItem item = (DataItem)((DataRef)args.get(1)).getBinding();
		DataItemInfo info = (DataItemInfo) super.context.getInfo(item);
		out.print(info.getQualifiedAlias());
	}
	
	public void arg2Subscript() throws Exception {
		subscriptGenerator.perform(args.get(1), super.context);
	}
	
	public void functionName() throws Exception {
		out.print(name);
	}
	
	public void perform(Object target, Object newContext)	throws Exception {
		// Only assignment statements are accepted, and the source must be a FunctionInvocation.
		AssignmentStatement stmt = (AssignmentStatement) target;
		super.context = (Context) newContext;
		out = super.context.getWriter();
		
		if (CommonUtilities.generateForDebug(super.context.getOptions())) {
			StatementMapInfo info = StatementMapInfo.makeInfo(stmt);
			info.targetStartLine = out.getLineNumber();
			info.numberTargetLines = 1;
			super.context.getStatementInfoList().add(info);
		}

		// Looked up from the factory once and reused by later calls.
		if(subscriptGenerator == null)
			subscriptGenerator = super.context.getFactory().getAction("DATA_ITEM_SUBSCRIPT_GENERATOR");
		
		resultItem = stmt.getTarget();
		FunctionInvocation call = (FunctionInvocation) stmt.getSource();
		name = call.getName().toUpperCase();
		args = call.getArgumentList();
		
		if(name.equalsIgnoreCase("EZEPRCSN")) {
			EzeMathFunctionTemplates.genEZEPRCSN(this, out);
		}
		else {
			// A call with zero or three or more arguments produces only the debug map entry.
			if(args.size() == 1){
				EzeMathFunctionTemplates.genOneArgFunction(this, out);
			} else if(args.size() == 2){
				EzeMathFunctionTemplates.genTwoArgFunction(this, out);
			}
		}	
	}

	public void result() throws Exception {
		DataItemInfo info = (DataItemInfo) super.context.getInfo(resultItem.getBinding());
		out.print(info.getQualifiedAlias());
	}

	public void resultSubscript() throws Exception {
		subscriptGenerator.perform(resultItem, super.context);
	}

}
