package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.compiler.lookup.EzeMathFunctionBinding;
import com.ibm.etools.egl.compiler.lookup.EzeStringFunction;

/**
 * This factory provides the analyzer for a function invocation, chosen by the
 * type of its binding.
 */
public class FunctionInvocationAnalyzerFactory {
	/**
	 * Returns the analyzer for the statement to be analyzed
	 * 
	 * @param functionInvocation
	 *            function invocation statement to be analyzed
	 * @return analyzer for the binding type
	 */
	public static Analyzer getAnalyzer(FunctionInvocation functionInvocation) {
		Analyzer analyzer = null;
		// String and math function bindings share one analyzer. Every other binding gets the
		// general function invocation analyzer, including a null binding, since instanceof is
		// false for null.
		if (functionInvocation.getBinding() instanceof EzeStringFunction
			|| functionInvocation.getBinding() instanceof EzeMathFunctionBinding)
			analyzer = new StringMathFunctionInvocationAnalyzer();
		else
			analyzer = new FunctionInvocationAnalyzer();
		return analyzer;
	}
}
