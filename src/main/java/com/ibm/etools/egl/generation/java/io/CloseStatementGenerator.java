/*
 * Writes the code for an EGL close statement by setting the inherited statement, context and
 * writer and then running the close template against this object.
 */
package com.ibm.etools.egl.generation.java.io;

import com.ibm.etools.egl.compiler.ast.statements.CloseStatement;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.io.templates.CloseStatementTemplates;

/**
 * Generator for EGL CLOSE statements.
 */
public class CloseStatementGenerator
	extends SqlStatementGenerator
	implements Action, CloseStatementTemplates.Interface
{ 
  /**
   * No SQL record check is made here; the plain map info is set for every record.
   */
  public void perform(Object target, Object newContext) throws Exception
  {
  	super.statement = (CloseStatement)target;
  	super.context = (Context)newContext;
    out = super.context.getWriter();
    super.setMapInfo();
    CloseStatementTemplates.genCloseStatement(this, out);
  }

}
