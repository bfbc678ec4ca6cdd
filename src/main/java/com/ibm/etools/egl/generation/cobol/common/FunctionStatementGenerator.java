/*
 * Generates a statement that calls a function. When the comment level is above zero it first
 * writes the statement number and source text, and when statement tracing is on it runs the trace
 * generator. After that it always passes the statement's invocation to the function-invocation
 * delegator. exitLocation and functionName are template callbacks that write the enclosing
 * function's alias.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.compiler.ast.statements.FunctionStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.FunctionInfo;
import com.ibm.etools.egl.generation.cobol.info.StatementInfo;
import com.ibm.etools.egl.generation.cobol.template.FunctionStatementTemplates;

public class FunctionStatementGenerator
	extends COBOLGenerator
	implements Action, FunctionStatementTemplates.Interface {
		
	Context context;
	FunctionStatement statement;
	
	public void doPerform(Object aStatement, Object aContext) throws Exception {
		context = (Context) aContext;	
		ActionFactory factory = context.getFactory();
		statement = (FunctionStatement) aStatement;

		if( context.getOptions().getCommentLevel() > 0 ) {
			StatementInfo info = (StatementInfo)context.getInfo( statement );
			// For example, statement 12 with source x() writes // 12 *> x() followed by a newline.
			context.getWriter().print( "// " + info.getStatementNumber() + " *> " + statement.sourceString() + "\n" );
		}
		
		Action generator;
		
		if (context.hasStatementTracing()) {
			generator = factory.getAction("STATEMENT_TRACE_GENERATOR");
			generator.perform(statement, context);
		}
		
		FunctionInvocation invocation = statement.getCall();
			
			// Runs after the two optional steps, whether or not either of them ran.
			generator = factory.getAction( "FUNCTION_INVOCATION_DELEGATOR" );	
			generator.perform(invocation, context);
	}
	
	public void exitLocation() throws Exception {
		context.getWriter().print(context.getInfo(statement.getFunction()).getAlias());
	}
	
	public void functionName() throws Exception {
		FunctionInfo info = (FunctionInfo) context.getInfo(statement.getFunction());
		context.getWriter().print(info.getAlias());
	}
}
