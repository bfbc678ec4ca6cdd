/*
 * Generates moves into the EZELIKE slots for one SQL I/O statement. doPerform reads the
 * statement's clause list from its SqlIoStatementInfo, visits every host variable of every clause,
 * and for each one whose like number is non-zero calls SqlLikeMoveTemplates.genHostLikeMove with
 * this generator. The template callbacks below print the source name, the like number and a type
 * letter taken from the current hostVariable field.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.SqlIoStatementInfo;
import com.ibm.etools.egl.generation.cobol.template.sql.SqlLikeMoveTemplates;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

public class SqlLikeMoveGenerator extends COBOLGenerator implements Action, CobolConstants,SqlLikeMoveTemplates.Interface
{
	IoStatement statement;
	Context context;
	COBOLWriter writer;
	SqlHostVariable hostVariable;
	SqlIoStatementInfo statementInfo;
	public void doPerform(Object target, Object aContext) throws Exception
	{
		statement = (IoStatement) target;
		context = (Context) aContext;
		writer = context.getWriter();
		statementInfo = (SqlIoStatementInfo) context.getInfo(statement);
		// The cast requires getSqlClauseList to return a LinkedList, otherwise a
		// ClassCastException is thrown.
		LinkedList clauses =(LinkedList) statementInfo.getSqlClauseList();
		ListIterator clauseIterator = clauses.listIterator();
		// Generate moves for like moves, if needed		
		while(clauseIterator.hasNext())
		{
			SqlClause clause = (SqlClause) clauseIterator.next();
			Iterator hostVariables = clause.getHostVariables().values().iterator();
			while(hostVariables.hasNext())
			{
				// A like number of zero is the field's default and means setLikeNumber was never
				// called for this variable, so it gets no move.
				hostVariable = (SqlHostVariable) hostVariables.next();
				//If like number has been set, generate a move
				if (hostVariable.getLikeNumber() != 0)
					SqlLikeMoveTemplates.genHostLikeMove(this,writer);
			}
		}
	}
	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlLikeMoveTemplates.Interface#hostVariableName()
	 */
	public void hostVariableName() throws Exception
	{
		writer.print(hostVariable.getName());
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlLikeMoveTemplates.Interface#likeNumber()
	 */
	public void likeNumber() throws Exception
	{
		// For example, like number 3 prints "3", which matches the EZELIKE-3 slot named by
		// getCobolName and getSqlName.
		writer.print( Integer.toString(hostVariable.getLikeNumber()));
	}

	/**
	 * @see com.ibm.etools.egl.generation.cobol.template.sql.SqlLikeMoveTemplates.Interface#typeCode()
	 */
	public void typeCode() throws Exception
	{
		// Type code 2 prints G; every other type code prints C.
		if (hostVariable.getDataItem().getType() == 2)
			writer.print("G");
		else
			writer.print("C");
	}

}
