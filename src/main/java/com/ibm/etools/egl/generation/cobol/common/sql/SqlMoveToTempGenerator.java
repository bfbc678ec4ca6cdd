/*
 * Generates moves of host-variable values into their temporary standins before an SQL clause runs.
 * For each host variable that has a standin and is not used as a table name, doPerform chooses the
 * even-SQL or the ordinary move template according to the standin's isEvenSql flag. The callbacks
 * then print the function alias, the source and standin names, and an optional overflow handler.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.ast.statements.StatementNode;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.template.sql.SqlMoveToTempTemplates;

import java.util.Iterator;

public class SqlMoveToTempGenerator 
	extends COBOLGenerator 
		implements 
			Action, 
			SqlMoveToTempTemplates.Interface
{
	SqlClause clause;
	Context context;
	COBOLWriter writer;
	SqlHostVariable hostVariable;
	
	public void doPerform(Object target, Object aContext) throws Exception
	{
		clause = (SqlClause) target;
		context = (Context) aContext;
		writer = context.getWriter();
		// A null clause generates nothing.
		if (clause == null)
			return;
		Iterator hostVariables = clause.getHostVariables().values().iterator();
		while (hostVariables.hasNext())
		{
			hostVariable = (SqlHostVariable) hostVariables.next();
			SqlTemporaryHostVariable standin = hostVariable.getTemporaryVariable();
			// Table-name host variables are skipped even when they have a standin.
			if (!hostVariable.isTableName() && standin != null)
			{	
				if (standin.isEvenSql())
					SqlMoveToTempTemplates.genMoveToEvenSqlStandin(this, writer);
				else
					SqlMoveToTempTemplates.genMoveToSqlStandin(this, writer);
			}
		}		
	}

	/**
	 * @see SqlMoveToTempTemplates.Interface#functionName()
	 */
	public void functionName()
		throws Exception
	{
		// The statement must be a StatementNode for this cast; the alias printed belongs to the
		// function that contains it.
		Function function = ((StatementNode) clause.getStatement()).getFunction();
		writer.print(context.getInfo(function).getAlias());
	}

	/**
	 * @see SqlMoveToTempTemplates.Interface#hostVariableName()
	 */
	public void hostVariableName()
		throws Exception
	{
		writer.print(hostVariable.getName());
	}

	/**
	 * @see SqlMoveToTempTemplates.Interface#overflowHandler()
	 */
	public void overflowHandler()
		throws Exception
	{
		// The overflow handler is only emitted when the numeric-overflow check option is on.
		if (context.getOptions().getCheckNumericOverflow())
			SqlMoveToTempTemplates.genOverflowHandler(this, writer);
	}

	/**
	 * @see SqlMoveToTempTemplates.Interface#validCobolName()
	 */
	public void validCobolName()
		throws Exception
	{
		// With a standin set and no like number, getCobolName returns the standin's COBOL name, so
		// this prints the target of the move.
		writer.print(hostVariable.getCobolName());
	}
}
