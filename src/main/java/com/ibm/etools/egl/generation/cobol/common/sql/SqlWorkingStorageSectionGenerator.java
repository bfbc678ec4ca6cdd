/*
 * Emits the SQL part of a COBOL program's working storage. doPerform stores the program, context
 * and writer, then hands control to the genSQLWorkingStorage template, which calls back into the
 * public methods of this class as it renders. Each callback either writes another template
 * fragment or passes the same program and context to an action looked up by name in the context
 * factory. SQLStatusBlock walks the program's SQL statements and sets statementInfo before each
 * status block, so that the template's statementName callback prints the current statement's name.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlIoStatementInfo;
import com.ibm.etools.egl.generation.cobol.template.sql.SqlWorkingStorageSectionTemplates;

import java.util.ListIterator;

public class SqlWorkingStorageSectionGenerator extends COBOLGenerator implements SqlWorkingStorageSectionTemplates.Interface, CobolConstants, Action {
	
	private Program program;
	private Context context;
	private COBOLWriter writer;

	/**
	 * Holds the statement currently being rendered by SQLStatusBlock; statementName reads it, so
	 * it must only be called from within that loop.
	 */
	private SqlIoStatementInfo statementInfo;

	public void doPerform(Object target, Object aContext) throws Exception {
		program = (Program) target;
		context = (Context) aContext;
		writer = context.getWriter();

		SqlWorkingStorageSectionTemplates.genSQLWorkingStorage(this, writer);
	}

	public void replacingString() throws Exception {
		// The replacing string is written only when SQL error tracing or SQL I/O tracing is on;
		// with both off this callback writes nothing.
		if (context.hasSqlErrorTracing() || context.hasSqlIoTracing()) {
			SqlWorkingStorageSectionTemplates.genReplacingString(this, writer);
		}
	}

	public void SQLCA() throws Exception {
		SqlWorkingStorageSectionTemplates.genSQLCA(this, writer);
	}

	public void SQLControlBlocks() throws Exception {
		Action generator = context.getFactory().getAction("SQL_CONTROL_BLOCKS_GENERATOR");
		generator.perform(program, context);
	}

	public void SQLErrorHandlingRequestBlock() throws Exception {
		SqlWorkingStorageSectionTemplates.genSQLErrorHandlingRequestBlock(this, writer);
	}

	public void SQLItemRequestBlock() throws Exception {
		SqlWorkingStorageSectionTemplates.genSQLItemRequestBlock(this, writer);
	}

	public void SQLTemporaryVariables() throws Exception {
		Action generator = context.getFactory().getAction("SQL_TEMPORARY_VARIABLE_GENERATOR");
		generator.perform(program, context);
	}

	public void SQLStatusBlock() throws Exception {
		SqlWorkingStorageSectionTemplates.genSQLStatusBlockHeader(this, writer);
		ProgramInfo programInfo = (ProgramInfo) context.getInfo(program);
		// With an empty statement list, only the status block header is written.
		ListIterator sqlStatements = programInfo.getSqlStatementList().listIterator();

		IoStatement statement;
		while (sqlStatements.hasNext()) {
			statement = (IoStatement) sqlStatements.next();
			// Reassigned on every pass so that the genSQLStatusBlocks template, when it calls
			// statementName, prints this statement's name and not the previous one's.
			statementInfo = (SqlIoStatementInfo) context.getInfo(statement);

			SqlWorkingStorageSectionTemplates.genSQLStatusBlocks(this, writer);
		}
	}

	public void statementName() throws Exception {
		writer.print(statementInfo.getName());
	}
}
