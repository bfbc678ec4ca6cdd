/*
 * Writes the Java code for an EGL add statement. perform stores the statement, context and writer,
 * and then runs an add template that receives this object through the template's callback
 * interface, for pieces such as the I/O option and the output variable count.
 */
package com.ibm.etools.egl.generation.java.io;

import com.ibm.etools.egl.compiler.ast.statements.AddStatement;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.io.templates.AddStatementTemplates;
import com.ibm.etools.egl.generation.java.io.templates.SqlStatementTemplates;

public class AddStatementGenerator extends SqlStatementGenerator implements Action, AddStatementTemplates.Interface
{
  /**
   * Always false, so an add statement is never marked for execution-time statement building.
   */
  public boolean executionTimeStmtBuild() throws Exception
  {
  	return false;
  }

  public void ioOption() throws Exception
  {
  	SqlStatementTemplates.genAddOption(this, out);
  }
  public void numberOfOutputVars() throws Exception
  {
  	out.print("0");
  }
  /**
   * The statement, context and writer must be set first, because the callbacks write to out and
   * read the inherited fields. SQL records use the SQL map info and template, and all other
   * records use the plain ones.
   */
  public void perform(Object target, Object newContext)  throws Exception
  {
  	super.statement = (AddStatement)target;
  	super.context = (Context)newContext;
    out = super.context.getWriter();
    if ((super.statement).getRecordBinding().isSQLRecord())
    {
    	super.setSQLMapInfo();
    	AddStatementTemplates.genSqlAddStatement(this, out);
    }
    else
    {
    	super.setMapInfo();
    	AddStatementTemplates.genAddStatement(this, out);
    }
  }

}
