package com.ibm.etools.egl.generation.java.io;

import com.ibm.etools.egl.compiler.ast.statements.SetinqStatement;
import com.ibm.etools.egl.compiler.sql.Token;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.io.templates.SetinqStatementTemplates;
import com.ibm.etools.egl.generation.java.io.templates.SqlStatementTemplates;

/**
 * Translates the EGL SETINQ statement for SQL records into Java code.
 */
public class SetinqStatementGenerator extends SqlStatementGenerator implements Action, SetinqStatementTemplates.Interface {

	/**
	 * Generates the execution mode options of the statement: host variable
	 * table name, execution time build and cursor with hold, ORed together.
	 * If none of them applies, the default optimization is generated.
	 */
	public void executionMode() throws Exception {
		// Options are ORed in the generated code, so " | " goes only between two options. The
		// default optimization is used only when none applies. The trailing ", " is printed in
		// every case because another argument follows.
		boolean optFound = false;
		
		if (hasHostVarTableName()) {
			SqlStatementTemplates.genHostVarTableName(this, out);
			optFound = true;
		}
		
		if (((SetinqStatement)statement).hasExecutionTimeBuild()) {
			if (optFound) { 
				out.print(" | ");
			}
			SqlStatementTemplates.genExecutionTimeBuild(this, out);
			optFound = true;
		}
		
		if (((SetinqStatement)statement).hasCursorWithHold()) {
			if (optFound) {
				out.print(" | ");
			}

			SqlStatementTemplates.genCursorWithHold(this, out);
			optFound = true;
		}
		
		if (!optFound) {
			SqlStatementTemplates.genDefaultOptimization(this, out);
		}

		out.print(", ");
	}
	
	public boolean executionTimeStmtBuild() throws Exception {
		boolean result = false;

		if (((SetinqStatement)statement).hasExecutionTimeBuild()) {
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Builds a new array containing all of the tokens associated
	 * with the four clauses of this statement.
	 * 
	 * @return a sequential array of tokens making up a full SQL statement.
	 */
	public Token[] getSqlStatement() throws Exception {
		// Select and from clauses are dereferenced directly and must not be null. Where and order
		// by may be null and then count as zero tokens.
		int selectClauseLength = ((SetinqStatement)statement).getSelectClause().length;
		int fromClauseLength = ((SetinqStatement)statement).getFromClause().length;
		int whereClauseLength = 0;
		if (((SetinqStatement)statement).getWhereClause() != null) {
			whereClauseLength = ((SetinqStatement)statement).getWhereClause().length;
		}
		int orderByClauseLength = 0;
		if (((SetinqStatement)statement).getOrderByClause() != null) {
			orderByClauseLength = ((SetinqStatement)statement).getOrderByClause().length;
		}
		
		// Clauses are laid out in order. Example: 3 select, 2 from, 0 where and 1 order by token
		// give 6 slots, with the order by token at index 5.
		Token[] sqlStatement = new Token[selectClauseLength +
								fromClauseLength +
								whereClauseLength +
								orderByClauseLength];
								
		int index = 0;
		
		System.arraycopy(((SetinqStatement)statement).getSelectClause(), 0, sqlStatement, index, selectClauseLength);
		index = selectClauseLength;
		System.arraycopy(((SetinqStatement)statement).getFromClause(), 0, sqlStatement, index, fromClauseLength);
		index = index + fromClauseLength;
		if (whereClauseLength > 0) {
			System.arraycopy(((SetinqStatement)statement).getWhereClause(), 0, sqlStatement, index, whereClauseLength);
			index = index + whereClauseLength;
		}
		// This is the last clause, so index is not advanced.
		if (orderByClauseLength > 0) {
			System.arraycopy(((SetinqStatement)statement).getOrderByClause(), 0, sqlStatement, index, orderByClauseLength);
		}
		
		return sqlStatement;
	}

	/**
	 * Generates the option for the SETINQ statement.
	 */
	public void ioOption() throws Exception {
		SqlStatementTemplates.genSetinqOption(this, out);
	}
	
	/**
	 * Translate EGL source code into java code.
	 * 
	 * @param statementNode an instance of SetinqStatement from the compiler package
	 * @param currentContext an instance of Context from the generator package
	 */
	public void perform(Object statementNode, Object currentContext) throws Exception {
		// Fields are set before setSQLMapInfo and the template, since the generator callbacks read
		// them.
		statement = (SetinqStatement)statementNode;
		super.context = (Context)currentContext;
		out = super.context.getWriter();

		setSQLMapInfo();
		
		SetinqStatementTemplates.genSetinqStatement(this, out);
	}
}
