/*
 * Analyzes a statement that wraps a function call. It records a FunctionStatementInfo for the
 * statement, numbered by the context's current statement count. It then hands the call to the
 * analyzer that FunctionInvocationAnalyzerFactory picks: one for string or math functions, another
 * for every other call.
 */
package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.compiler.ast.statements.FunctionStatement;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.FunctionStatementInfo;

public class FunctionStatementAnalyzer implements Analyzer {
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.analyzers.Analyzer#doAnalysis(java.lang.Object, com.ibm.etools.egl.generation.cobol.Context)
	 */
	public void doAnalysis(Object target, Context context) throws Exception {
		FunctionStatement functionStatement;
		FunctionStatementInfo functionStatementInfo;
		FunctionInvocation functionInvocation;
		Analyzer analyzer;
		functionStatement = (FunctionStatement) target;
		functionStatementInfo = new FunctionStatementInfo();
		// A function statement is flagged complex unconditionally, whatever the call turns out to
		// be.
		functionStatementInfo.setComplex(true);
		functionStatementInfo.setStatementNumber(context.getStatementCount());
		context.setInfo(target, functionStatementInfo);
		functionInvocation = functionStatement.getCall();
		// With no call, only the statement info is recorded.
		if (functionInvocation != null) {
			analyzer = FunctionInvocationAnalyzerFactory.getAnalyzer(functionInvocation);
			analyzer.doAnalysis(functionInvocation, context);
		}
	}
}
