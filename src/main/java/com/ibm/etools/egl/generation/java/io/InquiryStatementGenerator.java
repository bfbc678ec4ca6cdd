/*
 * Writes the Java code for an EGL inquiry statement, using the same perform pattern as the other
 * statement generators. Its statement text joins the select, from, where and order-by token arrays
 * into one array, and its execution mode can combine several options.
 */
package com.ibm.etools.egl.generation.java.io;

import com.ibm.etools.egl.compiler.ast.statements.InquiryStatement;
import com.ibm.etools.egl.compiler.sql.Token;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.io.templates.InquiryStatementTemplates;
import com.ibm.etools.egl.generation.java.io.templates.SqlStatementTemplates;

/**
 * Generator for EGL inquiry statements.
 */
public class InquiryStatementGenerator
	extends SqlStatementGenerator
	implements Action, InquiryStatementTemplates.Interface
{ 
  /**
   * Found options are joined with " | ": a host variable table name plus a single row select gives
   * the host variable option | the single row option, followed by a comma. When none applies, the
   * default optimization is written instead.
   */
  public void executionMode() throws Exception
  {
  	boolean optFound = false;

  	if (((SqlStatementGenerator) this).hasHostVarTableName()) 
  	{
  		SqlStatementTemplates.genHostVarTableName(this, out);
  		optFound = true;
  	}
  	if (((InquiryStatement) super.statement).hasExecutionTimeBuild())
  	{
  		if (optFound)
  		{
  			out.print(" | ");
  		}
  		SqlStatementTemplates.genExecutionTimeBuild(this, out);
  		optFound = true;
  	}
  	if (((InquiryStatement) super.statement).hasSingleRowSelect())
  	{
  		if (optFound)
  		{
  			out.print(" | ");
  		}
  		SqlStatementTemplates.genSingleRowSelection(this, out);
  		optFound = true;
	}
  	if (optFound == false)
  	{
  		SqlStatementTemplates.genDefaultOptimization(this, out);
   	}
  
  	out.print(", ");
  }

  /**
   * Reports the statement's own execution-time build flag, unlike add and delete, which always
   * answer false.
   */
  public boolean executionTimeStmtBuild() throws Exception
  {
    return ((InquiryStatement) super.statement).hasExecutionTimeBuild();
  }
  
  public Token[] getSqlStatement() throws Exception
  {
  	// Select and from must be non-null because their lengths are read directly; where and order-by
  	// may be null and then count as 0 tokens.
  	int selectClauseSize = ((InquiryStatement) super.statement).getSelectClause().length;
   	int fromClauseSize = ((InquiryStatement) super.statement).getFromClause().length;
   	int whereClauseSize = 0;
   	if (((InquiryStatement) super.statement).getWhereClause() != null)
   	{
   		whereClauseSize = ((InquiryStatement) super.statement).getWhereClause().length;
   	}
   	int orderByClauseSize = 0;
   	if (((InquiryStatement) super.statement).getOrderByClause() != null)
   		 orderByClauseSize = ((InquiryStatement) super.statement).getOrderByClause().length;

  	// With 3 select tokens, 2 from tokens, no where tokens and 1 order-by token, the array holds 6
  	// tokens and the order-by token lands at index 5.
  	int tokenSize = selectClauseSize + fromClauseSize + whereClauseSize + orderByClauseSize;
  	Token[] tokens = new Token[tokenSize];

  	int index = 0;

  	System.arraycopy(((InquiryStatement) super.statement).getSelectClause(), 0, tokens, index, selectClauseSize);
  	index = selectClauseSize;

  	System.arraycopy(((InquiryStatement) super.statement).getFromClause(), 0, tokens, index, fromClauseSize);
  	index = index + fromClauseSize;

  	if (whereClauseSize > 0) 
  	{
  		System.arraycopy(((InquiryStatement) super.statement).getWhereClause(), 0, tokens, index, whereClauseSize);
  		index = index + whereClauseSize;
  	}

  	// The index is not advanced after this copy because nothing follows the order-by clause.
  	if (orderByClauseSize > 0) 
  	{
  		System.arraycopy(
  			((InquiryStatement) super.statement).getOrderByClause(),
  			0,
  			tokens,
  			index,
  			orderByClauseSize);
  	}
  
  	return tokens;
  }
  
  public void ioOption() throws Exception
  {
  	SqlStatementTemplates.genInquiryOption(this, out);
  }

  /**
   * SQL records use the SQL map info and SQL inquiry template, and other records use the plain map
   * info and template.
   */
  public void perform(Object target, Object newContext)
  	throws Exception
  {
  	super.statement = (InquiryStatement)target;
  	super.context = (Context)newContext;
    out = super.context.getWriter();
    if ((super.statement).getRecordBinding().isSQLRecord())
    {
    	super.setSQLMapInfo();
    	InquiryStatementTemplates.genSqlInquiryStatement(this, out);
    }
    else
    {
    	super.setMapInfo();
    	InquiryStatementTemplates.genInquiryStatement(this, out);
    }
  }

}
