/*
 * Emits COBOL for an SQL inquiry statement. doPerform stores the statement, its info, the writer,
 * the bound record and the statement's cursor in fields, then runs SqlInquiryTemplates.genInquiry,
 * which calls back the methods here. Whether the statement is a single-row select decides between
 * the plain and the cursor perform, and whether a cursor close test is emitted. The dynamic-SQL
 * and host-variable table-name flags decide which preparation, move and USING code is produced.
 * Clause-level output is handed to actions looked up by name from the context's factory, each
 * given the clause just stored in the clause field.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.ast.statements.InquiryStatement;
import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.SqlIoStatementInfo;
import com.ibm.etools.egl.generation.cobol.template.sql.SqlInquiryTemplates;

/**
 * Inquiry Logic Generator
 *
 */
public class InquiryLogicGenerator extends COBOLGenerator implements Action, CobolConstants, SqlInquiryTemplates.Interface
{
    private InquiryStatement statement;
    private SqlIoStatementInfo statementInfo;
	private Context context;
	private COBOLWriter writer;
	private SqlClause clause;
	private SqlHostVariable hostVariable;
	private Record record;
	private SqlCursor cursor;
	
    public InquiryLogicGenerator()
    {

    }

	public void closeCursorTest() throws Exception
    {
		if (!statement.hasSingleRowSelect())
        {
            SqlInquiryTemplates.genCloseCursorTest(this, writer);
        }
	}

	public void cursorName() throws Exception {
		writer.print(cursor.getName());
	}

	public void cursorNumber() throws Exception {
		writer.print(Integer.toString(cursor.getNumber()));
	}

	/**
	 * All fields must be set before genInquiry runs, because every callback reads them rather than
	 * taking arguments.
	 */
	public void doPerform(Object target, Object aContext) throws Exception {
		statement = (InquiryStatement) target;
        context = (Context) aContext;
		writer = context.getWriter();
		statementInfo = (SqlIoStatementInfo)context.getInfo(statement);
		record = ((IoStatement)statement).getRecordBinding();
		cursor = statementInfo.getCursor();		
        SqlInquiryTemplates.genInquiry(this, writer);
	}

	/**
	 * A host-variable table name takes precedence: the whole statement goes to the table-name
	 * setup action. Only when there is no such name does dynamic SQL use this class's own
	 * preparation template.
	 */
	public void dynamicSqlPreparation() throws Exception
    {
		if (statementInfo.hasHostVariableTableName())
		{
			Action generator = context.getFactory().getAction("HOST_VARIABLE_TABLE_NAME_SETUP_GENERATOR");
			generator.perform(statement, context);
		}
        else if (statementInfo.hasDynamicSQL())
        {
            SqlInquiryTemplates.genDynamicSqlPreparation(this, writer);
        }
	}

	/**
	 * Passes SELECT, FROM, WHERE and ORDERBY to the dynamic setup action in that order.
	 */
	public void dynamicSqlSetup() throws Exception
    {
		Action generator = context.getFactory().getAction("DYNAMIC_SQL_SETUP_GENERATOR");
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_SELECT);				
		generator.perform(clause, context);
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_FROM);				
		generator.perform(clause, context);
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_WHERE);				
		generator.perform(clause, context);
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_ORDERBY);
        generator.perform(clause, context);
	}

	public void inquiryErrorLabel() throws Exception{
		// Switches the writer to Area A before the template prints the label, since COBOL
		// paragraph labels start in Area A.
		writer.setAreaAIndent(true);
        SqlInquiryTemplates.genInquiryErrorLabel(this, writer);
	}

	/**
	 * A single-row select is performed directly, while any other select uses the cursor form.
	 */
	public void performInquiry() throws Exception {
		if (statement.hasSingleRowSelect())
        {
            SqlInquiryTemplates.genPerformInquiry(this, writer);
        }
		else
        {
            SqlInquiryTemplates.genPerformInquiryWithCursor(this, writer);
        }
	}

	/**
	 * Runs only for static SQL. For SELECT and then WHERE, the move to temporaries is emitted
	 * before the length calculation for the same clause.
	 */
	public void performMoveToTemps() throws Exception
    {
		if (!statementInfo.hasDynamicSQL())
		{
			Action moveGenerator = context.getFactory().getAction("SQL_MOVE_TO_TEMPS_GENERATOR");
			Action lengthGenerator = context.getFactory().getAction("HOST_VARIABLE_LENGTH_GENERATOR");
			clause = statementInfo.getClause(SQL_CLAUSE_TYPE_SELECT);
			moveGenerator.perform(clause, context);
			lengthGenerator.perform(clause, context);
			clause = statementInfo.getClause(SQL_CLAUSE_TYPE_WHERE);
			moveGenerator.perform(clause, context);
			lengthGenerator.perform(clause, context);		
		}	
	}

	public void recordName() throws Exception
    {
		writer.print(context.getInfo(record).getAlias());
	}

	/**
	 * Indicator checks are generated for the INTO clause, where the select results land.
	 */
	public void sqlIndicatorCheck() throws Exception
    {
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_INTO);		
		Action generator = context.getFactory().getAction("SQL_INDICATOR_CHECK_GENERATOR");
		generator.perform(clause, context);
	}

	public void sqlLikeMoves() throws Exception
    {
		Action generator = context.getFactory().getAction("SQL_LIKE_MOVE_GENERATOR");
		generator.perform(statement, context);
	}

	public void sqlStatementName() throws Exception {
		// Unlike the table-name setup generator, this name is built from the statement's name
		// rather than its number.
		writer.print("EZEST"+context.getInfo(context.getProgram()).getAlias()+statementInfo.getName());
	}

	public void statementName() throws Exception {
		writer.print(statementInfo.getName());
	}

	/**
	 * Each static clause method fetches one clause type and hands it to the shared static clause
	 * action.
	 */
	public void staticFromClause() throws Exception
    {
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_FROM);		
		Action generator = context.getFactory().getAction("STATIC_CLAUSE_GENERATOR");
		generator.perform(clause, context);
	}

	public void staticIntoClause() throws Exception
    {
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_INTO);		
		Action generator = context.getFactory().getAction("STATIC_CLAUSE_GENERATOR");
		generator.perform(clause, context);
	}

	public void staticSelectClause() throws Exception {
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_SELECT);		
		Action generator = context.getFactory().getAction("STATIC_CLAUSE_GENERATOR");
		generator.perform(clause, context);
	}

	public void staticWhereClause() throws Exception
    {
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_WHERE);
		Action generator = context.getFactory().getAction("STATIC_CLAUSE_GENERATOR");
		generator.perform(clause, context);
	}

	/**
	 * Runs only for static SQL with a host-variable table name, and then emits only the WHERE
	 * clause's host-variable lengths.
	 */
	public void usingClause() throws Exception
    {
		if (!statementInfo.hasDynamicSQL() && statementInfo.hasHostVariableTableName())
		{
			Action generator = context.getFactory().getAction("HOST_VARIABLE_LENGTH_GENERATOR");
			clause = statementInfo.getClause(SQL_CLAUSE_TYPE_WHERE);
			generator.perform(clause, context);
		}
	}
}
