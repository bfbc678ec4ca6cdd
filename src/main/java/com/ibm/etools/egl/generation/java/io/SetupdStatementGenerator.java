package com.ibm.etools.egl.generation.java.io;

import com.ibm.etools.egl.compiler.ast.statements.SetupdStatement;
import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.lookup.PartBinding;
import com.ibm.etools.egl.compiler.sql.Token;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.info.FunctionInfo;
import com.ibm.etools.egl.generation.java.io.templates.SetupdStatementTemplates;
import com.ibm.etools.egl.generation.java.io.templates.SqlStatementTemplates;

/**
 * Translates the EGL SETUPD statement for SQL records into Java code.
 */
public class SetupdStatementGenerator extends SqlStatementGenerator implements Action, SetupdStatementTemplates.Interface {
	
	/**
	 * On Oracle, generates a call binding the row id to the given column.
	 * 
	 * @param columnNumber the ordinal position of the select item
	 */

	public void bindRowId(final int columnNumber) throws Exception {
		// Prints nothing on other DBMSs. On Oracle, REPLACE finds the row by ROWID through
		// getRowId rather than by a cursor name.
		if (super.context.getOptions().getDbms().equals("ORACLE")) {
			recordName();
			out.print(".bindRowId( " + Integer.toString(columnNumber) + " );");
		}
	}
	
	/**
	 * Generates the execution mode options of the statement: host variable
	 * table name, execution time build and cursor with hold, ORed together.
	 * If none of them applies, the default optimization is generated.
	 */
	public void executionMode() throws Exception {
		// Options are ORed in the generated code, so " | " goes only between two options. The
		// default optimization is used only when none applies. The trailing ", " is always printed
		// because another argument follows.
		boolean optFound = false;
		
		if (hasHostVarTableName()) {
			SqlStatementTemplates.genHostVarTableName(this, out);
			optFound = true;
		}
		
		if (((SetupdStatement)statement).hasExecutionTimeBuild()) {
			if (optFound) { 
				out.print(" | ");
			}
			SqlStatementTemplates.genExecutionTimeBuild(this, out);
			optFound = true;
		}
		
		if (((SetupdStatement)statement).hasCursorWithHold()) {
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
		
		if (((SetupdStatement)statement).hasExecutionTimeBuild()) {
			result = true;
		}
		return result;
	}
	
	/**
	 * Prints the update id of the statement, or, if there is none, the name of
	 * the function's temporary variable.
	 */
	
	public void function() throws Exception {
		// Without an update id, the name of the function's temporary variable is printed. For
		// example, function main with temp index 2 gives main#2.
		if (((SetupdStatement)statement).getUpdateID() != null) {
			  out.print(((SetupdStatement)statement).getUpdateID());
		 }
		 else {
				FunctionInfo funcInfo = (FunctionInfo)super.context.getInfo(((StatementNode)statement).getFunction());
				out.print(((PartBinding)((StatementNode)statement).getFunction()).getName() + "#" + Integer.toString(funcInfo.getTempVariableIndex()));
		}

	}
	
	/**
	 * Builds a new array containing all of the tokens associated
	 * with the four clauses of this statement.
	 * 
	 * @return a sequential array of tokens making up a full SQL statement.
	 */
	public Token[] getSqlStatement() throws Exception {
		// Select and from clauses are dereferenced directly and must not be null. Where and for
		// update of may be null and then count as zero tokens.
		int selectClauseLength = ((SetupdStatement)statement).getSelectClause().length;
		int fromClauseLength = ((SetupdStatement)statement).getFromClause().length;
		int whereClauseLength = 0;
		if (((SetupdStatement)statement).getWhereClause() != null) {
			whereClauseLength = ((SetupdStatement)statement).getWhereClause().length;
		}
		int forUpdateOfClauseLength = 0;
		if (((SetupdStatement)statement).getForUpdateOfClause() != null) {
			forUpdateOfClauseLength = ((SetupdStatement)statement).getForUpdateOfClause().length;
		}
		
		// Clauses are laid out in order. Example: 4 select, 1 from, 2 where and 1 for update of
		// token give 8 slots, with for update of at index 7.
		Token[] sqlStatement = new Token[selectClauseLength +
								fromClauseLength +
								whereClauseLength + 
								forUpdateOfClauseLength];
								
		int index = 0;
		
		System.arraycopy(((SetupdStatement)statement).getSelectClause(), 0, sqlStatement, index, selectClauseLength);
		index = selectClauseLength;
		System.arraycopy(((SetupdStatement)statement).getFromClause(), 0, sqlStatement, index, fromClauseLength);
		index = index + fromClauseLength;
		if (whereClauseLength > 0) {
			System.arraycopy(((SetupdStatement)statement).getWhereClause(), 0, sqlStatement, index, whereClauseLength);
			index = index + whereClauseLength;
		}
		// This is the last clause, so index is not advanced.
		if (forUpdateOfClauseLength > 0) {
			System.arraycopy(((SetupdStatement)statement).getForUpdateOfClause(), 0, sqlStatement, index, forUpdateOfClauseLength);
		}
		
		return sqlStatement;
	}
	
	/**
	 * Generates the option for the SETUPD statement.
	 */
	public void ioOption() throws Exception {
		SqlStatementTemplates.genSetupdOption(this, out);
	}

	/**
	 * Translate the EGL source into java code.
	 * 
	 * @param object an instance of the SetupdStatement statement from the compiler AST package
	 * @param context an instance of the Context class from the generator package
	 * @throws Exception
	 */
	public void perform(Object object, Object context) throws Exception {
		// Fields are set before setSQLMapInfo and the template, since the generator callbacks read
		// them.
		statement = (SetupdStatement)object;
		super.context = (Context)context;
		out = super.context.getWriter();

		setSQLMapInfo();
		
		SetupdStatementTemplates.genSetupdStatement(this, out);
	}
	
	/**
	 * On Oracle, prints the ROWID column after a token starting with SELECT.
	 * 
	 * @param stringToken the token to check
	 * @throws Exception
	 */

	public void printRowId(Token stringToken) throws Exception {
		
		// The token is trimmed and uppercased, so " select ..." also matches. Nothing is printed
		// on other DBMSs or for tokens not starting with SELECT.
		if (super.context.getOptions().getDbms().equals("ORACLE") && 
			stringToken.string.trim().toUpperCase().startsWith("SELECT")) {
			out.print(", ROWID ");
		}
	}
}
