/*
 * Writes the COBOL SQL cursor declarations and cursor control blocks for a program by driving
 * SqlCursorTemplates, which calls back into the public methods here. doPerform stores the program,
 * context, program info and writer, then starts the linkage section template. SQLCursors walks the
 * program's SQL statements and, for each one with a cursor, sets the shared statement, statement
 * info and cursor fields before running its template. cursorControlBlocks likewise sets recordInfo
 * for each SQL I/O record that has cursors. The clause callbacks hand each SQL clause to the
 * factory's STATIC_CLAUSE_GENERATOR action with the same context.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.ast.statements.SetinqStatement;
import com.ibm.etools.egl.compiler.ast.statements.SetupdStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlIoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlRecordInfo;
import com.ibm.etools.egl.generation.cobol.template.sql.SqlCursorTemplates;

import java.util.LinkedList;
import java.util.ListIterator;

public class SqlCursorGenerator extends COBOLGenerator
	implements SqlCursorTemplates.Interface, CobolConstants, Action {

	private Program program;
	private Context context;
	private ProgramInfo programInfo;
	private COBOLWriter writer;
	/**
	 * Set by cursorControlBlocks and read by recordName.
	 */
	private SqlRecordInfo recordInfo;
	/**
	 * Set per statement by SQLCursors together with statementInfo and cursor, and read by the
	 * statement callbacks.
	 */
	private IoStatement statement;
	private SqlIoStatementInfo statementInfo;
	private SqlCursor cursor;
			
	/**
	 * Writes nothing.
	 */
	public void ansiDeclareStatement() throws Exception {
	}
	
	public void cursorControlBlocks() throws Exception {
	
		ListIterator records = program.getRecordsList().listIterator();
		
		while(records.hasNext()) {

			Record record = (Record) records.next();
			
			// Only records that are both SQL records and I/O objects, and that have at least one
			// cursor, get a control block.
			if(record.isSQLRecord() && record.isIOObject()) {
			
				recordInfo = (SqlRecordInfo) context.getInfo(record);
	
				LinkedList cursors = recordInfo.getCursors();
				if(cursors.size() > 0)
					SqlCursorTemplates.genCursorControlBlock(this, writer);
			}
		}
	}
	
	public void cursorName() throws Exception {
		// SqlCursor builds this name from EZE, the three-digit record number, the three-digit
		// cursor number and the program alias, so record 2, cursor 1 and alias P give EZE002001P.
		writer.print(cursor.getName());
	}
		
	public void doPerform(Object target, Object aContext) throws Exception {
	
		program = (Program) target;
		context = (Context) aContext;
		programInfo = (ProgramInfo) context.getInfo(program);
		writer = context.getWriter();
	
		SqlCursorTemplates.genSQLLinkageSection(this, writer);
	}

	public void dynamicStatementName() throws Exception {
		// This is the inverse of the test in staticStatment, so a statement gets a name only when
		// it is not static. The number is not padded, so alias P with number 12 gives EZESTP12.
		if(statementInfo.hasDynamicSQL() || statementInfo.hasHostVariableTableName())
			writer.print("EZEST" + programInfo.getAlias() + statementInfo.getNumber());
	}

	public void fromClause() throws Exception {
	
		SqlClause fromClause = statementInfo.getClause(SQL_CLAUSE_TYPE_FROM);
		Action generator = context.getFactory().getAction("STATIC_CLAUSE_GENERATOR");
		generator.perform(fromClause, context);
	}
	
	public void recordName() throws Exception {
		writer.print(recordInfo.getAlias());
	}
	
	public void requiresSQLPrepare() throws Exception {
		if(programInfo.requiresSqlPrepare())
			SqlCursorTemplates.genRequiresSQLPrepare(this,writer);
	}
	
	public void selectClause() throws Exception {
	
		SqlClause selectClause = statementInfo.getClause(SQL_CLAUSE_TYPE_SELECT);
		Action generator = context.getFactory().getAction("STATIC_CLAUSE_GENERATOR");
		generator.perform(selectClause, context);
	}
	
	public void SQLCursorControlBlocks() throws Exception {
	
		if(programInfo.hasSqlCursors() || programInfo.requiresSqlPrepare())
			SqlCursorTemplates.genSqlCursorControlBlocks(this, writer);
	}
	
	public void SQLCursors() throws Exception {
	
		ListIterator sqlStatements = programInfo.getSqlStatementList().listIterator();
		while(sqlStatements.hasNext()) {

			statement = (IoStatement) sqlStatements.next();
	
			statementInfo = (SqlIoStatementInfo) context.getInfo(statement);
			cursor = statementInfo.getCursor();
			
			if(cursor != null)
				SqlCursorTemplates.genSQLCursor(this, writer);
		}
	}
	
	public void staticStatment() throws Exception {	
		if((! statementInfo.hasDynamicSQL()) && (! statementInfo.hasHostVariableTableName()))
			SqlCursorTemplates.genStaticStatement(this,writer);
	}
	
	public void updateOrOrderByClause() throws Exception {

		SqlClause orderByClause;
		SqlClause forUpdateOfClause;
		
		Action generator = context.getFactory().getAction("STATIC_CLAUSE_GENERATOR");
		
		// Types 23 and 25 take FOR UPDATE OF, and any other type takes the ORDER BY clause,
		// matching genCursorTemplate in SqlControlBlocksGenerator.
		if(((Statement) statement).getStatementType() == 23 || ((Statement) statement).getStatementType() == 25) {
			forUpdateOfClause = statementInfo.getClause(SQL_CLAUSE_TYPE_FORUPDATEOF);
			generator.perform(forUpdateOfClause, context);
		}
		else {
			orderByClause = statementInfo.getClause(SQL_CLAUSE_TYPE_ORDERBY);
			generator.perform(orderByClause, context);
		}
	}
	
	public void whereClause() throws Exception {
	
		SqlClause whereClause = statementInfo.getClause(SQL_CLAUSE_TYPE_WHERE);
		Action generator = context.getFactory().getAction("STATIC_CLAUSE_GENERATOR");
		generator.perform(whereClause, context);
	}
	
	public void withHold() throws Exception {
	
		// Type 22 and type 23 statements are cast to SetinqStatement and SetupdStatement to check
		// their hold flag; any other type, 25 included, never prints WITH HOLD.
		if(((Statement) statement).getStatementType() == 22) {
			if(((SetinqStatement) statement).hasCursorWithHold())
				writer.print("WITH HOLD\n");
		}
		else {
			if(((Statement) statement).getStatementType() == 23)
				if(((SetupdStatement) statement).hasCursorWithHold())
				writer.print("WITH HOLD\n");
		}
	}
}
