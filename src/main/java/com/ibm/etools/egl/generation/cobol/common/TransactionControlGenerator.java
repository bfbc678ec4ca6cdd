package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.FunctionInfo;
import com.ibm.etools.egl.generation.cobol.info.FunctionInvocationInfo;
import com.ibm.etools.egl.generation.cobol.template.TransactionControlTemplates;

/**
 * Generates the transaction control calls against Transaction Monitors
 */
public class TransactionControlGenerator extends COBOLGenerator implements Action, TransactionControlTemplates.Interface {
	FunctionInvocation functionEZEWord;
	Context context;
	/**
	 * This generates the quoted EZE word name when it is EZECOMIT or EZEROLLB 
	 */

	public void applCheck() throws Exception {
		String ezeWord;
		ezeWord = functionEZEWord.getName();
		// The name is matched case-insensitively but printed uppercased and quoted, so "ezecomit"
		// becomes "EZECOMIT". Any other name prints nothing.
		if (ezeWord.equalsIgnoreCase("EZECOMIT") || ezeWord.equalsIgnoreCase("EZEROLLB"))
			context.getWriter().print("\"" + ezeWord.toUpperCase() + "\"");
	}
	
	/**
	 * This procedure generates the appropriate COMIT/ROLLBACK statement
	 */
	public void comitRollbackCheck() throws Exception {
		// Only EZE words produce output, and among them only EZECOMIT and EZEROLLB.
		if (functionEZEWord.isEzeWord()) {
			String ezeWord = functionEZEWord.getName();

			if (ezeWord.equalsIgnoreCase("EZECOMIT")) {
				context.getWriter().print("COMMIT");
			} else if (ezeWord.equalsIgnoreCase("EZEROLLB")) {
				context.getWriter().print("ROLLBACK");
			}
		}
	}

	public void doPerform(Object theTarget, Object theContext) throws Exception {
		functionEZEWord = (FunctionInvocation) theTarget;
		context = (Context) theContext;
		TransactionControlTemplates.genTransactionControl(this, context.getWriter());
	}

	/**
	 * This generates nothing. 
	 */
	public void ezereplyCheck() throws Exception {
	}

	/**
	 * This procedure generates the alias for our function. 
	 */
	public void functionBlockName() throws Exception {
		// The cast to StatementNode reaches the enclosing function, so this prints that function's
		// alias, not the EZE word.
		FunctionInfo functionInfo =
			(FunctionInfo) context.getInfo(((StatementNode) functionEZEWord).getFunction());
		String ezeWord = functionInfo.getAlias();
		context.getWriter().print(ezeWord);
	}
	/**
	 * This procedure generates the statement number for the function invocation.
	 */
	public void stmtLineNumber() throws Exception {
		FunctionInvocationInfo ezewordInfo =
			(FunctionInvocationInfo) context.getInfo(functionEZEWord);
		context.getWriter().print(ezewordInfo.getStatementNumber());
	}
}
