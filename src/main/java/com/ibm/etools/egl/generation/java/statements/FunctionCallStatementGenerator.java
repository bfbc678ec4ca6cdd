/*
 * Generates Java for a call to a user function, either inlined as the source of an assignment or
 * as a standalone call statement. perform stores the statement, the argument list, the called
 * function and the optional assignment target, records debug mapping, and hands control to one of
 * two templates, which receive this generator. Literal arguments are copied into numbered
 * temporaries by buildLiteralArguments, whose counter is kept on the FunctionInfo of the function
 * that contains the statement. argumentList then names those temporaries starting from
 * firstTempItemIndex, so it needs buildLiteralArguments to have run first for the same statement.
 */
package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.compiler.ast.statements.FunctionStatement;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.compiler.ast.statements.RealNumberLiteral;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.ast.statements.StringLiteral;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.JavaConstants;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.info.DataStructureInfo;
import com.ibm.etools.egl.generation.java.info.FunctionInfo;
import com.ibm.etools.egl.generation.java.mapfile.info.StatementMapInfo;
import com.ibm.etools.egl.generation.java.mapfile.info.StepIntoScriptMapInfo;
import com.ibm.etools.egl.generation.java.statements.templates.FunctionCallStatementTemplates;

import java.util.List;
import java.util.ListIterator;

public class FunctionCallStatementGenerator extends StatementGenerator implements
	FunctionCallStatementTemplates.Interface, JavaConstants {
	protected Statement statement;
	protected List arguments;
	protected Function function;
	/**
	 * Assignment target for inlined calls; perform sets it only when it receives an
	 * AssignmentStatement.
	 */
	protected DataRef inlineTarget;
	/**
	 * Number of the first temporary made for this call's literals; buildLiteralArguments sets it
	 * and argumentList reads it.
	 */
	protected int firstTempItemIndex = 0;

	/**
	 * Prints the actual arguments separated by commas. A data item is printed as its qualified
	 * alias followed by its subscript, a structure as its alias only, and each literal as the next
	 * temporary with offset 0. Example: with firstTempItemIndex 4 and arguments (a, "x", 7), the
	 * output is a's alias and subscript, then $temp4, 0, then $temp5, 0.
	 */
	public void argumentList() throws Exception {
		boolean firstArg = true;
		int literalItemCount = this.firstTempItemIndex;
		Action subscriptGenerator =
			context.getFactory().getAction("DATA_ITEM_SUBSCRIPT_GENERATOR");

		if (arguments.isEmpty()) {
			return;
		}
		// Literals are numbered in the same left-to-right order that buildLiteralArguments used,
		// which keeps each temporary name matched to its value.
		for (ListIterator iterator = arguments.listIterator(); iterator.hasNext();) {
			DataRefOrLiteral arg = (DataRefOrLiteral) iterator.next();
			
			if (!firstArg) out.print(", ");
					
			if ((Object) arg instanceof DataRef){
				// The binding is cast to Part to ask whether it is a data item, and the answer
				// decides between the subscripted form and the plain form.
				if( ((Part)((DataRef) (Object) arg).getBinding()).isDataItem() ){
					out.print(((DataItemInfo)context.getInfo(((DataRef) (Object) arg).getBinding())).getQualifiedAlias() + ", ");
					subscriptGenerator.perform(arg, context);
				}
				else
					out.print(((DataStructureInfo)context.getInfo(((DataRef) (Object) arg).getBinding())).getAlias());
			}
			else{
				// literals were copied into temporaries by buildLiteralArguments
				out.print("$temp".concat(Integer.toString(literalItemCount)).concat(", 0"));
				literalItemCount++;
			}
			if (firstArg) {
				firstArg = false;
			}
		}
	}

	/**
	 * For an inlined call, emits target.assign( subscript, $result, 0 ); which stores the call's
	 * $result into the assignment target.
	 */
	public void assignResult() throws Exception {
		Action subscriptGenerator =
			context.getFactory().getAction("DATA_ITEM_SUBSCRIPT_GENERATOR");
		out.print(
			((DataItemInfo) context.getInfo(inlineTarget.getBinding())).getQualifiedAlias()
				+ ".assign( ");
		subscriptGenerator.perform(inlineTarget, context);
		out.print(", $result, 0 );");
	}



	/**
	 * A string value is written between quotes with its escapes added. Any literal that is neither
	 * string nor integer is cast to RealNumberLiteral and converted from its text.
	 */
	public void assignTempVar(Literal arg, int argIndex) throws Exception {
		// argIndex receives the temporary's number from buildLiteralArguments, not the argument's
		// position. An integer literal is written through processInteger.
		out.print("$temp".concat(Integer.toString(argIndex).concat(".assign( 0, ")));

		if (arg instanceof StringLiteral)
			out.println('"' + CommonUtilities.addStringEscapes(((StringLiteral) arg).getValue()) + '"' + " );");
		else if (arg instanceof IntegerLiteral)
			out.println(CommonUtilities.processInteger(((IntegerLiteral) arg).getValue()) + " );");
		else
			// RealNumberLiteral
			out.println(
				"VGJUtil.toVGJBigNumber( \"" + ((RealNumberLiteral) arg).getValue().toString() + "\" ) );");
	}

	/**
	 * Emits a declaration and an assignment for each literal argument, taking each temporary
	 * number from the enclosing function's counter and advancing the counter by one. Example: with
	 * the counter at 4 and arguments (a, "x", 7), this creates $temp4 and $temp5, leaves the
	 * counter at 6 and sets firstTempItemIndex to 4. argIndex counts every argument, so each
	 * literal is paired with the parameter at its own position.
	 */
	public void buildLiteralArguments() throws Exception {
		int argIndex = 0, itemIndex = 0;
		boolean firstTime = true;

		if (!arguments.isEmpty()) {
			for (ListIterator iterator = arguments.listIterator(); iterator.hasNext();) {
				DataRefOrLiteral arg = (DataRefOrLiteral) iterator.next();
				
				if (arg instanceof Literal){
					
					itemIndex = getTempItemIndex();
					if (firstTime) {
						this.firstTempItemIndex = itemIndex;
						firstTime = false;
					}
					DataItem param = getParamCorrespondingToArg(argIndex);

					constructTempVar((Literal) arg, itemIndex, param);
					assignTempVar((Literal) arg, itemIndex);
					setTempItemIndex(itemIndex + 1);
				}
				argIndex++;
			}
		}

		// In debug generation, the step-into entry of the mapping that perform added last is moved
		// to the current line, which comes after the temporaries just written. The entry exists
		// only when the callee has statements.
		if (CommonUtilities.generateForDebug(context.getOptions())) {
			List infoList = context.getStatementInfoList();
			StatementMapInfo info =
				(StatementMapInfo) infoList.get(infoList.size() - 1);
			if (info.stepInto != null) {
				info.stepInto.targetStartLine = out.getLineNumber();
			}
		}
	}

	/**
	 * Declares one temporary whose type, length and decimals are derived from the literal and its
	 * matching parameter. The length and decimals strings either start with a comma or are empty,
	 * so they can follow the fixed constructor arguments directly.
	 */
	public void constructTempVar(Literal arg, int argIndex, DataItem param) throws Exception {
		String tempVarType = temporaryVarType(arg, param);
		String tempVarLength = temporaryVarLength(arg, param);
		String tempVarDecs = temporaryVarDecimals(arg, param);

		out.println(
			tempVarType
				+ "  "
				+ "$temp"
				+ Integer.toString(argIndex)
				+ " = new "
				+ tempVarType
				+ " ( "
				+ '"'
				+ "$temp"
				+ Integer.toString(argIndex)
				+ "\", this, null, VGJDataItem.SINGLE, 1, 0, 0, 0 "
				+ tempVarLength
				+ tempVarDecs
				+ " );");
	}

	/**
	 * The method name printed is $func followed by the callee's alias from the generation info.
	 */
	public void functionName() throws Exception {
		out.print("$func".concat(context.getInfo(function).getAlias()));
	}

	/**
	 * Returns the parameter declared at the argument's position, which must be a DataItem because
	 * of the cast.
	 */
	public DataItem getParamCorrespondingToArg(int index) throws Exception {
		Data[] parms = function.getParameters();
		return (DataItem) parms[index];
	}

	/**
	 * The counter lives on the function that contains the statement, not on the callee, so
	 * successive calls inside that function keep numbering their temporaries upward.
	 */
	public int getTempItemIndex() throws Exception {
		return ((FunctionInfo) context.getInfo(((StatementNode) statement).getFunction()))
			.getTempItemIndex();
	}

	public void implicitEZERTN() throws Exception {
		FunctionCallStatementTemplates.genImplicitEZERTN(this, out);
	}

	/**
	 * Sets up the state for one call, then picks the inlined template for assignments and the
	 * non-inlined template otherwise.
	 */
	public void perform(Object target, Object newContext) throws Exception {
		context = (Context) newContext;
		out = context.getWriter();
		statement = (Statement) target;

		FunctionInvocation funcInvoc = null;
		if (target instanceof AssignmentStatement) {
			funcInvoc = (FunctionInvocation) ((AssignmentStatement) target).getSource();
			inlineTarget = ((AssignmentStatement) target).getTarget();
		} else {
			funcInvoc = ((FunctionStatement) target).getCall();
		}

		arguments = funcInvoc.getArgumentList();
		function = funcInvoc.getBinding();

		StatementMapInfo info = null;
		// In debug generation, the mapping entry starts on the next output line. A step-into entry
		// naming the callee is attached only when the callee has statements.
		if (CommonUtilities.generateForDebug(context.getOptions())) {
			info = StatementMapInfo.makeInfo(statement);
			info.targetStartLine = out.getLineNumber() + 1;
			context.getStatementInfoList().add(info);
			if (function.getStatements().length > 0) {
				StepIntoScriptMapInfo stepInfo = new StepIntoScriptMapInfo();
				stepInfo.type = 1;
				stepInfo.sourceName = ((Part) function).getName();
				stepInfo.numberTargetLines = 1;
				info.stepInto = stepInfo;
			}
		}

		if (target instanceof AssignmentStatement) {
			FunctionCallStatementTemplates.genInlinedFunctionCall(this, out);
		} else {
			FunctionCallStatementTemplates.genNonInlinedFunctionCall(this, out);
		}

		// The span is computed from the writer's position after generation. Example: a start of 10
		// and a current line of 14 give 14 - 1 - 10 = 3.
		if (CommonUtilities.generateForDebug(context.getOptions())) {
			info.numberTargetLines = out.getLineNumber() - 1 - info.targetStartLine;
		}
	}

	/**
	 * Prints the callee's return type from its FunctionInfo, or uses the void template when the
	 * callee has no return item.
	 */
	public void returnType() throws Exception {
		if (function.getReturnItem() == null) {
			FunctionCallStatementTemplates.genVoid(this, out);
		} else {
			out.print(((FunctionInfo) context.getInfo(function)).getReturnType());
		}
	}

	public void returnValueItem() throws Exception {
		if (((StatementNode) statement).getFunction().getReturnItem() != null) {
			FunctionCallStatementTemplates.genFuncResult(this, out);
		}
	}

	public void setTempItemIndex(int newIndex) throws Exception {
		((FunctionInfo) context.getInfo(((StatementNode) statement).getFunction()))
			.setTempItemIndex(newIndex);
	}
	/**
	 * Only numeric literals get a decimals argument. With parameter type 14 the count comes from
	 * the literal itself, so ", 2" results when decimalsInLiteral returns 2. Otherwise the
	 * parameter's decimals are used when they are above zero. String literals, and numeric
	 * literals passed to a parameter with zero decimals, add nothing.
	 */
	public String temporaryVarDecimals(Literal arg, DataItem param)
		throws Exception {
		if (arg instanceof IntegerLiteral || arg instanceof RealNumberLiteral) {
			if (param.getType() == 14) {
				return ", "
					+ Integer.toString(CommonUtilities.decimalsInLiteral(arg));
			} else if (((Data) param).getDecimals() > 0)
				return ", " + Integer.toString(((Data) param).getDecimals());
		}

		return "";
	}

	public String temporaryVarLength(Literal arg, DataItem param)
		throws Exception {
		// parameter types 14 and 0 take no length argument
		if (param.getType() == 14 || param.getType() == 0)
		{
			return "";
		}
		
		int intLength;

		// For parameters accepted by isAnyType, the length follows the literal's text, so "abc"
		// gives 3, or 4 for type 12. All other parameters use their declared length.
		if (CommonUtilities.isAnyType(param.getType())){
			if (arg instanceof StringLiteral)
				intLength = ((StringLiteral) arg).getValue().length();
			else if (arg instanceof IntegerLiteral)
				intLength = ((IntegerLiteral) arg).getValue().length();
			else	
				intLength = ((RealNumberLiteral) arg).getValue().length();
			
			// type 12 needs an even length
			if(param.getType() == 12 && intLength % 2 == 1)
				intLength++;
		}
		else
			intLength = param.getLength();

		return ", " + Integer.toString(intLength);
	}
	/**
	 * With parameter type 14, a real literal gets Bin8Dec and an integer literal gets Bin8Int.
	 * String literals, and every other parameter type, take the type recorded for the parameter in
	 * the generation info.
	 */
	public String temporaryVarType(Literal arg, DataItem param) throws Exception {
		if (param.getType() == 14) {
			if (arg instanceof RealNumberLiteral)
				return "Bin8Dec";

			if (arg instanceof IntegerLiteral) {
				return "Bin8Int";
			}
		}

		DataItemInfo info = (DataItemInfo) context.getInfo(param);
		return info.getType();
	}

}
