/*
 * Generates the Java source for one call statement. perform records debug map data, looks up the
 * call linkage binding for the called program's name, and passes itself to
 * CallStatementTemplates.genCall; implementing CallStatementTemplates.Interface is what lets the
 * templates use this generator. Each remaining public method prints one fragment, mostly from that
 * binding, so they only work after perform has run. Literal arguments become $tempN items whose
 * numbers come from the enclosing function's FunctionInfo. parms reads firstTempItemIndex, which
 * only buildLiteralArguments sets, so buildLiteralArguments must run first for the $temp names to
 * match.
 */
package com.ibm.etools.egl.generation.java.statements;

import com.ibm.etools.egl.compiler.ast.statements.CallStatement;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.IntegerLiteral;
import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.compiler.ast.statements.RealNumberLiteral;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.ast.statements.StringLiteral;
import com.ibm.etools.egl.compiler.lookup.CallLinkage;
import com.ibm.etools.egl.compiler.lookup.CallLinkageBinding;
import com.ibm.etools.egl.compiler.lookup.EJBCallLinkageBinding;
import com.ibm.etools.egl.compiler.lookup.LinkageManager;
import com.ibm.etools.egl.compiler.lookup.LocalCallLinkageBinding;
import com.ibm.etools.egl.compiler.parts.DataItem;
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
import com.ibm.etools.egl.generation.java.statements.templates.CallStatementTemplates;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class CallStatementGenerator extends StatementGenerator
	implements CallStatementTemplates.Interface, JavaConstants 
{
	protected CallStatement callStatement;
	/**
	 * Number of the first $temp item made for this statement's literals; parms counts up from it
	 * in the same argument order.
	 */
	protected int firstTempItemIndex = 0;
	/**
	 * Set in perform from the program's linkage manager; most emitters dereference it without a
	 * null check.
	 */
	protected CallLinkageBinding callLinkBinding;
	/**
	 * Debug map entry for this statement; only assigned in perform when debug generation is on,
	 * and exceptionHandler reads it under the same condition.
	 */
	protected StatementMapInfo info = null;

public CallStatementGenerator() {
  super();
}

/**
 * String literals are quoted with escapes, integer literals pass through
 * CommonUtilities.processInteger, and anything else is handed as quoted text to
 * VGJUtil.toVGJBigNumber; for example "ABC" at index 3 prints $temp3.assign( 0, "ABC" );
 */
public void assignTempVar(Literal arg,int argIndex) throws Exception {
	out.println("$temp" + Integer.toString(argIndex)+ ".assign( 0, " +
                   (arg instanceof StringLiteral ? '"' + CommonUtilities.addStringEscapes(arg.getValue()) + '"' :
                    arg instanceof IntegerLiteral ? CommonUtilities.processInteger(arg.getValue()) :
                    "VGJUtil.toVGJBigNumber( \"" + arg.getValue() + "\" )") + " );");
}

/**
 * Data references are skipped; each literal takes the function's next free temp number, which is
 * advanced right away so later statements in the same function never reuse a name.
 */
public void buildLiteralArguments() throws Exception{
	boolean firstTime = true;
	if (callStatement.getArgumentList() != null)
	{
	   for(ListIterator iterator=callStatement.getArgumentList().listIterator(); iterator.hasNext();)
		{
			DataRefOrLiteral arg = (DataRefOrLiteral) iterator.next();
			if ((arg instanceof StringLiteral) || (arg instanceof IntegerLiteral) || (arg instanceof RealNumberLiteral))
			{
				int index = getTempItemIndex();
				if(firstTime)
				{
					// Only the first literal's number is kept, since parms can derive the others
					// by counting in argument order.
					firstTempItemIndex = index;
					firstTime = false;
				}
				constructTempVar((Literal)arg,index);
				assignTempVar((Literal)arg,index);
				setTempItemIndex (index + 1);
			}
		}
	}
	// In debug mode the step-into target is placed two lines past the current output line, on the
	// most recent statement info entry.
	if(CommonUtilities.generateForDebug(context.getOptions()))
	{
		List infoList = context.getStatementInfoList();
		StatementMapInfo info = (StatementMapInfo)infoList.get( infoList.size()-1 );
		if(info.stepInto != null)
			info.stepInto.targetStartLine = out.getLineNumber() + 2;
	}
}

public void callMethod() throws Exception{
 // Only a local binding uses the local-server template; every other binding kind goes to the CSO
 // template.
 if((callLinkBinding) instanceof LocalCallLinkageBinding)
	CallStatementTemplates.genCallLocalServer(this, out);
 else
	CallStatementTemplates.genCallCSO(this, out);
}

/**
 * Prints the current temp variable number without changing it, so it names the item most recently
 * made by newCodItem.
 */
public void codItem() throws Exception{
  out.print("cod" + Integer.toString(getTempVariableIndex()));
}

public void constructTempVar(Literal arg,int argIndex) throws Exception {
	String tempVarType = temporaryVarType(arg);
	String tempVarLength = temporaryVarLength(arg);
	// The generated line looks like: VGJCha  $temp3 = new VGJCha ( "$temp3", this, null,
	// VGJDataItem.SINGLE, 1, 0, 0, 0 , 3 ); where the length is the literal's character count
	// (for a number, its digits, then its decimals for a VGJNumDec).
	out.println(tempVarType + "  $temp" + Integer.toString(argIndex) + 
			   " = new " + tempVarType + " ( " +
			   '"' + "$temp" + Integer.toString(argIndex) + 
			   "\", this, null, VGJDataItem.SINGLE, 1, 0, 0, 0 " + tempVarLength + " );");

}

public void contable() throws Exception{
	// A missing conversion table becomes an empty string literal, so the generated argument list
	// keeps its position.
	if (callLinkBinding.getConversionTable() != null)
		out.print('"' + callLinkBinding.getConversionTable() + '"');
	else
		out.print("\"\"");
}

public void exceptionHandler() throws Exception{
	final boolean genMapInfo = CommonUtilities.generateForDebug(context.getOptions());
	// Line count covers the call code printed since targetStartLine.
	if(genMapInfo) info.numberTargetLines = out.getLineNumber() - info.targetStartLine;
	if (callStatement.getHandler() != null) {
		List oldInfoList = null;
		if(genMapInfo)
		{
			// Counts one more line, then nests a fresh list inside the current one so the
			// handler's statements map into it; the old list is restored afterwards.
			info.numberTargetLines++;
			oldInfoList = context.getStatementInfoList();
			List newInfoList = new ArrayList();
			oldInfoList.add( newInfoList );
			context.setStatementInfoList( newInfoList );
		}
		CallStatementTemplates.genExceptionHandler(this, out);
		if(genMapInfo)context.setStatementInfoList( oldInfoList );
	}
}

public void exceptionHandlerCode() throws Exception{
	out.println("// on exception");
	// Handler statements go through the shared STATEMENT_GENERATOR action, bracketed by marker
	// comments.
	Action stmtGenDel =
			context.getFactory().getAction( "STATEMENT_GENERATOR" );
	stmtGenDel.perform(callStatement.getHandler(), context);
	out.println("// end");
}

public void externalname() throws Exception{ 
	if (callLinkBinding.getExternalName() != null)
		out.print('"' + callLinkBinding.getExternalName() + '"');
	else
		out.print("\"\"");
}

public int getTempItemIndex() throws Exception {
	// Temp counters live in the function's info, so they are shared by every statement generated
	// in that function.
	return ((FunctionInfo)context.getInfo(((StatementNode)callStatement).getFunction())).getTempItemIndex();
}

public int getTempVariableIndex() throws Exception {
	return ((FunctionInfo)context.getInfo(((StatementNode)callStatement).getFunction())).getTempVariableIndex();
}

public void library() throws Exception{ 
	// Always an empty string literal.
	out.print("\"\"");
}

public void linkagetable() throws Exception{
	// Linkage table comes from the generation options, not from the call's binding.
	String linkageTable = context.getOptions().getLinkage();

	if(linkageTable == null)
	{
		out.print("\"\"");
	}
	else
	{
	  out.print('"' + linkageTable + '"');
	}
	
}

public void location() throws Exception{
    if ( callLinkBinding.getLocation() != null)
		out.print("\"" + callLinkBinding.getLocation() + "\"");
	else
		out.print("\"\"");
}

public void luwcontrol() throws Exception{
    // Only a case-insensitive SERVER picks server control; null or any other value falls back to
    // client.
    if ( callLinkBinding.getLuwControl() != null && callLinkBinding.getLuwControl().equalsIgnoreCase("SERVER") )
		CallStatementTemplates.genLuwControlSERVER(this, out);
	else
		CallStatementTemplates.genLuwControlCLIENT(this, out);
}

public void newCodItem() throws Exception{
	// Increments the function's counter before printing, so each call gets a new cod name, e.g.
	// counter 4 prints cod5 and leaves 5.
	FunctionInfo funcInfo = (FunctionInfo)context.getInfo(((StatementNode)callStatement).getFunction());
  int newIndex = funcInfo.getTempVariableIndex()+1;
  
  funcInfo.setTempVariableIndex(newIndex);
  out.print("cod"+Integer.toString(newIndex));
}

public void packageName() throws Exception{
	String defaultValue = context.getOptions().getPackageName();

  // Under runtime binding, or with no communication type, the options' package name wins even when
  // the binding names one; this matches the condition in remotecomtype.
  if(callLinkBinding.getRemoteBind() != null &&   
	 (callLinkBinding.getRemoteBind().equalsIgnoreCase("RUNTIME") || callLinkBinding.getRemoteComType() == null))
    out.print('"' + defaultValue + '"');
  else if (callLinkBinding.getPackage() != null)
	out.print('"' + callLinkBinding.getPackage() + '"');
  else
	out.print('"' + defaultValue + '"');
}

public void parmform() throws Exception{
    // COMMPTR and COMMDATA are matched ignoring case; any other form prints 0.
    if ( callLinkBinding.getParmForm().equalsIgnoreCase("COMMPTR") )
		CallStatementTemplates.genParmFormCOMMPTR(this, out);
	else
	if ( callLinkBinding.getParmForm().equalsIgnoreCase("COMMDATA") )
		CallStatementTemplates.genParmFormCOMMDATA(this, out);
	else out.print("0");
}

public void parms() throws Exception{	  
	boolean firstArg = true;
	// Walks arguments in the same order as buildLiteralArguments, so the nth literal maps to
	// firstTempItemIndex plus n; with arguments (A, 5, "X") and first index 7 this prints A,
	// $temp7, $temp8.
	int literalItemIndex = firstTempItemIndex;
	Action subscriptGenerator = context.getFactory().getAction( "DATA_ITEM_SUBSCRIPT_GENERATOR" );
	if (callStatement.getArgumentList() == null || callStatement.getArgumentList().size() == 0) return;
 
	for(ListIterator iterator=callStatement.getArgumentList().listIterator(); iterator.hasNext();)
	{
		DataRefOrLiteral arg = (DataRefOrLiteral) iterator.next();
		if (!firstArg)
			out.print(", ");
		if (arg instanceof DataRef)
		{
			if (((Part) ((DataRef)arg).getBinding()).isDataItem())
			{
				DataItem binding = (DataItem)((DataRef)arg).getBinding();
				DataItemInfo info = (DataItemInfo)context.getInfo(binding);
				out.print(info.getQualifiedAlias());
				// Items occurring more than once, or that are parameters, get a subscript
				// expression from the subscript generator.
				if (binding.getActualOccurs() > 1 || info.getIsParameter())
				{
					CallStatementTemplates.genSubscriptedParm(this, out);
					out.print("( ");
					subscriptGenerator.perform( arg, context );
					out.print(" )");
				}
			}
			else
			{			 
				// A reference that is not a data item is printed by its structure alias, with no
				// subscript.
				out.print(((DataStructureInfo)context.getInfo(((DataRef)(arg)).getBinding())).getAlias());
			}
		}
		else
		{			
			out.print("$temp" + Integer.toString(literalItemIndex));
			literalItemIndex = literalItemIndex + 1;
		}
		if(firstArg) firstArg = false;
	}
}

public void parmsItem() throws Exception{
  // Shares the counter used by codItem, so both name items for the same call.
  out.print("parms"+Integer.toString(getTempVariableIndex()));
}

public void perform(Object target, Object newContext) throws Exception {  
	
	// Fields must be set before anything else because every emitter reads callStatement, context
	// or out.
	callStatement = (CallStatement)target;
	this.context = (Context) newContext;
	this.out = this.context.getWriter();
	
	if(CommonUtilities.generateForDebug(context.getOptions()))
	{
		info = StatementMapInfo.makeInfo( callStatement );
		// The statement's generated code starts on the next output line.
		info.targetStartLine = out.getLineNumber() + 1;
		context.getStatementInfoList().add(info);
		StepIntoScriptMapInfo stepInfo = new StepIntoScriptMapInfo();
		stepInfo.type = 2;
		stepInfo.sourceName = callStatement.getProgramName();
		// Step-into map covers one target line and points at the called program's name.
		stepInfo.numberTargetLines = 1;
		info.stepInto = stepInfo;
	}
	
	LinkageManager linkMgr = ((StatementNode)callStatement).getFunction().getProgram().getLinkageManager();
	// Binding is looked up by the called program's name in the calling program's linkage manager.
	CallLinkage callLink = linkMgr.getCallLinkage(callStatement.getProgramName());
	callLinkBinding = callLink.getCallLinkageBinding();
	CallStatementTemplates.genCall(this, out);
}

public void programName() throws Exception{
  out.print('"' + callStatement.getProgramName() + '"');
}

public void providerURL() throws Exception{
    if ( callLinkBinding.getProviderURL() != null)
		out.print("\"" + callLinkBinding.getProviderURL() + "\"");
	else
	if (callLinkBinding instanceof EJBCallLinkageBinding)
		CallStatementTemplates.genDefaultProviderURL(this, out);
	else
		out.print("\"\"");
}

public void remoteapptype() throws Exception{
	String pgmType = callLinkBinding.getRemotePgmType();
	// A missing program type counts as EGL; a value other than EGL or NATIVE prints nothing.
	if(pgmType == null || pgmType.equalsIgnoreCase("EGL"))
		CallStatementTemplates.genRemoteAppTypeEGL(this, out);
	else
	if (pgmType.equalsIgnoreCase("NATIVE"))
		CallStatementTemplates.genRemoteAppTypeNATIVE(this, out);
}

public void remotecomtype() throws Exception{
    // Runtime binding or an absent communication type selects the runtime-bind template; otherwise
    // TCPIP, CICSJ2C and DIRECT are matched ignoring case, and other values print nothing.
    if ((callLinkBinding.getRemoteBind() != null && callLinkBinding.getRemoteBind().equalsIgnoreCase("RUNTIME")) ||
    	(callLinkBinding.getRemoteComType() == null))
		CallStatementTemplates.genRemoteComTypeRUNTIME_BIND(this, out);
	else
	{
		String comType = callLinkBinding.getRemoteComType();
		if ( comType.equalsIgnoreCase("TCPIP"))
			CallStatementTemplates.genRemoteComTypeTCPIP(this, out);
		else
		if ( comType.equalsIgnoreCase("CICSJ2C"))
			CallStatementTemplates.genRemoteComTypeCICSJ2C(this, out);
		else
		if ( comType.equalsIgnoreCase("DIRECT"))
			CallStatementTemplates.genRemoteComTypeDIRECT(this, out);
	}
}

public void reply() throws Exception{
	// The reply flag is true exactly when the statement has an exception handler.
	if (callStatement.getHandler() == null)
		CallStatementTemplates.genFalse(this, out);
	else
	CallStatementTemplates.genTrue(this, out);
}

public void serverid() throws Exception{    
	if (callLinkBinding.getServerID() != null)
		out.print("\"" + callLinkBinding.getServerID() + "\"");
	else
	out.print("\"\"");
}

public void setTempItemIndex(int newIndex) throws Exception {
	((FunctionInfo)context.getInfo(((StatementNode)callStatement).getFunction())).setTempItemIndex(newIndex);
}

public String temporaryVarLength(Literal arg) throws Exception {
	// For example, a value of "ABC" yields ", 3", -40 ", 2" and 12.50 ", 4, 2". The leading comma
	// is there because this text is appended after the fixed constructor arguments.
	if (arg instanceof IntegerLiteral)
		return ", " + Integer.toString(((IntegerLiteral)arg).getUnsignedValue().length());
	if (arg instanceof RealNumberLiteral) {
		String digits = ((RealNumberLiteral)arg).getUnsignedValue();
		// Precision is all characters but the point and decimals are those after it, so 0.125 has
		// length 5 and yields ", 4, 3".
		return ", " + Integer.toString(digits.length() - 1) + ", " + Integer.toString(digits.length() - 1 - digits.indexOf('.'));
	}
	// Strings use their character count as the length.
	int intLength = ((StringLiteral)arg).getValue().length();
	return ", " + Integer.toString(intLength);
}

public String temporaryVarType(Literal arg) throws Exception {
	if (arg instanceof IntegerLiteral)
		return "VGJNumInt";
	if (arg instanceof RealNumberLiteral)
		return "VGJNumDec";
	// Literal type 0 maps to VGJCha, 2 to VGJDbcs and 1 to VGJMix; any other value also falls back
	// to VGJCha.
	int litType = ((StringLiteral)arg).getStringLiteralType();
		
	if (litType == 0)
		return "VGJCha";
	else	
	if (litType == 2)
		return "VGJDbcs";
	else
	if (litType == 1)
		return "VGJMix";
 	return "VGJCha";
}
}
