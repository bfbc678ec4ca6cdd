/*
 * Emits the COBOL that sets up an SQL I/O statement whose table name is held in a host variable.
 * doPerform stores the statement, its SqlIoStatementInfo, the context and the writer in fields,
 * then runs the genHostVariableTableNameSetup template, which calls back the public methods here
 * to print names and to pass clauses on to other generators looked up by name from the context's
 * factory. Most callbacks switch on the statement type (15, 18, 24 or 25), and that type decides
 * which clauses are passed on. The clause and hostVariable fields hold the item being processed so
 * that nested callbacks such as hostVariableName can read it.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.ast.statements.InquiryStatement;
import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.lookup.DummySQLRecordBinding;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.SqlIoStatementInfo;
import com.ibm.etools.egl.generation.cobol.template.sql.HostVariableTableNameSetupTemplates;

import java.util.Iterator;
import java.util.ListIterator;

/**
 * Host Variables, Table Name Setup Generator
 *
 */
public class HostVariableTableNameSetupGenerator extends COBOLGenerator implements Action, CobolConstants, HostVariableTableNameSetupTemplates.Interface
{
    private IoStatement statement;
    private SqlIoStatementInfo statementInfo;
	private Context context;
	private COBOLWriter writer;
	/**
	 * Current clause, overwritten by each callback that walks or looks up clauses; templates must
	 * read it only in the callback that set it.
	 */
	private SqlClause clause;
	private SqlHostVariable hostVariable;
	/**
	 * True once a table-name host variable has been written in this run, so later ones use the
	 * non-first condition template.
	 */
	private boolean foundHostVariable;
	
    public HostVariableTableNameSetupGenerator()
    {

    }

	public void cursorName() throws Exception {
		writer.print(statementInfo.getCursor().getName());
	}

	/**
	 * Every field the callbacks read is set here before the template runs. foundHostVariable is
	 * reset so a table-name condition list from an earlier statement does not carry over into this
	 * one.
	 */
	public void doPerform(Object target, Object aContext) throws Exception {
        foundHostVariable = false;
        statement = (IoStatement) target;
        context = (Context) aContext;
        statementInfo = (SqlIoStatementInfo)context.getInfo(statement);
		writer = context.getWriter();
        HostVariableTableNameSetupTemplates.genHostVariableTableNameSetup(this, writer);
	}

	/**
	 * Type 15 passes every clause in list order. Types 18 and 25 pass SELECT, FROM and WHERE, then
	 * ORDERBY for 18 or FORUPDATEOF for 25. Type 24 passes only SQLEXEC, and any other type
	 * produces no output.
	 */
	public void dynamicSqlSetup() throws Exception {
		int type = ((Statement)statement).getStatementType();
		ListIterator clauses = statementInfo.getSqlClauseList().listIterator();
		Action generator = context.getFactory().getAction("DYNAMIC_SQL_SETUP_GENERATOR");
		switch (type)
		{
			case 15:
				while(clauses.hasNext())
				{
					clause = (SqlClause)clauses.next();
                    generator.perform(clause, context);
				}
				break;
            case 18:
            case 25:
				clause = statementInfo.getClause(SQL_CLAUSE_TYPE_SELECT);				
				generator.perform(clause, context);
				clause = statementInfo.getClause(SQL_CLAUSE_TYPE_FROM);				
				generator.perform(clause, context);
				clause = statementInfo.getClause(SQL_CLAUSE_TYPE_WHERE);				
				generator.perform(clause, context);
                if (type == 18)
                {
                    clause = statementInfo.getClause(SQL_CLAUSE_TYPE_ORDERBY);
                }
                else if (type == 25)
                {
                    clause = statementInfo.getClause(SQL_CLAUSE_TYPE_FORUPDATEOF);
                }
				// Runs once for whichever of ORDERBY or FORUPDATEOF was chosen just above, so the
				// closing clause always follows WHERE.
				generator.perform(clause, context);
				break;
			case 24:
				clause = statementInfo.getClause(SQL_CLAUSE_TYPE_SQLEXEC);
                generator.perform(clause, context);
				break;
		}		
	}

	public void hostVariableIdNumber() throws Exception {
		writer.print(Integer.toString(hostVariable.getIdNumber()));
	}

	public void hostVariableName() throws Exception {
		writer.print(hostVariable.getName());
	}

	/**
	 * Type 15 moves its VALUES clause to temporaries, type 25 moves SELECT then WHERE, and type 24
	 * moves SQLEXEC. Type 18 matches no case, so nothing is emitted for it here.
	 */
	public void moveToTemps() throws Exception {
		int type = ((Statement)statement).getStatementType();
		// The && short-circuits, so the cast to InquiryStatement is tried only for type 18.
		if (type == 18 && ((InquiryStatement)statement).hasSingleRowSelect())
			return;
		Action generator = context.getFactory().getAction("SQL_MOVE_TO_TEMPS_GENERATOR");
		switch (type)
		{
			case 15:
				clause = statementInfo.getClause(SQL_CLAUSE_TYPE_VALUES);
				generator.perform(clause, context);
				break;
            case 25:
				clause = statementInfo.getClause(SQL_CLAUSE_TYPE_SELECT);				
				generator.perform(clause, context);
				clause = statementInfo.getClause(SQL_CLAUSE_TYPE_WHERE);				
				generator.perform(clause, context);
                break;
			case 24:
				clause = statementInfo.getClause(SQL_CLAUSE_TYPE_SQLEXEC);
				generator.perform(clause, context);
				break;
		}		
	}

	/**
	 * Types 24 and 15 share the exec-function template and type 25 uses the open-function
	 * template. Types 18 and any others write nothing.
	 */
	public void performSqlFunction() throws Exception {
		switch(((Statement)statement).getStatementType())
		{
			case 24:
			case 15:
                HostVariableTableNameSetupTemplates.genPerformExecFunction(this, writer);
 				break;
            case 25:
                HostVariableTableNameSetupTemplates.genPerformOpenFunction(this, writer);
                break;
		}		
	}

	public void sqlStatementName() throws Exception {
		// The name joins the prefix, the program alias and the statement number: alias "AB" with
		// number 3 gives "EZESTAB3".
		writer.print("EZEST"+context.getInfo(context.getProgram()).getAlias()+statementInfo.getNumber());
	}

	public void statementName() throws Exception {
		writer.print(statementInfo.getName());
	}

	/**
	 * Types 15, 18 and 25 print the bound record's alias. Type 24 does the same unless the record
	 * is a DummySQLRecordBinding, in which case it prints the statement name.
	 */
	public void statusLabel() throws Exception {
		int type = ((Statement)statement).getStatementType();
		Record record = statement.getRecordBinding();		
		switch(type)
		{
			case 15:
			case 18:
            case 25:
				writer.print(context.getInfo(record).getAlias());
				break;
			case 24:
				String label = null;
				if (!(record instanceof DummySQLRecordBinding))
                {
					label = context.getInfo(record).getAlias();
				}
                else
                {
                    label = statementInfo.getName();
                }
				writer.print(label);				
				break;
			
		}
	}

	/**
	 * Walks every host variable of every clause in order and sets hostVariable before each
	 * template call, so the templates print the current variable. The first table-name variable
	 * gets genFirstTableNameCondition and each later one gets genTableNameCondition. With two such
	 * variables, for example, the output is one first condition followed by one further condition.
	 */
	public void testForTableNameChanges() throws Exception {
		ListIterator clauses = statementInfo.getSqlClauseList().listIterator();
		while(clauses.hasNext())
		{
			clause = (SqlClause)clauses.next();
			Iterator hostVariables = clause.getHostVariables().values().iterator();
			while(hostVariables.hasNext())
			{
				hostVariable = (SqlHostVariable)hostVariables.next();
				if (hostVariable.isTableName())
				{
					if (!foundHostVariable)
					{
						foundHostVariable = true;
                        HostVariableTableNameSetupTemplates.genFirstTableNameCondition(this, writer);
                    }
					else
                    {
                        HostVariableTableNameSetupTemplates.genTableNameCondition(this, writer);
                    }
				}
			}
		}
	}

	/**
	 * Maps the statement type to a fixed prefix: 15 to EZEADD, 18 to EZEINQ, 25 to EZEUPD and 24
	 * to EZESQL. Any other type prints nothing.
	 */
	public void typePrefix() throws Exception {
		switch(((Statement)statement).getStatementType())
        {
			case 15:
				writer.print("EZEADD");
				break;
			case 18:
				writer.print("EZEINQ");
				break;
            case 25:
                writer.print("EZEUPD");
				break;
            case 24:
				writer.print("EZESQL");
				break;
		}		
	}

	/**
	 * Type 18 returns before the USING generator runs. Types 15, 25 and 24 pass VALUES, WHERE and
	 * SQLEXEC respectively.
	 */
	public void usingValues() throws Exception {
		Action generator = context.getFactory().getAction("USING_GENERATOR");
		switch (((Statement)statement).getStatementType())
		{
			case 15:
				clause = statementInfo.getClause(SQL_CLAUSE_TYPE_VALUES);
				break;
            case 25:
				clause = statementInfo.getClause(SQL_CLAUSE_TYPE_WHERE);
            break;
			case 18:
				return;
            case 24:
				clause = statementInfo.getClause(SQL_CLAUSE_TYPE_SQLEXEC);
				break;
		}		
		generator.perform(clause, context);		
	}
	
	/**
	 * Uses the same skip as moveToTemps for a single-row type-18 select. For type 25 the length
	 * generator runs on SELECT, then on WHERE.
	 */
	public void variableLengthCalculation() throws Exception
    {
		int type = ((Statement)statement).getStatementType();
		if (type == 18 && ((InquiryStatement)statement).hasSingleRowSelect())
        {
            return;
        }
		Action generator = context.getFactory().getAction("HOST_VARIABLE_LENGTH_GENERATOR");
		switch (type)
		{
			case 15:
				clause = statementInfo.getClause(SQL_CLAUSE_TYPE_VALUES);
				generator.perform(clause, context);
				break;
			case 24:
				clause = statementInfo.getClause(SQL_CLAUSE_TYPE_SQLEXEC);
				generator.perform(clause, context);
				break;
            case 25:
				clause = statementInfo.getClause(SQL_CLAUSE_TYPE_SELECT);				
				generator.perform(clause, context);
				clause = statementInfo.getClause(SQL_CLAUSE_TYPE_WHERE);				
				generator.perform(clause, context);
				break;
		}		
	}

}
