package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.SqlIoStatementInfo;
import com.ibm.etools.egl.generation.cobol.template.sql.DynamicSqlSetupTemplates;

import java.util.Iterator;

public class DynamicSqlSetupGenerator
	extends COBOLGenerator
	implements DynamicSqlSetupTemplates.Interface, CobolConstants
{
	private Context context;
	private SqlClause clause;
	private COBOLWriter writer;
	private SqlHostVariable hostVariable;
	private SqlIoStatementInfo statementInfo;

	/**
	 * For each host variable in the given clause that is a table name, or that belongs to a
	 * non-INTO clause of a statement with dynamic SQL, this method calls
	 * DynamicSqlSetupTemplates.genDynamicSqlSetup.
	 */
	public void doPerform(Object target, Object aContext) throws Exception 
	{
		clause = (SqlClause)target;
		context = (Context)aContext;
		
		writer = context.getWriter();
		
		// A null clause produces no output.
		if (clause != null)
		{
			Iterator hostVarList = clause.getHostVariables().values().iterator();
			while(hostVarList.hasNext())
			{
				hostVariable = (SqlHostVariable)hostVarList.next();
				// This field must be current before genDynamicSqlSetup, because statementName
				// reads it.
				statementInfo = (SqlIoStatementInfo)context.getInfo( clause.getStatement());
				if (hostVariable.isTableName() ||
					(clause.getClauseType() != SQL_CLAUSE_TYPE_SET) &&
					statementInfo.hasDynamicSQL())
				{
					// && binds tighter than ||, so a table-name variable always qualifies, even in
					// a SET clause. Other variables qualify only outside SET and only when the
					// statement has dynamic SQL.
					DynamicSqlSetupTemplates.genDynamicSqlSetup(this, writer);
				}
			}
		}
	}

	public void hostVariableIdNumber() throws Exception 
	{
		writer.print(Integer.toString(hostVariable.getIdNumber()));
	}

	public void hostVariableName() throws Exception 
	{
		writer.print(hostVariable.getName());
	}

	public void statementName() throws Exception 
	{
		writer.print(statementInfo.getName());
	}
}
