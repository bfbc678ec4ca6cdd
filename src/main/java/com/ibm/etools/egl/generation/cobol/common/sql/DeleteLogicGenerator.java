/*
 * Emits COBOL for an SQL delete through SqlDeleteTemplates, whose callbacks read state that this
 * object keeps in fields. doPerform captures the statement, its info, the bound record and the
 * record's info, then starts the template. The record's cursors decide the output. Cursors whose
 * statements are of type 23 or 25 and use dynamic SQL produce runtime checks chained with IF and
 * OR, and they force dynamic preparation. Matching cursors without dynamic SQL each get a static
 * delete. The condition field and the writer indent are shared between callbacks, so their calling
 * order matters.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.ast.statements.DeleteStatement;
import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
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
import com.ibm.etools.egl.generation.cobol.template.sql.SqlDeleteTemplates;

import java.util.Iterator;
import java.util.ListIterator;

public class DeleteLogicGenerator
	extends COBOLGenerator
	implements Action, CobolConstants, SqlDeleteTemplates.Interface
{
	private DeleteStatement statement;
	private SqlIoStatementInfo statementInfo;
	private Context context;
	private COBOLWriter writer;
	private SqlClause clause;

	ActionFactory factory;
	/**
	 * Set by dynamicUpdateCursorCheck, and read by dynamicSqlSetup and
	 * dynamicUpdateCursorCheckEnd.
	 */
	boolean needsDynamicPrepare;
	/**
	 * The keyword printed by conditionName: IF for the first test in a chain, OR for each test
	 * after it.
	 */
	String condition;

	Record record;
	SqlRecordInfo recordInfo;
	SqlCursor cursor;

	SqlHostVariable hostVariable;

	public void conditionName() throws Exception
	{
		writer.print( condition );
	}

	public void cursorName() throws Exception
	{
		writer.print( cursor.getName() );
	}

	public void cursorNumber() throws Exception
	{
		writer.print( Integer.toString(cursor.getNumber()) );
	}

	public void deleteErrorLabel() throws Exception
	{
		writer.setAreaAIndent(true);
		SqlDeleteTemplates.genDeleteErrorLabel(this, writer);
	}

	/**
	 * This is the entrypoint for the delete statement template generator.
	 */
	public void doPerform(Object target, Object aContext)
		throws Exception
	{
		statement = (DeleteStatement)target;
		context = (Context)aContext;
		writer = context.getWriter();
		
		factory = context.getFactory();

		statementInfo = (SqlIoStatementInfo)context.getInfo(statement);

		record = (Record)((IoStatement)statement).getRecordBinding();
		recordInfo = (SqlRecordInfo)context.getInfo(record);

		// Each delete starts a fresh condition chain.
		condition = "IF ";

		SqlDeleteTemplates.genDelete(this, writer);
	}

	public void dynamicDeleteClauseSetup() throws Exception
	{
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_DELETEFROM);

		Action generator = factory.getAction("DYNAMIC_SQL_SETUP_GENERATOR");

		generator.perform(clause, context);
	}

	public void dynamicSqlSetup() throws Exception
	{
		// The flag becomes true only after dynamicUpdateCursorCheck has found a matching cursor,
		// so this test depends on that callback running first.
		if(needsDynamicPrepare || statementInfo.hasHostVariableTableName())
		{
			SqlDeleteTemplates.genDynamicSqlSetup(this, writer);
		}
	}

	public void dynamicUpdateCursorCheck() throws Exception
	{
		ListIterator cursorIterator = recordInfo.getCursors().listIterator();
				
		while( cursorIterator.hasNext() )
		{
			cursor = (SqlCursor) cursorIterator.next();


			int statementType = ((Statement) cursor.getStatement()).getStatementType();
			// This local shadows the field, so the dynamic-SQL test is made on the cursor's own
			// statement, not on the delete.
			SqlIoStatementInfo statementInfo = (SqlIoStatementInfo) context.getInfo(cursor.getStatement());
			boolean needsDynamicSQL = statementInfo.hasDynamicSQL();

			if( (statementType == 23 ||
						statementType == 25
						) && (needsDynamicSQL) )
			{
				SqlDeleteTemplates.genUpdateCursorCheck(this, writer);

				// Only the first match indents and switches the keyword. For example, three
				// matching cursors print IF, OR, OR, and the indent is pushed once.
				if( !needsDynamicPrepare )
				{
					needsDynamicPrepare = true;

					writer.pushIndent("  ");
					condition = "OR ";
				}
			}
		}
	}

	public void dynamicUpdateCursorCheckEnd() throws Exception
	{
		// Pops the indent pushed in dynamicUpdateCursorCheck. With no match, nothing was pushed
		// and nothing is written.
		if( needsDynamicPrepare )
		{
			writer.popIndent();
			SqlDeleteTemplates.genDynamicCursorCheckEnd(this, writer);
		}
	}

	public void hostIdNumber() throws Exception
	{
		writer.print( Integer.toString(hostVariable.getIdNumber()) );
	}

	public void hostVariableName() throws Exception
	{
		writer.print( hostVariable.getName() );
	}

	public void hostVariableTableNameSetup() throws Exception
	{
		if(statementInfo.hasHostVariableTableName())
		{
			SqlDeleteTemplates.genHostVariableTableNameSetup(this, writer);
		}
	}

	public void hostVariableValueChangeTest() throws Exception
	{
		boolean firstTimeThrough = true;

		// Resets the chain so that the first table-name variable across all clauses is tested with
		// IF and every later one with OR.
		condition = "IF ";
		ListIterator clauseIterator = statementInfo.getSqlClauseList().listIterator();

		while( clauseIterator.hasNext() )
		{
			clause = (SqlClause) clauseIterator.next();

			Iterator hostVariableList = clause.getHostVariables().values().iterator();

			while( hostVariableList.hasNext() )
			{
				hostVariable = (SqlHostVariable) hostVariableList.next();

				if( hostVariable.isTableName() )
				{
					SqlDeleteTemplates.genHostVariableValueChangeTest(this, writer);

					if( firstTimeThrough )
					{
						firstTimeThrough = false;

						condition = "OR ";
					}
				}
			}
		}
	}

	public void performStaticDelete() throws Exception
	{
		// With a table name held in a host variable, no static delete is written at all.
		if(!statementInfo.hasHostVariableTableName())
		{
			ListIterator cursorIterator = recordInfo.getCursors().listIterator();
		
			while( cursorIterator.hasNext() )
			{
				cursor = (SqlCursor) cursorIterator.next();


				int statementType = ((Statement) cursor.getStatement()).getStatementType();
				SqlIoStatementInfo statementInfo = (SqlIoStatementInfo) context.getInfo(cursor.getStatement());
				boolean needsDynamicSQL = statementInfo.hasDynamicSQL();

				// Only cursors of the same two statement types whose statements lack dynamic SQL
				// get a static delete, one per such cursor. With none, nothing is written.
				if( (statementType == 23 ||
					statementType == 25) 
					&& (!needsDynamicSQL))
				{
					SqlDeleteTemplates.genStaticDelete(this, writer);
				}
			}
		}
	}

	public void recordName() throws Exception
	{
		writer.print( recordInfo.getAlias() );
	}

	public void sqlStatementName() throws Exception
	{
		// The name is EZEST, then the program's alias, then the statement name: for alias P1 and
		// name D2 this prints EZESTP1D2.
		writer.print(
			"EZEST" +
			context.getInfo(context.getProgram()).getAlias() +
			statementInfo.getName());
	}

	public void statementName() throws Exception
	{
		writer.print( statementInfo.getName() );
	}

	public void staticDeleteFromClause() throws Exception
	{
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_DELETEFROM);
		
		Action generator = factory.getAction("STATIC_CLAUSE_GENERATOR");
		
		generator.perform(clause, context);
	}
}
