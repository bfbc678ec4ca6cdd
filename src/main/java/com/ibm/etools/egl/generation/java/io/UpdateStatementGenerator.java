/*
 * Generates update statements, and perform picks the template and debug map start line depending
 * on whether the record is an SQL record. The SQL text is assembled from the select, from, where
 * and for-update-of clauses, in that order. With the ORACLE DBMS option, ROWID is added to the
 * select text and bound after the last output column. A set update ID replaces the function#index
 * name.
 */
package com.ibm.etools.egl.generation.java.io;

import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.ast.statements.UpdateStatement;
import com.ibm.etools.egl.compiler.lookup.PartBinding;
import com.ibm.etools.egl.compiler.sql.Token;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.info.FunctionInfo;
import com.ibm.etools.egl.generation.java.io.templates.SqlStatementTemplates;
import com.ibm.etools.egl.generation.java.io.templates.UpdateStatementTemplates;

public class UpdateStatementGenerator extends SqlStatementGenerator
	implements Action, UpdateStatementTemplates.Interface {
		
public UpdateStatementGenerator() {
	super();
}

/**
 * Binds the column after the last output variable, for example 3 when there are two, which pairs
 * with the ROWID that printRowId adds.
 */
public void bindRowId(int columnNumber) throws Exception {
	if (context.getOptions().getDbms().equals("ORACLE")) {
		recordName();
		out.print(".bindRowId( " + Integer.toString(columnNumber) + " );");
	}
}

/*
 * Get execution mode constant
 */

public void executionMode() throws Exception {
	
	// The constants are combined as in the sqlexec generator: table name and execution-time build
	// joined by " | ", with the default only when neither applies.
	boolean optFound = false;
	
	if (hasHostVarTableName()) {
		SqlStatementTemplates.genHostVarTableName(this, out);
		optFound = true;
	}
	
	if (((UpdateStatement)statement).hasExecutionTimeBuild()) {
		if (optFound) {
			out.print(" | ");
		}
		SqlStatementTemplates.genExecutionTimeBuild(this, out);
		optFound = true;
	}
	
	if (!optFound) {
		SqlStatementTemplates.genDefaultOptimization(this, out);
	}
	
	out.print(", ");
}

public boolean executionTimeStmtBuild() throws Exception {
	return ((UpdateStatement)statement).hasExecutionTimeBuild();
}

public void function() throws Exception {
	
	// A non-null update ID is printed as the name. Otherwise the name is built as in the base
	// class.
	if (((UpdateStatement) statement).getUpdateID() != null) {
		out.print(((UpdateStatement)statement).getUpdateID());
	} else {		
		FunctionInfo funcInfo = (FunctionInfo)context.getInfo(((StatementNode)statement).getFunction());
		out.print(((PartBinding)((StatementNode)statement).getFunction()).getName() + "#" + Integer.toString(funcInfo.getTempVariableIndex()));		
	}
}

/*
 *  Obtain sql statement from AST
 */

public Token[] getSqlStatement() throws Exception {

	// The select and from clauses are read without null checks; a null where or for-update-of
	// clause counts as empty.
	int selectClauseSize = ((UpdateStatement)statement).getSelectClause().length;
	int fromClauseSize = ((UpdateStatement)statement).getFromClause().length;
	int whereClauseSize = 0;
	if (((UpdateStatement)statement).getWhereClause() != null) {
	    whereClauseSize = ((UpdateStatement)statement).getWhereClause().length;
	}
	int forUpdateOfClauseSize = 0;
	if (((UpdateStatement)statement).getForUpdateOfClause() != null) {
	    forUpdateOfClauseSize = ((UpdateStatement)statement).getForUpdateOfClause().length;
	}
	
	// For example, clauses of 3, 2, 0 and 1 tokens give 6 slots: select at 0-2, from at 3-4 and
	// for-update-of at 5.
	int tokenSize = selectClauseSize + fromClauseSize + whereClauseSize + forUpdateOfClauseSize;
	Token[] tokens = new Token[tokenSize];

	int index = 0;
	
	System.arraycopy(((UpdateStatement)statement).getSelectClause(), 0, tokens, index,
		selectClauseSize);
	
	index = selectClauseSize;
	
	System.arraycopy (((UpdateStatement)statement).getFromClause(), 0, tokens, index,
		fromClauseSize);
	
	index += fromClauseSize;
	
	if (whereClauseSize > 0) {
		System.arraycopy (((UpdateStatement)statement).getWhereClause(), 0, tokens, index,
			whereClauseSize);
		index += whereClauseSize;
	}
	
	if (forUpdateOfClauseSize > 0) {
		System.arraycopy (((UpdateStatement)statement).getForUpdateOfClause(), 0, tokens, index,
			forUpdateOfClauseSize);
	}
	
	return tokens;

}

public void ioOption() throws Exception {
	SqlStatementTemplates.genUpdateOption(this, out);
}

public void perform(Object target, Object newContext) throws Exception {
	
	statement = (UpdateStatement)target;
	context = (Context)newContext;
	out = context.getWriter();
	
	// SQL records get the SQL template and a map entry starting on the next line. Other records
	// get the plain template and an entry starting on the current line.
	if (statement.getRecordBinding().isSQLRecord()) {
		setSQLMapInfo();
		UpdateStatementTemplates.genSqlUpdateStatement(this, out);
	} else {
		setMapInfo();
		UpdateStatementTemplates.genUpdateStatement(this, out);
	}
}

public void printRowId(Token token) throws Exception {
	// Matches a string token whose trimmed text starts with SELECT, in any case. For example,
	// "SELECT A, B" becomes "SELECT A, B, ROWID " before the closing quote.
	if (context.getOptions().getDbms().equals("ORACLE") && (token.string.trim().toUpperCase().startsWith("SELECT") )) {
		out.print(", ROWID ");
	}
}

}
