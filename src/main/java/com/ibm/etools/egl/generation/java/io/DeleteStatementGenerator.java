/*
 * Writes the Java code for an EGL delete statement. perform chooses the SQL or the plain template,
 * and the template receives this object for the execution mode, I/O option, variable counts and
 * statement text. The statement text is written as a Java string concatenation built from the
 * delete clause tokens. It is closed by a positioned WHERE clause whose form depends on the
 * configured database.
 */
package com.ibm.etools.egl.generation.java.io;

import com.ibm.etools.egl.compiler.ast.SQLTableDeclaration;
import com.ibm.etools.egl.compiler.ast.statements.DeleteStatement;
import com.ibm.etools.egl.compiler.parts.SQLRecord;
import com.ibm.etools.egl.compiler.sql.ItemNameToken;
import com.ibm.etools.egl.compiler.sql.Token;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.info.DataStructureInfo;
import com.ibm.etools.egl.generation.java.io.templates.DeleteStatementTemplates;
import com.ibm.etools.egl.generation.java.io.templates.SqlStatementTemplates;

/**
 * Generator for EGL DELETE statements.
 */
public class DeleteStatementGenerator
	extends SqlStatementGenerator
	implements Action, DeleteStatementTemplates.Interface
{ 
  /**
   * String tokens are copied into literals, table-name host variable tokens become the item's
   * qualified alias converted with toString, and any other token becomes a ? placeholder. For a
   * string token DELETE FROM T followed by one plain host variable, the output is " DELETE FROM T"
   * + " ? " followed by the WHERE text.
   */
  public void dynamicSqlStatement() throws Exception
  { 
  	Token[] tokens = getSqlStatement();

    if (tokens != null && tokens.length > 0)
    {
      for (int i = 0; i < tokens.length; i++)
      {
        if (i != 0)
        {
          out.print(" + ");
        }
        if (tokens[i].isStringToken())
        {
  	      out.println("\" " + tokens[i].string + "\" ");
        }
        else if (tokens[i].isTableNameHostVariableToken() || executionTimeStmtBuild())
        {
          Action subscriptGenerator = super.context.getFactory().getAction("DATA_ITEM_SUBSCRIPT_GENERATOR");
          // The token is cast to ItemNameToken, and the subscript generator then writes its output
          // for the item reference between the toString parentheses on the same writer.
          out.print(((DataItemInfo)super.context.getInfo(((ItemNameToken)tokens[i]).getItemBinding())).getQualifiedAlias() + ".toString( ");
          subscriptGenerator.perform(((ItemNameToken)tokens[i]).getItemRef(), super.context);
          out.println(" )");
        }
        else
        {
        	out.println("\" ? \" ");
        }
      }
      whereClause();
    }
    else
    {
        // With no tokens, only an empty string literal and a semicolon are written, and no WHERE
        // clause is added.
        out.print("\"\";");
    }
  }

  public void executionMode() throws Exception
  {
    SQLTableDeclaration[]  sqlTables = ((SQLRecord) super.statement.getRecordBinding()).getSQLTables();
    
    // Only the first table is checked, so the record must have at least one. A name starting with
    // a colon selects the host variable table name option; otherwise the default optimization is
    // written.
    if (sqlTables[0].getTableName().startsWith(":"))
    {
       SqlStatementTemplates.genHostVarTableName(this, out);   // key word host variable
    }  
    else
    {
       SqlStatementTemplates.genDefaultOptimization(this, out);
    }
    // The comma separates this option from whatever the template writes next.
    out.print(", ");
  }

  public boolean executionTimeStmtBuild() throws Exception
  {
    return false;
  }
  
  /**
   * The statement text comes from the delete clause tokens alone, and whereClause supplies the row
   * condition.
   */
  public Token[] getSqlStatement() throws Exception
  {
  	return ((DeleteStatement)super.statement).getDeleteClause();
  }

  public void ioOption() throws Exception
  {
  	SqlStatementTemplates.genDeleteOption(this, out);
  }

  /**
   * Delete writes 0 for both the input and the output variable counts.
   */
  public void numberOfInputVars() throws Exception
  {
  	out.print("0");
  }

  public void numberOfOutputVars() throws Exception
  {
  	out.print("0");
  }

  public void perform(Object target, Object newContext)
  	throws Exception
  {
  	super.statement = (DeleteStatement)target;
  	super.context = (Context)newContext;
    out = super.context.getWriter();
    if ((super.statement).getRecordBinding().isSQLRecord())
    {
    	super.setSQLMapInfo();
    	DeleteStatementTemplates.genSqlDeleteStatement(this, out);
    }
    else
    {
    	super.setMapInfo();
    	DeleteStatementTemplates.genDeleteStatement(this, out);
    }
  }

  /**
   * Same layout as dynamicSqlStatement, but every non-string token, host variables included,
   * becomes a ? placeholder.
   */
  public void staticSqlStatement() throws Exception
  { 
  	Token[] tokens = getSqlStatement();

    if (tokens != null && tokens.length > 0)
    {
      for (int i = 0; i < tokens.length; i++)
      {
        if (i != 0)
        {
          out.print(" + ");
        }
        if (tokens[i].isStringToken())
        {
  	      out.println("\" " + tokens[i].string + "\" ");
        }
        else
        {
        	out.println("\" ? \" ");
        }
      }
      whereClause();
    }
    else
    {
        out.print("\"\";");
    }
  }

  /**
   * The database name must equal ORACLE exactly, case included, to get the ROWID form, which
   * compares ROWID with the record's getRowId value. Any other value gets WHERE CURRENT OF with
   * the record's cursor name. This method writes the closing semicolon, so it must be the last
   * piece of the text.
   */
  public void whereClause() throws Exception
  {
  	if (super.context.getOptions().getDbms().equals("ORACLE"))
    {
	    out.println(" + \"WHERE ROWID = '\"");
    	 out.println(" + " + ((DataStructureInfo)super.context.getInfo(super.statement.getRecordBinding())).getAlias() + ".getRowId( null ) + \"'\";");
    }
    else
    {
    	out.println(" + \"WHERE CURRENT OF \"");
    	out.println(" + " + ((DataStructureInfo)super.context.getInfo(super.statement.getRecordBinding())).getAlias() + ".getCursorName( null );");
    }
  }
}
