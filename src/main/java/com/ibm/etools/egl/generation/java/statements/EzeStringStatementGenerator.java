/*
 * Generates Java source for calls to the string functions matched by name in perform, whether
 * written as a standalone call or as the source of an assignment. perform stores the argument
 * list, the assignment target and a cached subscript action in fields, then picks one template by
 * function name and passes it this generator. The int, item, itemOrString, result and string
 * methods print the operands from those fields. Each of them therefore depends on perform having
 * run first for the same statement, and literalString only holds a value after an itemOrString
 * method has set it.
 */
package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.compiler.ast.statements.FunctionStatement;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.StringLiteral;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.mapfile.info.StatementMapInfo;
import com.ibm.etools.egl.generation.java.statements.templates.EzeStringFunctionTemplates;

import java.util.List;

/**
 * This class is used to generate code for the Eze String functions.
 */
public class EzeStringStatementGenerator extends StatementGenerator implements EzeStringFunctionTemplates.Interface
{
	/**
	 * Target of the assignment when perform handles an AssignmentStatement; result and
	 * resultSubscript read it.
	 */
	private DataRef resultItem;
	/**
	 * Arguments of the current call, indexed from zero: item1 and itemOrString1 read index 0, up
	 * to item6, which reads index 5.
	 */
	private List args;
	/**
	 * Value of the last string literal seen by an itemOrString method; string() prints it.
	 */
	private String literalString;
	// looked up once and kept for later calls
	private Action subscriptGenerator;

	/**
	 * Prints the second argument (index 1). An integer literal's value is written as it stands;
	 * any other argument goes through genItem2AsInt to be emitted in integer form.
	 */
	public void int2() throws Exception {
		DataRefOrLiteral literalArg = (DataRefOrLiteral) args.get(1);

		// type 3 is an integer literal
		if (literalArg.getType() == 3) {
			out.print(((IntegerLiteral) (Object) literalArg).getValue());
		} else {
			EzeStringFunctionTemplates.genItem2AsInt(this, out);
		}
	}

	/**
	 * Same choice as int2, applied to the third argument (index 2).
	 */
	public void int3() throws Exception {
		DataRefOrLiteral intLit = (DataRefOrLiteral) args.get(2);

		if (intLit.getType() == 3) {
			out.print(((IntegerLiteral) (Object) intLit).getValue());
		} else {
			EzeStringFunctionTemplates.genItem3AsInt(this, out);
		}

	}

	/**
	 * Same choice applied to the fifth argument (index 4).
	 */
	public void int5() throws Exception {
		DataRefOrLiteral intLit = (DataRefOrLiteral) args.get(4);

		if (intLit.getType() == 3) {
			out.print(((IntegerLiteral) (Object) intLit).getValue());
		} else {
			EzeStringFunctionTemplates.genItem5AsInt(this, out);
		}

	}

	/**
	 * Same choice applied to the sixth argument (index 5).
	 */
	public void int6() throws Exception {
		DataRefOrLiteral intLit = (DataRefOrLiteral) args.get(5);

		if (intLit.getType() == 3) {
			out.print(((IntegerLiteral) (Object) intLit).getValue());
		} else {
			EzeStringFunctionTemplates.genItem6AsInt(this, out);
		}
	}

	
	/**
	 * Prints the qualified alias that the generation info records for the data item bound to the
	 * first argument. The argument must be a DataRef, because it is cast to one.
	 */
	public void item1() throws Exception {
		DataItem item = (DataItem) ((DataRef) args.get(0)).getBinding();
		DataItemInfo info = (DataItemInfo)context.getInfo(item);
		out.print(info.getQualifiedAlias());
	}
	
	/**
	 * Writes the subscript for the first argument through the cached subscript action, which uses
	 * the shared context.
	 */
	public void item1Subscript() throws Exception {
		subscriptGenerator.perform(args.get(0), context);
	}

	/**
	 * item2 to item6 and their Subscript variants repeat item1 and item1Subscript for argument
	 * indices 1 to 5.
	 */
	public void item2() throws Exception {
		DataItem item = (DataItem) ((DataRef) args.get(1)).getBinding();
		DataItemInfo info = (DataItemInfo)context.getInfo(item);
		out.print(info.getQualifiedAlias());
	}

	public void item2Subscript() throws Exception {
		subscriptGenerator.perform(args.get(1), context);
	}

	public void item3() throws Exception {
		DataItem item = (DataItem) ((DataRef) args.get(2)).getBinding();
		DataItemInfo info = (DataItemInfo)context.getInfo(item);
		out.print(info.getQualifiedAlias());
	}

	public void item3Subscript() throws Exception {
		subscriptGenerator.perform(args.get(2), context);
	}

	public void item4() throws Exception {
		DataItem item = (DataItem) ((DataRef) args.get(3)).getBinding();
		DataItemInfo info = (DataItemInfo)context.getInfo(item);
		out.print(info.getQualifiedAlias());
	}

	public void item4Subscript() throws Exception {
		subscriptGenerator.perform(args.get(3), context);
	}

	public void item5() throws Exception {
		DataItem item = (DataItem) ((DataRef) args.get(4)).getBinding();
		DataItemInfo info = (DataItemInfo)context.getInfo(item);
		out.print(info.getQualifiedAlias());
	}

	public void item5Subscript() throws Exception {
		subscriptGenerator.perform(args.get(4), context);
	}

	public void item6() throws Exception {
		DataItem item = (DataItem) ((DataRef) args.get(5)).getBinding();
		DataItemInfo info = (DataItemInfo)context.getInfo(item);
		out.print(info.getQualifiedAlias());
	}

	public void item6Subscript() throws Exception {
		subscriptGenerator.perform(args.get(5), context);
	}
	/**
	 * Writes the first argument either as a literal or as an item. For a literal, the value is
	 * stored in literalString before the template runs, because string() prints whatever that
	 * field holds when it is called. The DBCS template is chosen for literal type 2 and the SBCS
	 * one for every other type.
	 */
	public void itemOrString1() throws Exception {
		DataRefOrLiteral arg = (DataRefOrLiteral) args.get(0);
		// type 5 is a string literal; string literal type 2 is generated as DBCS
		if (arg.getType() == 5) {
			StringLiteral literal = (StringLiteral) (Object) arg;
			literalString = literal.getValue();
			if (literal.getStringLiteralType() == 2) {
				EzeStringFunctionTemplates.genDbcsLiteral(this, out);
			} else {
				EzeStringFunctionTemplates.genSbcsLiteral(this, out);
			}
		} else {
			EzeStringFunctionTemplates.genItem1(this, out);
		}
	}

	/**
	 * Same choice as itemOrString1, applied to the second argument (index 1).
	 */
	public void itemOrString2() throws Exception {
		DataRefOrLiteral arg = (DataRefOrLiteral) args.get(1);
		if (arg.getType() == 5) {
			StringLiteral literal = (StringLiteral) (Object) arg;
			literalString = literal.getValue();
			if (literal.getStringLiteralType() == 2) {
				EzeStringFunctionTemplates.genDbcsLiteral(this, out);
			} else {
				EzeStringFunctionTemplates.genSbcsLiteral(this, out);
			}
		} else {
			EzeStringFunctionTemplates.genItem2(this, out);
		}

	}

	/**
	 * Same choice applied to the third argument (index 2).
	 */
	public void itemOrString3() throws Exception {
		DataRefOrLiteral arg = (DataRefOrLiteral) args.get(2);
		if (arg.getType() == 5) {
			StringLiteral literal = (StringLiteral) (Object) arg;
			literalString = literal.getValue();
			if (literal.getStringLiteralType() == 2) {
				EzeStringFunctionTemplates.genDbcsLiteral(this, out);
			} else {
				EzeStringFunctionTemplates.genSbcsLiteral(this, out);
			}
		} else {
			EzeStringFunctionTemplates.genItem3(this, out);
		}	
	}

	/**
	 * Same choice applied to the fourth argument (index 3).
	 */
	public void itemOrString4() throws Exception {
		DataRefOrLiteral arg = (DataRefOrLiteral) args.get(3);
		if (arg.getType() == 5) {
			StringLiteral literal = (StringLiteral) (Object) arg;
			literalString = literal.getValue();
			if (literal.getStringLiteralType() == 2) {
				EzeStringFunctionTemplates.genDbcsLiteral(this, out);
			} else {
				EzeStringFunctionTemplates.genSbcsLiteral(this, out);
			}
		} else {
			EzeStringFunctionTemplates.genItem4(this, out);
		}	
	}

	/**
	 * Same choice applied to the fifth argument (index 4).
	 */
	public void itemOrString5() throws Exception {
		DataRefOrLiteral arg = (DataRefOrLiteral) args.get(4);
		if (arg.getType() == 5) {
			StringLiteral literal = (StringLiteral) (Object) arg;
			literalString = literal.getValue();
			if (literal.getStringLiteralType() == 2) {
				EzeStringFunctionTemplates.genDbcsLiteral(this, out);
			} else {
				EzeStringFunctionTemplates.genSbcsLiteral(this, out);
			}
		} else {
			EzeStringFunctionTemplates.genItem5(this, out);
		}	
	}

	/**
	 * Entry point for one statement. It takes the context and writer, records debug mapping, fills
	 * the fields and then selects the template by function name.
	 */
	public void perform(Object target, Object newContext) throws Exception {
		context = (Context)newContext;
		out = context.getWriter();

		// In debug generation, a mapping entry that starts at the current output line and spans
		// one target line is appended to the context's statement list.
		if(CommonUtilities.generateForDebug(context.getOptions())){
			Statement stmt = (Statement) target;
			StatementMapInfo info = StatementMapInfo.makeInfo(stmt);
			info.targetStartLine = out.getLineNumber();
			info.numberTargetLines = 1;
			context.getStatementInfoList().add(info);
		}

		// The subscript action is looked up on the first perform only and reused for later
		// statements handled by this instance.
		if (subscriptGenerator == null) {
			subscriptGenerator = context.getFactory().getAction("DATA_ITEM_SUBSCRIPT_GENERATOR");
		}

		
		FunctionInvocation call;
		// For an assignment such as x = call(...), the target becomes resultItem and the source
		// must be a FunctionInvocation. Otherwise the statement is a FunctionStatement that
		// carries the call.
		if(target instanceof AssignmentStatement){
			AssignmentStatement stmt = (AssignmentStatement) target;
			resultItem = stmt.getTarget();
			call = (FunctionInvocation) stmt.getSource();
		}
		else{
			call = ((FunctionStatement) target).getCall();
		}
		
		args = call.getArgumentList();
		
		String name = call.getName();
		
		// Names are compared case-insensitively, so EzeSCopy selects genEZESCOPY. A name that
		// matches none of these branches writes nothing.
		if(name.equalsIgnoreCase("ezesblkt"))
			EzeStringFunctionTemplates.genEZESBLKT(this, out);
		else if(name.equalsIgnoreCase("ezesccws"))
			EzeStringFunctionTemplates.genEZESCCWS(this, out);
		else if(name.equalsIgnoreCase("ezescmpr"))
			EzeStringFunctionTemplates.genEZESCMPR(this, out);
		else if(name.equalsIgnoreCase("ezescnct"))
			EzeStringFunctionTemplates.genEZESCNCT(this, out);
		else if(name.equalsIgnoreCase("ezescopy"))
			EzeStringFunctionTemplates.genEZESCOPY(this, out);
		else if(name.equalsIgnoreCase("ezesfind"))
			EzeStringFunctionTemplates.genEZESFIND(this, out);
		else if(name.equalsIgnoreCase("ezesnult"))
			EzeStringFunctionTemplates.genEZESNULT(this, out);
		else if(name.equalsIgnoreCase("ezesset"))
			EzeStringFunctionTemplates.genEZESSET(this, out);
		else if(name.equalsIgnoreCase("ezestlen"))
			EzeStringFunctionTemplates.genEZESTLEN(this, out);
		else if(name.equalsIgnoreCase("ezestokn"))
			EzeStringFunctionTemplates.genEZESTOKN(this, out);
	}
	
	/**
	 * Prints the qualified alias of the item bound to resultItem, which only the assignment path
	 * in perform sets.
	 */
	public void result() throws Exception {
		DataItemInfo info = (DataItemInfo)context.getInfo(resultItem.getBinding());
		out.print(info.getQualifiedAlias());
	}
	
	/**
	 * Writes the subscript of the assignment target through the cached action.
	 */
	public void resultSubscript() throws Exception {
		subscriptGenerator.perform(resultItem, context);
	}
	
	/**
	 * Emits literalString as a Java string literal: escapes are added and the value is wrapped in
	 * double quotes.
	 */
	public void string() throws Exception {
		out.print('"' + CommonUtilities.addStringEscapes(literalString) + '"');
	}

}
