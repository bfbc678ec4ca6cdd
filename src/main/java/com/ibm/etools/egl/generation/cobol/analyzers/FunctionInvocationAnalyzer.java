/*
 * Records what one function call needs in the generated program. Unless the call is an EZE word,
 * each literal argument gets a temporary variable shaped by the parameter at the same position,
 * and those parameters' byte sizes are summed. That sum, multiplied by the program's maximum call
 * depth, replaces the program's largest literal stack when it is bigger. Calls named ezeconct and
 * ezeconv set program flags, and ezeconv also marks its first argument's data as converted.
 */
package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.FunctionInvocationInfo;
import com.ibm.etools.egl.generation.cobol.info.LiteralInfo;
import com.ibm.etools.egl.generation.cobol.info.PartInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;

import java.util.ArrayList;
import java.util.ListIterator;

public class FunctionInvocationAnalyzer implements Analyzer {

	FunctionInvocation invocation;
	Context context;

	/**
	 * Requires at least one argument. The first argument must be a data reference whose binding's
	 * info is already in the context.
	 */
	private void analyzeEzeconv() throws Exception {
		
		ProgramInfo programInfo = (ProgramInfo) context.getInfo(context.getProgram());
		
		programInfo.setEzeconv(true);
		
		ArrayList arguments = new ArrayList(invocation.getArgumentList());
		DataRef target = (DataRef) arguments.get(0);
		
		Data binding = target.getBinding();
		PartInfo info = (PartInfo) context.getInfo(binding);
		info.setEzeconv(true);
		if (((Part) binding).isDataItem()) {
			((DataItemInfo) info).setConversionItemNumber(info.getPartNumber());
		}
	
		/*
		 * Handle converting literals to temporary variables 
		 */
		if (arguments.size() == 3) {
			// Only a three-argument call has its third argument checked. A literal there gets its
			// own temporary variable and is registered without a byte count or decimals.
			DataRefOrLiteral dataRefOrLiteral = (DataRefOrLiteral) arguments.get(2);
			if (dataRefOrLiteral instanceof Literal) {
				Literal literal = (Literal) dataRefOrLiteral;
				TemporaryVariable temporary = new TemporaryVariable(literal);
				TemporaryVariable.getTemporaryVariableList().add(temporary);
				LiteralInfo literalInfo = new LiteralInfo(literal, temporary);
				context.setInfo(literal, literalInfo);
			}
		}
	}
/**
 * @param target java.lang.Object
 * @param aContext com.ibm.etools.egl.generation.cobol.Context
 */
public void doAnalysis(Object target, Context aContext) throws Exception  {
	invocation = (FunctionInvocation) target;
	context = aContext;
	ProgramInfo programInfo = (ProgramInfo) context.getInfo(context.getProgram());
	Function function = invocation.getBinding();
	Data[] parameters = function.getParameters();
	int length = parameters.length;
	ListIterator iterator = invocation.getArgumentList().listIterator();
	int x = 0;
	int literalBytes = 0;

	FunctionInvocationInfo info = new FunctionInvocationInfo();
	context.setInfo(invocation, info);

	if (!invocation.isEzeWord()) {

		while (iterator.hasNext()) {
			DataRefOrLiteral argument = (DataRefOrLiteral) iterator.next();
			int argumentType = argument.getType();
			// Any argument that is not a data reference is a literal
			if (argumentType != 0) {
				// Type 0 marks a data reference, and any other type is taken as a literal. A
				// literal must line up with a data item parameter, because the parameter is cast
				// to DataItem.
				DataItem parameter = (DataItem) parameters[x];
				TemporaryVariable variable = new TemporaryVariable(parameter);
				int parameterBytes = ((Data) parameter).getBytes();
				literalBytes += parameterBytes;
				programInfo.getFunctionLiteralArguments().add(variable);
				LiteralInfo literalInfo = new LiteralInfo((Literal) argument, variable);
				literalInfo.setBytes(parameterBytes);
				literalInfo.setDecimals(((Data) parameter).getDecimals());
				context.setInfo(argument, literalInfo);
			}
			// x advances for every argument, literal or not, so argument and parameter positions
			// stay aligned.
			x++;
		}
	}

	info.setLiteralBytes(literalBytes);

	info.setComplex(true);

	if (invocation.getName().equals("ezeconct")) {
		programInfo.setEzeconct(true);
		programInfo.setRequiresSqlPrepare(true);
	} 

	if (invocation.getName().equals("ezeconv")) {
		analyzeEzeconv();
	}
	
	// For example, literal parameters of 4 and 10 bytes give 14, and a maximum call depth of 3
	// turns that into 42. The program keeps the largest value seen over all calls.
	int literalStackSize = literalBytes * programInfo.getMaxCallDepth();
	
	if (literalStackSize > programInfo.getMaxLiteralStack()) {
		programInfo.setMaxLiteralStack(literalStackSize);
	}
}
}
