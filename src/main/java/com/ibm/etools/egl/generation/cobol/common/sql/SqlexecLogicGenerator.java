/*
 * Generates the COBOL for an EGL sqlexec statement. doPerform caches the context, writer,
 * statement info and the statement's SQLEXEC clause, then runs the genSqlExec template, which
 * calls back into the methods below. mainLogic picks one of three paths: table-name setup through
 * a separate action, dynamic SQL, or static SQL. Most other callbacks pass the cached clause or
 * statement to an action looked up by name in the context factory, so doPerform must run before
 * any of them.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.ast.statements.SqlexecStatement;
import com.ibm.etools.egl.compiler.lookup.DummySQLRecordBinding;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.SqlIoStatementInfo;
import com.ibm.etools.egl.generation.cobol.template.sql.SqlExecTemplates;

public class SqlexecLogicGenerator extends COBOLGenerator implements Action, CobolConstants, SqlExecTemplates.Interface {

	private SqlexecStatement statement;
	private SqlIoStatementInfo statementInfo;

	private Context context;
	private COBOLWriter writer;
	private SqlClause clause;

	public void doPerform(Object target, Object aContext) throws Exception {
		context = (Context) aContext;
		statement = (SqlexecStatement) target;
		writer = context.getWriter();
		statementInfo = (SqlIoStatementInfo) context.getInfo(statement);

		// The clause may be missing; staticClauses guards against null, while the other callbacks
		// pass the value on unchanged.
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_SQLEXEC);

		SqlExecTemplates.genSqlExec(this, writer);
	}

	public void dynamicSqlSetup() throws Exception {
		Action generator = context.getFactory().getAction("DYNAMIC_SQL_SETUP_GENERATOR");
		generator.perform(clause, context);
	}

	public void errorLabel() throws Exception {
		// Switches the writer to area A indentation before the label, because COBOL paragraph
		// labels start in area A.
		writer.setAreaAIndent(true);
		SqlExecTemplates.genErrorLabel(this, writer);
	}

	public void mainLogic() throws Exception {
		// Dynamic SQL wins over a host-variable table name: with both flags true the first test
		// fails and dynamicSqlMainLogic runs; the table-name setup action runs only for static SQL
		// with a host-variable table name.
		if (statementInfo.hasHostVariableTableName() && !statementInfo.hasDynamicSQL()) {
			Action generator = context.getFactory().getAction("HOST_VARIABLE_TABLE_NAME_SETUP_GENERATOR");
			generator.perform(statement, context);
		} else
			if (statementInfo.hasDynamicSQL()) {
				SqlExecTemplates.dynamicSqlMainLogic(this, writer);
			} else {
				SqlExecTemplates.staticSqlMainLogic(this, writer);
			}
	}

	public void moveToTemps() throws Exception {
		Action generator = context.getFactory().getAction("SQL_MOVE_TO_TEMPS_GENERATOR");
		generator.perform(clause, context);
	}

	public void sqlLikeMoves() throws Exception {
		Action generator = context.getFactory().getAction("SQL_LIKE_MOVE_GENERATOR");
		generator.perform(statement, context);
	}

	public void sqlStaticClause() throws Exception {
		Action generator = context.getFactory().getAction("STATIC_CLAUSE_GENERATOR");
		generator.perform(clause, context);
	}

	public void statementName() throws Exception {
		writer.print(statementInfo.getName());
	}

	public void staticClauses() throws Exception {
		// The static clauses template is skipped when there is no clause or it has no tokens, so
		// no empty clause text is emitted.
		if (clause != null && clause.getTokens().size() > 0) {
			SqlExecTemplates.genStaticClauses(this, writer);
		}
	}

	public void statusLabel() throws Exception {
		Record record = statement.getRecordBinding();
		String label = null;

		// A real record binding supplies the label through its info alias; for the dummy binding,
		// used when there is no record, the statement's own name is used instead.
		if (!(record instanceof DummySQLRecordBinding)) {
			label = context.getInfo(record).getAlias();
		} else {
			label = statementInfo.getName();
		}
		writer.print(label);
	}

	public void variableLengthCalculations() throws Exception {
		Action generator = context.getFactory().getAction("HOST_VARIABLE_LENGTH_GENERATOR");
		generator.perform(clause, context);
	}
}
