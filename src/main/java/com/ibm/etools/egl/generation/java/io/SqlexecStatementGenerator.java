/*
 * Generates SQL execute statements. perform stores the statement, context and writer, records a
 * debug entry starting on the next line, and hands itself to the sqlexec template. Execution-time
 * build is taken from the statement, which makes the shared SQL builder put host values inline,
 * and no output variables are ever reported.
 */
package com.ibm.etools.egl.generation.java.io;

import com.ibm.etools.egl.compiler.ast.statements.SqlexecStatement;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.io.templates.SqlStatementTemplates;
import com.ibm.etools.egl.generation.java.io.templates.SqlexecStatementTemplates;

public class SqlexecStatementGenerator extends SqlStatementGenerator
	implements Action, SqlexecStatementTemplates.Interface {
		
public SqlexecStatementGenerator() {
	super();
}

/*
 * Get execution mode constant
 */

public void executionMode() throws Exception {
	
	// When both the host-variable table name and execution-time build apply, their constants are
	// joined with " | ". The default optimization is written only when neither applies.
	boolean optFound = false;
	
	if (hasHostVarTableName()) {
		SqlStatementTemplates.genHostVarTableName(this, out);
		optFound = true;
	}
	
	if (((SqlexecStatement)statement).hasExecutionTimeBuild()) {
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
	return ((SqlexecStatement)statement).hasExecutionTimeBuild();
}

public void ioOption() throws Exception {
	SqlStatementTemplates.genSqlexecOption(this, out);

}

public void numberOfInputVars() throws Exception {
	
	// Inputs are counted only for a present execute statement that is not built at run time.
	// Otherwise 0 is printed, in line with the inherited input setup, which sets no parameters for
	// a run-time build.
	if (((SqlexecStatement)statement).getExecStatement() != null &&
		!((SqlexecStatement)statement).hasExecutionTimeBuild()) {
		super.numberOfInputVars();
	}
	else {
		out.print("0");
	}

}

public void numberOfOutputVars() throws Exception {
	out.print("0");
}

public void perform(Object target, Object newContext) throws Exception {
	
	statement = (SqlexecStatement)target;
	context = (Context)newContext;
	out = context.getWriter();

	setSQLMapInfo();
	
	SqlexecStatementTemplates.genSqlexecStatement(this, out);
}

}
