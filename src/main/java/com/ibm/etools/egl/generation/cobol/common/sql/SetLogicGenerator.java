package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.parts.SQLRecord;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlIoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlRecordInfo;
import com.ibm.etools.egl.generation.cobol.template.sql.SqlSetTemplates;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * This abstract class is the superclass of the generators that generate the Dynamic SQL logic necessary to set up the
 * host variables for SETINQ and SETUPD statements. There are two separate subclasses: one for SETINQ and one for SETUPD
 */
public abstract class SetLogicGenerator extends COBOLGenerator implements Action, SqlSetTemplates.Interface,
	CobolConstants {

	// the current statement - an SQL io statement
	protected IoStatement statement;

	// the current context
	protected Context context;

	// the output writer
	protected COBOLWriter writer;

	// the row record
	protected SQLRecord rowRecord;

	// RecordInfo for the current rowRecord
	protected SqlRecordInfo recordInfo;

	// IoStatementInfo for the current io statement
	protected SqlIoStatementInfo statementInfo;

	// 'prefix' string for the set statement. (ie: 'EZESETI', 'EZESETU')
	protected String statusPrefix;

	// the current host variable
	protected SqlHostVariable currentHostVariable;

	/**
	 * inserts the name of the cursor associated with this SQL statement
	 */
	public void cursorName() throws Exception {
		writer.print(statementInfo.getCursor().getName());
	}

	/**
	 * inserts the cursor number for the cursor associated with this SQL statement
	 */
	public void cursorNumber() throws Exception {
		writer.print(statementInfo.getCursor().getNumber());
	}

	/**
	 * The main method on this generator. It initializes all class variables and produces the SQL set logic.
	 * 
	 * @param obj
	 *            the AST node for the SQL Set Statement (a SetinqStatement or SetupdStatement)
	 * @param ctx
	 *            the current code generation context
	 */
	public void doPerform(Object obj, Object ctx) throws Exception {
		// All fields are overwritten on each call, so one instance can serve many statements one
		// after another, but not at the same time.
		this.statement = (IoStatement) obj;
		this.context = (Context) ctx;
		this.writer = context.getWriter();

		// get the various sources of SQL user-defined information
		this.rowRecord = (SQLRecord) statement.getRecordBinding();
		this.recordInfo = (SqlRecordInfo) context.getInfo(rowRecord);
		this.statementInfo = (SqlIoStatementInfo) context.getInfo(statement);

		// indicate the correct 'SET' prefix character to use for this statement
		setStatusPrefix();

		// setStatusPrefix must run before the template because setPrefix prints statusPrefix, and
		// subclasses supply its value.
		SqlSetTemplates.genSqlSet(this, writer);
	}

	/**
	 * generates the host variable setup logic for host variable table names or dynamic SQL.
	 */
	public void dynamicSqlSetup() throws Exception {
		// A host variable table name takes precedence, so dynamic build setup is generated only
		// when there is no table name. If neither applies, nothing is written.
		if (statementInfo.hasHostVariableTableName()) {
			SqlSetTemplates.genHostTableNameDynamicSetup(this, writer);
		} else if (statementInfo.hasDynamicSQL()) {
			SqlSetTemplates.genDynamicBuildSetup(this, writer);
		}
	}

	/**
	 * inserts the error label of the SET logic.
	 */
	public void errorLabel() throws Exception {
		// indent to area A
		writer.setAreaAIndent(true);
		SqlSetTemplates.genErrorLabel(this, writer);
	}

	/**
	 * inserts the id number of the current host variable
	 */
	public void hostVariableIdNumber() throws Exception {
		writer.print(currentHostVariable.getIdNumber());
	}

	/**
	 * inserts the name of the current host variable in this SQL statement
	 */
	public void hostVariableName() throws Exception {
		writer.print(currentHostVariable.getName());
	}

	/**
	 * moves SQL clauses to temporary variables when necessary, such as for static mode.
	 */
	public void moveSqlToTemps() throws Exception {
		SqlClause clause = null;
		ActionFactory factory = context.getFactory();
		Action moveGenerator = factory.getAction("SQL_MOVE_TO_TEMPS_GENERATOR");
		Action lengthGenerator = factory.getAction("HOST_VARIABLE_LENGTH_GENERATOR");

		// only generate move logic if this is not dynamic mode
		if (!statementInfo.hasDynamicSQL()) {
			// generate move and length logic for clause types 1 and 4
			clause = statementInfo.getClause(SQL_CLAUSE_TYPE_SELECT);
			// For each clause the move logic is written before the length logic, and clause 1 is
			// handled before clause 4.
			moveGenerator.perform(clause, context);
			lengthGenerator.perform(clause, context);

			clause = statementInfo.getClause(SQL_CLAUSE_TYPE_WHERE);
			moveGenerator.perform(clause, context);
			lengthGenerator.perform(clause, context);
		}
	}

	/**
	 * inserts the alias of the current program
	 */
	public void programName() throws Exception {
		ProgramInfo programInfo = (ProgramInfo) context.getInfo(context.getProgram());
		writer.print(programInfo.getAlias());
	}

	/**
	 * inserts the alias of the current SQL Record
	 */
	public void recordName() throws Exception {
		writer.print(recordInfo.getAlias());
	}

	/**
	 * inserts the 'prefix' string of the 'SET' logic. The prefix specifies the kind of setup logic being generated
	 */
	public void setPrefix() throws Exception {
		writer.print(statusPrefix);
	}

	/**
	 * sets 'statusPrefix' to the correct 'prefix' string for the SETINQ or SETUPD statement
	 */
	public abstract void setStatusPrefix();

	/**
	 * performs the dynamic sql setup that is needed for the various clauses.
	 */
	public void setupClauses() throws Exception {
		Action generator = context.getFactory().getAction("DYNAMIC_SQL_SETUP_GENERATOR");
		SqlClause clause = null;

		// The order of the calls below, clauses 1, 10, 4 and then 5 or 7, fixes the order of the
		// setup code in the output.
		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_SELECT);
		generator.perform(clause, context);

		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_FROM);
		generator.perform(clause, context);

		clause = statementInfo.getClause(SQL_CLAUSE_TYPE_WHERE);
		generator.perform(clause, context);

		// the last clause depends on the statement type
		if (((Statement) statement).getStatementType() == 22) {
			// Only statement type 22 uses clause 5. Every other type uses clause 7.
			clause = statementInfo.getClause(SQL_CLAUSE_TYPE_ORDERBY);
		} else {
			clause = statementInfo.getClause(SQL_CLAUSE_TYPE_FORUPDATEOF);
		}
		generator.perform(clause, context);
	}

	/**
	 * replaces the current writer with the given writer.
	 * 
	 * @param newWriter
	 *            the writer that replaces the current writer
	 */
	public void setWriter(COBOLWriter newWriter) {
		// From now on, every print and template call made by this generator goes to newWriter.
		writer = newWriter;
	}

	/**
	 * This method inserts the LIKE move generation method call
	 */
	public void sqlMoves() throws Exception {
		// generate the SQL LIKE moves to temporary data items
		Action generator = context.getFactory().getAction("SQL_LIKE_MOVE_GENERATOR");
		generator.perform(statement, context);
	}

	/**
	 * inserts the name of the current IO statement
	 */
	public void statementName() throws Exception {
		writer.print(statementInfo.getName());
	}

	/**
	 * inserts the number of the current IO statement
	 */
	public void statementNumber() throws Exception {
		writer.print(statementInfo.getNumber());
	}

	/**
	 * inserts a status test for every SQL table name host variable
	 */
	public void templateStatusTest() throws Exception {
		// need a flag to indicate the first status test that is generated,
		// as subsequent tests use a different template
		boolean initialTest = true;

		// initialTest is local, so each call starts again with the initial template. With no
		// table-name host variables, nothing is written.
		LinkedList clauses = statementInfo.getSqlClauseList();
		ListIterator iter = clauses.listIterator();

		// find host variables that are table name variables
		while (iter.hasNext()) {
			SqlClause clause = (SqlClause) iter.next();
			// Values come from a HashMap, so within one clause the tests follow no fixed order and
			// need not match the order of the tokens.
			Collection hostVariables = clause.getHostVariables().values();
			Iterator iterator = hostVariables.iterator();

			// for every table-name variable, insert the test logic
			while (iterator.hasNext()) {
				// currentHostVariable is read by hostVariableName and hostVariableIdNumber, so it
				// must be set before each template call.
				currentHostVariable = (SqlHostVariable) iterator.next();
				if (currentHostVariable.isTableName()) {
					// the first test uses the initial template
					if (initialTest) {
						initialTest = false;
						SqlSetTemplates.genInitialTemplateStatusTest(this, writer);
					} else {
						// later tests use the follow-up template
						SqlSetTemplates.genTemplateStatusTest(this, writer);
					}
				}
			}
		}
	}

	/**
	 * runs the using generator for clause type 4, when it exists, the statement is not dynamic and it has a host
	 * variable table name.
	 */
	public void usingClause() throws Exception {
		SqlClause clause = statementInfo.getClause(SQL_CLAUSE_TYPE_WHERE);
		// All three conditions are required: a missing clause 4, dynamic SQL, or the absence of a
		// table-name host variable each skip the using logic.
		if (clause != null && !statementInfo.hasDynamicSQL() && statementInfo.hasHostVariableTableName()) {
			Action generator = context.getFactory().getAction("USING_GENERATOR");
			generator.perform(clause, context);
		}
	}

	/**
	 * inserts the cursor type of the set statement into the generated code
	 */
	public abstract void cursorType() throws Exception;

}
