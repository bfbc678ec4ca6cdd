/*
 * Generates the COBOL for an EGL update statement, using its SELECT, FROM, WHERE, FOR UPDATE OF
 * and INTO clauses and its cursor. doPerform caches the statement, its info, the context and the
 * writer, then runs the genSqlUpdate template, which calls back into the methods below. Callbacks
 * that need a clause first assign the shared clause field and then pass it to an action from the
 * context factory, so the field holds whichever clause was set last. mainSqlLogic chooses among
 * static SQL, host-variable table-name setup and dynamic SQL.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.ast.statements.UpdateStatement;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.SqlIoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlRecordInfo;
import com.ibm.etools.egl.generation.cobol.template.sql.SqlUpdateTemplates;

public class UpdateLogicGenerator extends COBOLGenerator implements Action, CobolConstants, SqlUpdateTemplates.Interface {

	private UpdateStatement statement;
	private SqlIoStatementInfo statementInfo;
	/**
	 * Scratch field: each callback that uses it assigns it first, and no callback relies on a
	 * value left behind by another.
	 */
	private SqlClause clause;
	private Context context;
	private COBOLWriter writer;

	public void cursorName() throws Exception {
		// The cursor comes from the statement info, so this and cursorNumber need doPerform to
		// have run first.
		writer.print(statementInfo.getCursor().getName());
	}

	public void cursorNumber() throws Exception {
		writer.print(statementInfo.getCursor().getNumber());
	}

	public void doPerform(Object target, Object aContext) throws Exception {
		statement = (UpdateStatement) target;
		context = (Context) aContext;
		statementInfo = (SqlIoStatementInfo) context.getInfo(statement);
		writer = context.getWriter();

		SqlUpdateTemplates.genSqlUpdate(this, writer);
	}

	public void dynamicSqlSetup() throws Exception {
		Action generator = context.getFactory().getAction("DYNAMIC_SQL_SETUP_GENERATOR");

		// The SELECT, FROM, WHERE and FOR UPDATE OF clauses are passed, in that order, to the same
		// dynamic SQL setup action instance.
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_SELECT);
		generator.perform(clause, context);

		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_FROM);
		generator.perform(clause, context);

		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_WHERE);
		generator.perform(clause, context);

		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_FORUPDATEOF);
		generator.perform(clause, context);
	}

	public void mainSqlLogic() throws Exception {
		// Unlike the sqlexec generator, a host-variable table name wins here: with both flags true
		// the first test fails and the second succeeds, so the table-name setup action runs
		// instead of the dynamic logic.
		if (!statementInfo.hasHostVariableTableName() && !statementInfo.hasDynamicSQL()) {
			SqlUpdateTemplates.genStaticMainSqlLogic(this, writer);
		} else
			if (statementInfo.hasHostVariableTableName()) {
				Action generator = context.getFactory().getAction("HOST_VARIABLE_TABLE_NAME_SETUP_GENERATOR");
				generator.perform(statement, context);
			} else {
				SqlUpdateTemplates.genDynamicMainSqlLogic(this, writer);
			}
	}

	public void moveToTemps() throws Exception {
		Action moveGenerator = context.getFactory().getAction("SQL_MOVE_TO_TEMPS_GENERATOR");
		Action lengthGenerator = context.getFactory().getAction("HOST_VARIABLE_LENGTH_GENERATOR");

		// Only static SQL gets moves and lengths; for each of SELECT and then WHERE, the values
		// are moved to temporaries before their lengths are calculated. With dynamic SQL this
		// callback writes nothing.
		if (!statementInfo.hasDynamicSQL()) {
			clause = statementInfo.getClause(SQL_CLAUSE_TYPE_SELECT);
			moveGenerator.perform(clause, context);
			lengthGenerator.perform(clause, context);

			clause = statementInfo.getClause(SQL_CLAUSE_TYPE_WHERE);
			moveGenerator.perform(clause, context);
			lengthGenerator.perform(clause, context);
		}

	}

	public void recordName() throws Exception {
		SqlRecordInfo recordInfo = (SqlRecordInfo) context.getInfo(statement.getRecordBinding());
		writer.print(recordInfo.getAlias());
	}

	public void sqlIndicatorCheck() throws Exception {
		// Indicator checks are generated for the INTO clause, whose host variables receive the
		// fetched values.
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_INTO);
		Action generator = context.getFactory().getAction("SQL_INDICATOR_CHECK_GENERATOR");
		generator.perform(clause, context);
	}

	public void sqlLikeMoves() throws Exception {
		Action generator = context.getFactory().getAction("SQL_LIKE_MOVE_GENERATOR");
		generator.perform(statement, context);
	}

	public void sqlStatementName() throws Exception {
		// The name is built from "EZEST", the program alias and the statement name; for example,
		// alias P1 and statement S2 give EZESTP1S2.
		writer.print("EZEST" + context.getInfo(context.getProgram()).getAlias() + statementInfo.getName());
	}

	public void statementName() throws Exception {
		writer.print(statementInfo.getName());
	}

	public void staticIntoClause() throws Exception {
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_INTO);

		Action generator = context.getFactory().getAction("STATIC_CLAUSE_GENERATOR");
		generator.perform(clause, context);
	}

	public void updateErrorLabel() throws Exception {
		// Switches to area A before the error label, because COBOL paragraph labels start in area
		// A.
		writer.setAreaAIndent(true);
		SqlUpdateTemplates.genUpdateErrorLabel(this, writer);
	}
}
