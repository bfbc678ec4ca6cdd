package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.ast.statements.ScanStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.parts.SQLRecord;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.SqlIoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlRecordInfo;
import com.ibm.etools.egl.generation.cobol.template.sql.SqlScanTemplates;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Generates the logic for a SCAN statement on an SQL record. Only the record's cursors whose statement type is 22 or
 * 23 take part in the generated scan logic.
 */
public class ScanStatementLogicGenerator extends COBOLGenerator implements Action, SqlScanTemplates.Interface,
	CobolConstants {

	// the current statement - scan IO statement in the program
	private ScanStatement statement;

	// the current context
	private Context context;
	
	// the current cursor statement type
	private int cursorStatementType;

	// the output writer
	private COBOLWriter writer;

	// SqlIoStatemenInfo for the current io statement
	// it contains information to support code generation
	private SqlIoStatementInfo statementInfo;
	
	// SqlIoStatemenInfo for the current set statement
	// it contains information to support code generation
	private SqlIoStatementInfo setStatementInfo;	

	// SQL table record
	private SQLRecord record;

	// SqlRecordInfo for the current table
	// it contains information to support code generation
	private SqlRecordInfo recordInfo;

	// current cursor
	private SqlCursor currentCursor;
	
	// true once a cursor of statement type 22 or 23 has been found
	private boolean hasSetCursor = false;

	/**
	 * inserts the name of the current cursor
	 */
	public void cursorName() throws Exception {
		writer.print(currentCursor.getName());
	}

	/**
	 * inserts the number of the current cursor
	 */
	public void cursorNumber() throws Exception {
		writer.print(currentCursor.getNumber());
	}

	/**
	 * This method is the main method of the generator. It initializes all class variables, gets the necessary
	 * information nodes from the context and generates the scan logic.
	 * 
	 * @param obj
	 *            AST node of the scan statement
	 * @param ctx
	 *            current code generation context
	 */
	public void doPerform(Object obj, Object ctx) throws Exception {
		// Reset on every call so that a flag set while generating an earlier statement cannot make
		// terminateTestForSet or terminateWithError behave as if this statement had a set cursor.
		hasSetCursor = false;
		this.statement = (ScanStatement) obj;
		this.context = (Context) ctx;
		this.record = (SQLRecord) ((IoStatement)statement).getRecordBinding();

		// get the writer, statement and record information from the context
		this.writer = context.getWriter();
		this.statementInfo = (SqlIoStatementInfo) context.getInfo(statement);
		this.recordInfo = (SqlRecordInfo) context.getInfo(record);
		
		// The template is handed this generator as its callback interface, so every field above
		// must be assigned before this call.
		SqlScanTemplates.genSqlScan(this, writer);
	}

	public void performScan() throws Exception {
		// generates a perform for each cursor of statement type 22 or 23
		LinkedList cursors = recordInfo.getCursors();
		ListIterator iter = cursors.listIterator();
		while (iter.hasNext()) {
			// currentCursor is the shared state read by cursorName and cursorNumber, so it must
			// point at the cursor before its template runs. After the loop it holds the last
			// cursor in the list, whatever its type.
			currentCursor = (SqlCursor) iter.next();
			cursorStatementType = ((Statement)currentCursor.getStatement()).getStatementType();
			// Cursors of any other statement type produce no perform. An empty cursor list
			// produces nothing.
			if ( cursorStatementType == 22 || 
			     cursorStatementType == 23) {
			  SqlScanTemplates.genPerformScan(this, writer);
			}
		}
	}

	/**
	 * inserts the name of the current table record
	 */
	public void recordName() throws Exception {
		writer.print(recordInfo.getAlias());
	}

	/**
	 * generates the scan error label
	 */
	public void scanErrorLabel() throws Exception {
		// indent to area A
		writer.setAreaAIndent(true);
		SqlScanTemplates.genScanErrorLabel(this, writer);
	}


	/**
	 * inserts the method call used to generate the indicator check for the current set statement
	 */
	public void sqlIndicatorCheck() throws Exception {
		// setStatementInfo is assigned only in staticSqlClause, so this must be invoked after
		// staticSqlClause for the same cursor. Otherwise it reads a stale value or null.
		SqlClause clause = setStatementInfo.getClause(SQL_CLAUSE_TYPE_INTO);
		Action generator = context.getFactory().getAction("SQL_INDICATOR_CHECK_GENERATOR");
		generator.perform(clause, context);
	}

	/**
	 * inserts the name of the current IO statement
	 */
	public void statementName() throws Exception {
		writer.print(statementInfo.getName());
	}

	/**
	 * inserts the method call used to generate the static SQL portion for the statement of the current cursor.
	 */
	public void staticSqlClause() throws Exception {
		Action generator = context.getFactory().getAction("STATIC_CLAUSE_GENERATOR");
		// Stored in a field so that sqlIndicatorCheck can later use the same statement info.
		setStatementInfo = (SqlIoStatementInfo) context.getInfo(currentCursor.getStatement());
		SqlClause clause = setStatementInfo.getClause(SQL_CLAUSE_TYPE_INTO);
		generator.perform(clause, context);
	}

	/**
	 * inserts the terminating test, if a set cursor was found
	 */
	public void terminateTestForSet() throws Exception {
		// hasSetCursor is set only by testForSet, so testForSet must be generated before this
		// test.
		if (hasSetCursor) {
			SqlScanTemplates.genTerminateTestForSet(this, writer);
		}		
		
	}

	/**
	 * inserts the termination logic for an error, indented when a set cursor was found
	 */
	public void terminateWithError() throws Exception {
		if (hasSetCursor) {
			// The pop below is guarded by the same flag, which keeps the indent stack balanced as
			// long as the template call leaves hasSetCursor unchanged.
			writer.pushIndent("  ");
		}
		
		SqlScanTemplates.genTerminateWithError(this, writer);
		
		if (hasSetCursor) {
			writer.popIndent();
		}
		
	}

	/**
	 * inserts the tests for each cursor of statement type 22 or 23
	 */
	public void testForSet() throws Exception {
		LinkedList cursors = recordInfo.getCursors();
		ListIterator iter = cursors.listIterator();
		while (iter.hasNext()) {
			currentCursor = (SqlCursor) iter.next();
			int statementType = ((Statement)currentCursor.getStatement()).getStatementType();
			if ( statementType == 22 || 
			     statementType == 23) {
				// The first type 22 or 23 cursor gets the initial test and every later one gets
				// the follow-up test. If none is found, nothing is written and hasSetCursor stays
				// false.
				if (!hasSetCursor) {
					SqlScanTemplates.genInitialSetTest(this, writer);
					hasSetCursor = true;

				} else {
					SqlScanTemplates.genTestForSet(this, writer);					
				}
			}  
		} 
	}
}
