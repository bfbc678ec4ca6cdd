/*
 * Routes a function invocation to a generator chosen first by the kind of its binding and then by
 * its name, and runs that generator on the same invocation and context.
 */
package com.ibm.etools.egl.generation.cobol.delegators;

import com.ibm.etools.egl.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.compiler.lookup.EzeMathFunctionBinding;
import com.ibm.etools.egl.compiler.lookup.EzeStringFunction;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.Context;

/**
 * Delegates to the proper generator for function invocation -
 * 	such as a call of a library function or a user invocation.
 * 
 */
public class FunctionInvocationDelegator implements Action {

	public void perform(Object target, Object context) throws Exception {
		FunctionInvocation functionInvocation = (FunctionInvocation) target;
		Context myContext = (Context) context;
		
		ActionFactory af = myContext.getFactory();

		String functionName = functionInvocation.getName();

		Action action = null;

		// handle all string and math functions
		if (functionInvocation.getBinding() instanceof EzeStringFunction || functionInvocation.getBinding() instanceof EzeMathFunctionBinding) {
			// The binding test comes before any name test, so a string or math binding wins even
			// if its name would match a later branch. The system comparison is an exact match on
			// MVSCICS: that value gets the CICS variant, and any other value gets the plain
			// generator.
			if (myContext.getOptions().getSystem().equals("MVSCICS")) {
				action = af.getAction("CICS_STRING_MATH_FUNCTION_INVOCATION_GENERATOR");
			} else {
				action = af.getAction("STRING_MATH_FUNCTION_INVOCATION_GENERATOR");
			}
		} else if (functionName.equals("ezeconct")) {
			action = af.getAction("EZECONCT_GENERATOR");
		} else if (functionName.equals("ezecomit") || functionName.equals("ezerollb")) {
			action = af.getAction("TRANSACTION_CONTROL_GENERATOR");
		} else if (functionName.equals("ezeconv")) {
			action = af.getAction("EZECONV_GENERATOR");
		} else if (functionName.equals("ezepurge")) {
			action = af.getAction("EZEPURGE_GENERATOR");
		} else {
			// Any name not matched above goes to the general invocation generator.
			action = af.getAction("FUNCTION_INVOCATION_STATEMENT_GENERATOR");
		}

		action.perform(functionInvocation, myContext);

	}

}
