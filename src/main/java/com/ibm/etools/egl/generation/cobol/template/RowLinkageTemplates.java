/*
 * Emits linkage-section lines for a table row: a level number and row name with optional clauses,
 * then a REDEFINES entry over that row. genRowLinkage drives the pair through the
 * additionalClauses and redefineClause callbacks, which decide what goes in each slot.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class RowLinkageTemplates
{
public interface Interface	
{
	public void additionalClauses() throws Exception;
	public void redefineClause() throws Exception;
	public void levelName() throws Exception;
	public void tableRowName() throws Exception;
	public void clauses() throws Exception;
	public void redefName() throws Exception;
	             
}

/**
 * With level 05, row ROW and clauses PIC X(10), the line reads "05  ROW PIC X(10)." and ends with
 * the period that closes the entry.
 */
public static final void genNeedsAdditionalClauses( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("RowLinkageTemplates/genNeedsAdditionalClauses");
  context.levelName();
  buffer.print("  ");
  context.tableRowName();
  buffer.print(" ");
  context.clauses();
  buffer.print(".\n");
  buffer.print("");
 	buffer.popTemplateName();
}

public static final void genNoAdditionalClauses( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("RowLinkageTemplates/genNoAdditionalClauses");
  context.levelName();
  buffer.print("  ");
  context.tableRowName();
  buffer.print(".\n");
  buffer.print("");
 	buffer.popTemplateName();
}

/**
 * Produces "level  redefName REDEFINES tableRowName.", so the new name overlays the storage of the
 * row named by tableRowName.
 */
public static final void genRedefineClause( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("RowLinkageTemplates/genRedefineClause");
  context.levelName();
  buffer.print("  ");
  context.redefName();
  buffer.print(" REDEFINES ");
  context.tableRowName();
  buffer.print(".\n");
  buffer.print("");
 	buffer.popTemplateName();
}

/**
 * Additional clauses come first, so the row entry exists before the redefining entry names it.
 */
public static final void genRowLinkage( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("RowLinkageTemplates/genRowLinkage");
  context.additionalClauses();
  buffer.print("\n");
  context.redefineClause();
  buffer.print("\n");
  buffer.popTemplateName();
}




	  
}
