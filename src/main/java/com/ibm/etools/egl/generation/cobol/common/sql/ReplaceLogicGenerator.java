/*
 * Emits COBOL for an SQL replace statement. doPerform resets the state kept for each statement and
 * stores the statement, its info, its cursor, its related update statement, the factory and the
 * bound record, then runs genSqlReplace, whose callbacks are the methods here. Cursors of the
 * bound record are scanned twice: once to emit status checks for dynamic update cursors, and once
 * to emit static clauses for matching static ones. The condition field switches from "IF " to "OR
 * " so that successive tests join into one COBOL condition. The cursor field is overwritten during
 * each scan, so cursorName and cursorNumber print the cursor being processed at that moment.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.ast.statements.ReplaceStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.SqlIoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlRecordInfo;
import com.ibm.etools.egl.generation.cobol.template.sql.SqlReplaceTemplates;

import java.util.Iterator;
import java.util.ListIterator;

/**
 * Replace Logic Generator
 *
 */
public class ReplaceLogicGenerator extends COBOLGenerator implements Action, CobolConstants, SqlReplaceTemplates.Interface
{
    private ReplaceStatement statement;
    private SqlIoStatementInfo statementInfo;
	private Context context;
	private COBOLWriter writer;
	private SqlClause clause;
	private SqlHostVariable hostVariable;
	private SqlCursor cursor;
	private IoStatement updateStatement;
	private int updateCursorIdNumber;
	private ActionFactory factory;
	/**
	 * Set once any dynamic update cursor's status check has been written; dynamicSetup and
	 * endDynamicCursorStatusChecks both depend on it.
	 */
	private boolean foundDynamic;
	/**
	 * Word that opens the next generated test: "IF " for the first test, "OR " for the ones after
	 * it.
	 */
	private String condition;
	private Record record;

    public ReplaceLogicGenerator()
    {

    }

	public void conditionTest() throws Exception {
		writer.print(condition);
	}

	public void cursorName() throws Exception {
		writer.print(cursor.getName());
	}

	public void cursorNumber() throws Exception {
		writer.print(Integer.toString(cursor.getNumber()));
	}

	/**
	 * Resetting foundDynamic, condition and updateCursorIdNumber on each call keeps state from an
	 * earlier replace statement from leaking into this one.
	 */
	public void doPerform(Object target, Object aContext) throws Exception {
		statement = (ReplaceStatement) target;
        context = (Context) aContext;
		statementInfo = (SqlIoStatementInfo)context.getInfo(statement);
		writer = context.getWriter();
		cursor = statementInfo.getCursor();
		updateStatement = statement.getUpdateStatement();
		factory = context.getFactory();
		foundDynamic = false;
		condition = "IF ";
		record = ((IoStatement)statement).getRecordBinding();
		updateCursorIdNumber = 0;
        SqlReplaceTemplates.genSqlReplace(this, writer);
	}

	/**
	 * A cursor qualifies when its statement type is 25 or 23, its SQL is dynamic, and either no
	 * update statement is tied to this replace or that statement is the cursor's own. Because
	 * condition changes only after the template call, two qualifying cursors produce one test
	 * starting "IF " and one starting "OR ".
	 */
	public void dynamicCursorStatusChecks() throws Exception
    {
		SqlRecordInfo info = (SqlRecordInfo)context.getInfo(record);
		ListIterator cursors = info.getCursors().listIterator();
		while(cursors.hasNext())
		{
			cursor = (SqlCursor)cursors.next();
			IoStatement cursorStatement = cursor.getStatement();
			SqlIoStatementInfo cursorStatementInfo = (SqlIoStatementInfo)context.getInfo(cursorStatement);
			boolean isUpdate = ((Statement)cursorStatement).getStatementType() == 25 ||
			                   ((Statement)cursorStatement).getStatementType() == 23;
			boolean isAppropriate = updateStatement == null || updateStatement == cursorStatement;
			if (cursorStatementInfo.hasDynamicSQL() && isUpdate && isAppropriate)
			{
                SqlReplaceTemplates.genDynamicCursorStatusChecks(this, writer);
				if (!foundDynamic)
				{
					foundDynamic = true;
					condition = "OR ";
				}
			}
		}
	}

	public void dynamicSetSetup() throws Exception
    {
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_SET);
		Action generator = factory.getAction("DYNAMIC_SQL_SETUP_GENERATOR");
		generator.perform(clause, context);
	}

	/**
	 * Runs when a dynamic cursor was found or the table name is a host variable. The two-space
	 * indent is pushed only in the dynamic case, nesting the setup under the status-check IF.
	 * endDynamicCursorStatusChecks pops it under the same foundDynamic test, so the push and the
	 * pop stay balanced.
	 */
	public void dynamicSetup() throws Exception {
		if (foundDynamic || statementInfo.hasHostVariableTableName())
		{
			if (foundDynamic)
            {
                writer.pushIndent("  ");
            }
            SqlReplaceTemplates.genDynamicSetup(this, writer);
		}	
	}

	public void dynamicUpdateSetup() throws Exception
    {
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_UPDATE);
		Action generator = factory.getAction("DYNAMIC_SQL_SETUP_GENERATOR");
		generator.perform(clause, context);
	}

	/**
	 * Pops the indent that dynamicSetup pushed before closing the status-check condition.
	 */
	public void endDynamicCursorStatusChecks() throws Exception
    {
		if (foundDynamic)
		{
            writer.popIndent();
            SqlReplaceTemplates.genEndDynamicCursorStatusChecks(this, writer);
		}
	}

	public void hostVariableIdNumber() throws Exception {
		writer.print(hostVariable.getIdNumber());
	}

	public void hostVariableName() throws Exception {
		writer.print(hostVariable.getName());
	}

	public void hostVariableTableNameSetup() throws Exception
    {
		if (statementInfo.hasHostVariableTableName())
        {
            SqlReplaceTemplates.genHostVariableTableNameSetup(this, writer);
        }
	}

	public void likeMoves() throws Exception
    {
		Action generator = factory.getAction("SQL_LIKE_MOVE_GENERATOR");
		generator.perform(statement, context);
	}

	/**
	 * For the SET clause, emits the moves to temporaries first and the length calculations after.
	 */
	public void moveToTempsSet() throws Exception
    {
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_SET);
		Action generator = factory.getAction("SQL_MOVE_TO_TEMPS_GENERATOR");
		generator.perform(clause, context);
		generator = factory.getAction("HOST_VARIABLE_LENGTH_GENERATOR");
		generator.perform(clause, context);
	}

	public void recordName() throws Exception
    {
		writer.print(context.getInfo(record).getAlias());
	}

	public void replaceErrorLabel() throws Exception
    {
		writer.setAreaAIndent(true);
        SqlReplaceTemplates.genReplaceErrorLabel(this, writer);
	}

	public void sqlSetUsing() throws Exception
    {
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_SET);
		Action generator = factory.getAction("USING_GENERATOR");
		generator.perform(clause, context);
	}

	public void sqlStatementName() throws Exception
    {
		writer.print("EZEST"+context.getInfo(context.getProgram()).getAlias()+statementInfo.getName());
	}

	public void statementName() throws Exception
    {
		writer.print(statementInfo.getName());
	}

	/**
	 * Nothing is emitted when the table name is a host variable. An updateCursorIdNumber of 0
	 * means no specific cursor was chosen, so every other match passes. It becomes non-zero only
	 * after updateCursorNumber has run, so the call order decides whether the filter narrows to
	 * one cursor.
	 */
	public void staticClauses() throws Exception
    {
		if (statementInfo.hasHostVariableTableName())
        {
            return;
        }
		ListIterator cursors = ((SqlRecordInfo)context.getInfo(record)).getCursors().listIterator();
		while(cursors.hasNext())
		{
			cursor = (SqlCursor)cursors.next();
			IoStatement cursorStatement = cursor.getStatement();
			SqlIoStatementInfo info = (SqlIoStatementInfo)context.getInfo(cursorStatement);
			IoStatement replaceStatement = info.getReplaceStatement();
			boolean isUpdate = ((Statement)cursorStatement).getStatementType() == 25 ||
			                   ((Statement)cursorStatement).getStatementType() == 23;
			//only code generate static clauses if it is an update that isn't dynamic and is the right update
			if (isUpdate && !info.hasDynamicSQL() && (updateCursorIdNumber == 0 || updateCursorIdNumber == cursor.getNumber()) && 
			    (replaceStatement == null || replaceStatement == statement))				
			{
                SqlReplaceTemplates.genStaticClauses(this, writer);
			}
		}		
	}

	public void staticSetClause() throws Exception
    {
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_SET);
		Action generator = factory.getAction("STATIC_CLAUSE_GENERATOR");
		generator.perform(clause, context);
	}

	public void staticUpdateClause() throws Exception
    {
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_UPDATE);
		Action generator = factory.getAction("STATIC_CLAUSE_GENERATOR");
		generator.perform(clause, context);
	}

	/**
	 * Restarts condition at "IF " and emits one test for each table-name host variable across all
	 * clauses, switching to "OR " after each. This overwrites whatever condition the dynamic
	 * cursor checks left behind.
	 */
	public void testTemplateStatus() throws Exception
    {
		condition = "IF ";
		ListIterator clauses = statementInfo.getSqlClauseList().listIterator();
		while (clauses.hasNext())
		{
			clause = (SqlClause) clauses.next();
			Iterator hostVariables = clause.getHostVariables().values().iterator();
			while(hostVariables.hasNext())
			{
				hostVariable = (SqlHostVariable) hostVariables.next();
				if (hostVariable.isTableName())
				{
                    SqlReplaceTemplates.genTemplateStatusTest(this, writer);
					condition = "OR ";
				}
			}
		}
	}

	/**
	 * Records the update statement's cursor number for staticClauses to filter on, and prints it.
	 * This needs updateStatement to be non-null; updateTest emits its template only when it is.
	 */
	public void updateCursorNumber() throws Exception
    {
		SqlIoStatementInfo info = (SqlIoStatementInfo)context.getInfo(updateStatement);
		SqlCursor updateCursor = info.getCursor();
		updateCursorIdNumber = updateCursor.getNumber();
		writer.print(updateCursorIdNumber);
	}

	public void updateTest() throws Exception
    {
		if (updateStatement != null)
            SqlReplaceTemplates.genUpdateTest(this, writer);
	}

}
