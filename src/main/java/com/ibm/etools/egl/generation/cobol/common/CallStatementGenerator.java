/*
 * Generates COBOL for a call statement. doPerform stores the statement and context in fields. It
 * then optionally writes a source comment line and trace code, and hands itself to the call
 * statement template, which can call back into callStatement and tableCheck. Those callbacks read
 * the stored fields, so they work only after doPerform has set them.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.CallStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.CallStatementInfo;
import com.ibm.etools.egl.generation.cobol.template.CallStatementTemplates;

public class CallStatementGenerator extends COBOLGenerator implements Action, CallStatementTemplates.Interface {

	/**
	 * Both fields are null until doPerform assigns them.
	 */
	Context context = null;
	CallStatement statement = null;

	public void callStatement() throws Exception {
		// The delegator action, looked up by name from the factory, writes the call itself from
		// the stored statement.
		Action delegator = context.getFactory().getAction("CALL_STATEMENT_DELEGATOR");
		delegator.perform(statement, context);
	}

	public void doPerform(Object target, Object theContext) throws Exception {
		statement = (CallStatement) target;
		context = (Context) theContext;
		
		// Any comment level above zero echoes the statement number and its source text, e.g. "//
		// 12 *> call ...".
		if (context.getOptions().getCommentLevel() > 0) {
			CallStatementInfo info = (CallStatementInfo) context.getInfo(statement);
			context.getWriter().print("// " + info.getStatementNumber() + " *> " + ((Statement)statement).sourceString() + "\n");
		}
		
		// Trace code is written before the call so that it precedes the statement's own COBOL.
		if (context.hasStatementTracing()) {
			Action generator = context.getFactory().getAction("STATEMENT_TRACE_GENERATOR");
			generator.perform(statement, context);
		}
		
		CallStatementTemplates.genCallStatement(this, context.getWriter());
	}
	
	public void tableCheck() throws Exception {
		Action generator = context.getFactory().getAction("TABLE_CHECK_GENERATOR");
		generator.perform(statement, context);
	}
	
}
