/*
 * Prepares temporaries for a call to a string or math built-in function and marks the program as
 * containing calls. A literal argument always gets a temporary variable with its byte length. An
 * argument that needsDescriptor selects also gets a parameter-descriptor temporary, and so does
 * the assignment target of a math function. A data item's descriptor is cached in its DataItemInfo
 * and reused by later invocations. needsDescriptor reads descriptorMap, whose bit flags are the
 * constants below.
 */
package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.compiler.ast.statements.DataRefOrLiteral;
import com.ibm.etools.egl.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.compiler.ast.statements.Literal;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.ast.statements.StringLiteral;
import com.ibm.etools.egl.compiler.lookup.EzeMathFunctionBinding;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.TemporaryVariable;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.LiteralInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class StringMathFunctionInvocationAnalyzer implements Analyzer {

	/**
	 * Bit n stands for argument n and bit 0 for the return value, so each value equals 1 << n,
	 * matching the shift in needsDescriptor.
	 */
	public static final int RETURN = 0x01;
	public static final int FIRST = 0x02;
	public static final int SECOND = 0x04;
	public static final int THIRD = 0x08;
	public static final int FOURTH = 0x10;
	public static final int FIFTH = 0x20;
	public static final int SIXTH = 0x40;

	private FunctionInvocation invocation;

	/**
	 * @see com.ibm.etools.egl.generation.cobol.analyzers.Analyzer#doAnalysis(Object, Context)
	 */
	public void doAnalysis(Object aTarget, Context context) throws Exception {
		this.invocation = (FunctionInvocation) aTarget;
		List arguments = invocation.getArgumentList();
		ListIterator iterator = arguments.listIterator();
		// Numbering starts at 1 because needsDescriptor reserves 0 for the return value.
		int argumentCount = 1;

		String name = invocation.getName();
		TemporaryVariable passedArgument = null;
		TemporaryVariable parameterDescriptor = null;
		LiteralInfo literalInfo = null;
		ProgramInfo programInfo = (ProgramInfo) context.getInfo(context.getProgram());
		LinkedList temporaryVariableList = TemporaryVariable.getTemporaryVariableList();

		programInfo.setHasCallStatements(true);

		while (iterator.hasNext()) {
			// Get an argument
			passedArgument = null;
			parameterDescriptor = null;
			DataRefOrLiteral argument = (DataRefOrLiteral) iterator.next();

			int argumentType = argument.getType();

			// if the argument is a literal
			if (argumentType != 0) {
				Literal literal = (Literal) argument;
				passedArgument = new TemporaryVariable(literal);
				literalInfo = new LiteralInfo(literal, passedArgument);
				temporaryVariableList.add(passedArgument);

				if (((AssignmentSource) literal).getType() == 5)
					literalInfo.setBytes(((StringLiteral) literal).getValue().length());
				else
					literalInfo.setBytes(4);
				
				literalInfo.setDecimals(0);
				context.setInfo(argument, literalInfo);
				if (literalInfo.getParameterDescriptor() == null && needsDescriptor(name, argumentCount)) {
					parameterDescriptor = new TemporaryVariable((Literal) argument, true);
					literalInfo.setParameterDescriptor(parameterDescriptor);
				}
			}
			// else if the argument is a dataref
			else if (needsDescriptor(name, argumentCount)) {
				DataRef dataRef = (DataRef) argument;
				DataItem dataItem = (DataItem) dataRef.getBinding();
				DataItemInfo info = (DataItemInfo) context.getInfo(dataItem);
				if (info.getParameterDescriptor() == null) {
					parameterDescriptor = new TemporaryVariable(dataItem, true);
					info.setParameterDescriptor(parameterDescriptor);
				}
			}

			// Add the temporary variables to storage
			if (parameterDescriptor != null)
				temporaryVariableList.add(parameterDescriptor);

			argumentCount++;
		}

		// A return-value descriptor is considered only for math bindings whose parent statement is
		// an assignment (type 0); the target item's info then receives it.
		if (invocation.getBinding() instanceof EzeMathFunctionBinding) {
			// Add a parameter descriptor if needed for the return value
			if (needsDescriptor(name, 0)) {
				Statement parent = ((StatementNode) invocation).getStatement();
				if (parent != null && parent.getStatementType() == 0) {
					AssignmentStatement statement = (AssignmentStatement) parent;
					DataRef target = statement.getTarget();
					DataItem returnItem = (DataItem) target.getBinding();
					DataItemInfo info = (DataItemInfo) context.getInfo(returnItem);
					if (info.getParameterDescriptor() == null) {
						parameterDescriptor = new TemporaryVariable(returnItem, true);
						TemporaryVariable.getTemporaryVariableList().add(parameterDescriptor);
						info.setParameterDescriptor(parameterDescriptor);
					}
				}
			}
		}
	}
	
	/**
	 * Keys are lower case because needsDescriptor lowercases the name before lookup. The map is
	 * public and mutable, so entries added elsewhere change the results.
	 */
	public static final HashMap descriptorMap = new HashMap();
	static
		{
		descriptorMap.put("ezesccws", new Integer(RETURN));
		// Worked example: 1 + 4 + 8 + 32 + 64 = 109. needsDescriptor for argument 1 tests 109 & 2,
		// which is 0, giving true; for argument 2 it tests 109 & 4, which is 4, giving false.
		descriptorMap.put("ezescmpr", new Integer(RETURN + SECOND + THIRD + FIFTH + SIXTH));
		descriptorMap.put("ezescnct", new Integer(RETURN));
		descriptorMap.put("ezesfind", new Integer(RETURN + SECOND + THIRD));
		descriptorMap.put("ezestlen", new Integer(RETURN));
		descriptorMap.put("ezestokn", new Integer(RETURN + THIRD + FOURTH));
		descriptorMap.put("ezescopy", new Integer(SECOND + THIRD + FIFTH + SIXTH));
		descriptorMap.put("ezesset", new Integer(SECOND + THIRD));
		descriptorMap.put("ezefrexp", new Integer(SECOND));
		descriptorMap.put("ezeldexp", new Integer(SECOND));
		descriptorMap.put("ezeround", new Integer(SECOND));
		descriptorMap.put("ezencmpr", new Integer(RETURN));
		descriptorMap.put("ezeprcsn", new Integer(RETURN));
		}

	/**
	 * Returns whether an invocation of a function requires a descriptor parameter for a particular
	 * parameter. Functions not in the map always need one; for mapped functions, the set bits
	 * mark the parameters that do not.
	 * argumentNumber of zero indicates the return value.
	 */
	public static boolean needsDescriptor(String functionName, int argumentNumber) {
		// The name must be non-null. A name not in the map needs a descriptor for every argument
		// and for the return value.
		functionName = functionName.toLowerCase();
		Integer descriptorArguments = (Integer) descriptorMap.get(functionName);
		if (descriptorArguments == null)
			return true;
		int arguments = descriptorArguments.intValue();
		return (arguments & (1 << argumentNumber)) == 0;
	}
}
