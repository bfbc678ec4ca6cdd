/*
 * Emits COBOL for an SQL add statement through a template that calls back into this object.
 * doPerform stores the statement, context, writer and the statement's SQL info in fields, then
 * hands control to SqlAddTemplates.genAdd. The callbacks below read those fields, so they give
 * meaningful output only while that call is running. Clause text and host-variable handling are
 * delegated to actions looked up by name from the context's factory.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.ast.statements.AddStatement;
import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.parts.SQLRecord;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.SqlIoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlRecordInfo;
import com.ibm.etools.egl.generation.cobol.template.sql.SqlAddTemplates;

public class AddLogicGenerator
    extends COBOLGenerator
    implements Action, CobolConstants, SqlAddTemplates.Interface
{
	AddStatement statement;
	SqlIoStatementInfo statementInfo;
	Context context;
	COBOLWriter writer;

	public void doPerform(Object target, Object aContext) throws Exception {

		statement = (AddStatement) target;
		
		context = (Context) aContext;
		writer = context.getWriter();

		statementInfo = (SqlIoStatementInfo) context.getInfo(statement);

		SqlAddTemplates.genAdd(this, writer);
	}

	public void errorLabel() throws Exception {

		// COBOL paragraph labels start in Area A, so the indent mode is switched before the label
		// template prints.
		writer.setAreaAIndent(true);
		SqlAddTemplates.genErrorLabel(this, writer);
	}

	public void moveToTemps()
		throws Exception
	{
		SqlClause valueClause = statementInfo.getClause(SQL_CLAUSE_TYPE_VALUES);

		Action generator = null;
	
		ActionFactory factory = context.getFactory();
		// Both actions get the same VALUES clause: the move-to-temps generator runs first, then
		// the host-variable length generator.
		generator = factory.getAction("SQL_MOVE_TO_TEMPS_GENERATOR");
		generator.perform(valueClause, context);
		
		generator = factory.getAction("HOST_VARIABLE_LENGTH_GENERATOR");
		generator.perform(valueClause, context);
	}

	public void performSql() throws Exception {
		// A table name held in a host variable sends the whole statement to the table-name setup
		// action. Only otherwise is the fixed insert text written from the static template.
		if(statementInfo.hasHostVariableTableName())
		{
			Action generator = context.getFactory().getAction("HOST_VARIABLE_TABLE_NAME_SETUP_GENERATOR");
			generator.perform(statement, context);
		}
		else
		{
			SqlAddTemplates.genStaticAdd(this, writer);
		}
	}

	public void recordName()
		throws Exception
	{
		// The record is the one bound to the statement, looked up through its SqlRecordInfo so
		// that the printed name is its alias.
		SQLRecord record = (SQLRecord) ((IoStatement) statement).getRecordBinding();

		SqlRecordInfo info = (SqlRecordInfo) context.getInfo(record);

		writer.print(info.getAlias());
	}

	public void statementName() throws Exception {
		writer.print(statementInfo.getName());
	}

	public void staticIntoClause()
		throws Exception
	{
		SqlClause clause = statementInfo.getClause(SQL_CLAUSE_TYPE_INSERTINTO);

		Action generator = context.getFactory().getAction("STATIC_CLAUSE_GENERATOR");

		generator.perform(clause, context);

	}

	public void staticValuesClause() throws Exception {
		Action generator = context.getFactory().getAction("STATIC_CLAUSE_GENERATOR");
		SqlClause clause = statementInfo.getClause(SQL_CLAUSE_TYPE_VALUES);
		
		generator.perform(clause, context);
	}
}
