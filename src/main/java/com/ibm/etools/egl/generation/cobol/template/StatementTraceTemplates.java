/*
 * Emits code that traces a statement at run time. The trace string in the statement-trace request
 * block is cleared, filled piece by piece, then handed to EZEAPP-STATEMENT-TRACE.
 * genTraceStatement does the clearing and lets moveStatement emit the moves.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class StatementTraceTemplates {

public interface Interface	
{
	public void traceLine() throws Exception;
	public void nextColumn() throws Exception;
	public void length() throws Exception;
	public void moveStatement() throws Exception;
  
}

public static final void genInitializeTraceString( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("StatementTraceTemplates/genInitializeTraceString");
  buffer.print("MOVE SPACES TO TRACE-STRING OF EZERTS-STMTTR-REQUEST-BLOCK \n");
  buffer.print("");
 	buffer.popTemplateName();
}

/**
 * Each piece is placed with reference modification, so nextColumn 1 and length 40 write positions
 * 1 to 40 of TRACE-STRING.
 */
public static final void genMoveStringToRequestBlock( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("StatementTraceTemplates/genMoveStringToRequestBlock");
  buffer.print("MOVE\n\"");
  context.traceLine();
  buffer.print("\"\nTO TRACE-STRING OF EZERTS-STMTTR-REQUEST-BLOCK(");
  context.nextColumn();
  buffer.print(":");
  context.length();
  buffer.print(") \n");
  buffer.print("");
 	buffer.popTemplateName();
}

/**
 * Performs the section from ResourceCleanupTemplates.genStatementTrace, which does nothing unless
 * statement trace is on.
 */
public static final void genPerformTrace( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("StatementTraceTemplates/genPerformTrace");
  buffer.print("PERFORM EZEAPP-STATEMENT-TRACE\n");
  buffer.print("");
 	buffer.popTemplateName();
}

public static final void genTraceStatement( Interface context, COBOLWriter buffer ) throws Exception
{
	buffer.pushTemplateName("StatementTraceTemplates/genTraceStatement");
	// Clearing first keeps the tail of a longer earlier trace from showing after a shorter one.
	genInitializeTraceString(context, buffer); buffer.print("\n");
	context.moveStatement(); buffer.print("\n");
  buffer.popTemplateName();
}

  
}
