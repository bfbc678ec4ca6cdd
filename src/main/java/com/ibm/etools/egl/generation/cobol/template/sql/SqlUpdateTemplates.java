/*
 * Emits the COBOL for an update statement. It closes any open cursor of the record, runs the main
 * SQL logic (a static OPEN, or a dynamic PREPARE followed by the same OPEN), checks the OPEN
 * status, stores the cursor ID and type UPDT, FETCHes into the INTO clause, and checks the FETCH.
 * genSqlUpdate fixes that order through Interface callbacks, and genDynamicMainSqlLogic reuses
 * genStaticMainSqlLogic after its PREPARE. Every failure branch jumps to EZEUPD-<statement>-ERR,
 * which genUpdateErrorLabel prints.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class SqlUpdateTemplates{

	public static interface Interface {
		void cursorName() throws Exception;
		void cursorNumber() throws Exception;
		void moveToTemps() throws Exception;
		void dynamicSqlSetup() throws Exception;
		void recordName() throws Exception;
		void sqlLikeMoves() throws Exception;
		void mainSqlLogic() throws Exception;
		void sqlIndicatorCheck() throws Exception;
		void sqlStatementName() throws Exception;
		void staticIntoClause() throws Exception;
		void statementName() throws Exception;
		void updateErrorLabel() throws Exception;
	}

	
	
	
	public static final void genDynamicMainSqlLogic(Interface context, final COBOLWriter buffer) throws Exception {			
		buffer.pushTemplateName("SqlUpdateTemplates/genDynamicMainSqlLogic");
		
		// dynamicSqlSetup runs before the PREPARE, which reads its statement text from
		// EZETPL-<statement>.
		context.dynamicSqlSetup();
		
		buffer.print("\n"); 
		
		buffer.print("EXEC SQL\n"); 
		
		buffer.print("  PREPARE "); 
		
		context.sqlStatementName();
		
		buffer.print("\n"); 
		
		buffer.print("  FROM :EZETPL-"); 
		
		context.statementName( );
		
		buffer.print("\n"); 
		
		buffer.print("END-EXEC\n"); 
		
		buffer.print("MOVE \"PREPARE\" TO EZERTS-SQL-COMMAND\n"); 
		
		buffer.print("PERFORM EZESQL-ERROR-ROUTINE\n"); 
		
		buffer.print("MOVE EZERTS-SQLERR-STATUS TO EZESTA-"); 
		
		context.recordName();
		
		buffer.print("-RC\n"); 
		
		buffer.print("IF EZESTA-"); 
		
		context.recordName();
		
		buffer.print("-HRD\n"); 
		
		buffer.print("  GO TO EZEUPD-"); 
		
		context.statementName();
		
		buffer.print("-ERR\n"); 
		
		buffer.print("END-IF\n"); 
		
		buffer.pushIndent("");
		// After a successful PREPARE the same OPEN text as the static path follows, so both paths
		// share the OPEN status check that genSqlUpdate prints next.
		genStaticMainSqlLogic(context, buffer);
		buffer.popIndent();
		
		buffer.popTemplateName();
	}
	
	
	public static final void genSqlUpdate(Interface context, final COBOLWriter buffer) throws Exception {			
		buffer.pushTemplateName("SqlUpdateTemplates/genSqlUpdate");
		
		context.sqlLikeMoves();
		
		buffer.print("\n"); 
		
		buffer.print("IF NOT EZECRS-"); 
		
		context.recordName( );
		
		buffer.print("-CLOS\n"); 
		
		buffer.print("  PERFORM EZECLOSCU-"); 
		
		context.recordName();
		
		buffer.print("\n"); 
		
		buffer.print("  IF EZESTA-"); 
		
		context.recordName();
		
		buffer.print("-HRD\n"); 
		
		buffer.print("    GO TO EZEUPD-"); 
		
		context.statementName();
		
		buffer.print("-ERR\n"); 
		
		buffer.print("  END-IF\n"); 
		
		buffer.print("END-IF\n"); 
		
		buffer.pushIndent("");
		// The OPEN text from genStaticMainSqlLogic carries no status check; the lines after this
		// callback name the command OPEN and test its status.
		context.mainSqlLogic(); 
		buffer.popIndent();
		
		buffer.print("MOVE \"OPEN\" TO EZERTS-SQL-COMMAND\n"); 
		
		buffer.print("PERFORM EZESQL-ERROR-ROUTINE\n"); 
		
		buffer.print("MOVE EZERTS-SQLERR-STATUS TO EZESTA-"); 
		
		context.recordName();
		
		buffer.print("-RC\n"); 
		
		// A not-found status on OPEN also counts as failure, as in genSqlSet.
		buffer.print("IF EZESTA-"); 
		
		context.recordName();
		
		buffer.print("-HRD OR EZESTA-"); 
		
		context.recordName();
		
		buffer.print("-NRF\n"); 
		
		buffer.print("  GO TO EZEUPD-"); 
		
		context.statementName();
		
		buffer.print("-ERR\n"); 
		
		buffer.print("END-IF\n"); 
		
		buffer.print("MOVE "); 
		
		context.cursorNumber();
		
		buffer.print(" TO EZECRS-"); 
		
		context.recordName();
		
		buffer.print("-ID\n"); 
		
		// The type is the literal UPDT rather than a callback, unlike genSqlSet, which takes it
		// from cursorType.
		buffer.print("MOVE \"UPDT\" TO EZECRS-"); 
		
		context.recordName();
		
		buffer.print("-TYP\n"); 
		
		buffer.print("EXEC SQL\n"); 
		
		buffer.print("  FETCH "); 
		
		context.cursorName();
		
		buffer.print("\n"); 
		
		buffer.pushIndent("  ");
		context.staticIntoClause(); 
		buffer.popIndent();
		
		buffer.print("END-EXEC\n"); 
		
		buffer.print("MOVE \"FETCH\" TO EZERTS-SQL-COMMAND\n"); 
		
		buffer.print("PERFORM EZESQL-ERROR-ROUTINE\n"); 
		
		buffer.print("MOVE EZERTS-SQLERR-STATUS TO EZESTA-"); 
		
		context.recordName();
		
		buffer.print("-RC\n"); 
		
		buffer.print("IF EZESTA-"); 
		
		context.recordName();
		
		buffer.print("-HRD OR EZESTA-"); 
		
		context.recordName();
		
		buffer.print("-NRF\n"); 
		
		// A failed FETCH closes the cursor before leaving; the OPEN failure branch above jumps
		// without closing.
		buffer.print("  PERFORM EZECLOSCU-"); 
		
		context.recordName();
		
		buffer.print("\n"); 
		
		buffer.print("  GO TO EZEUPD-"); 
		
		context.statementName();
		
		buffer.print("-ERR\n"); 
		
		buffer.print("END-IF\n"); 
		
		buffer.pushIndent("");
		context.sqlIndicatorCheck(); 
		buffer.popIndent();
		
		// The period ends the sentence so the label from updateErrorLabel starts a new paragraph.
		buffer.print("CONTINUE.\n");; 
		
		buffer.pushIndent("");
		context.updateErrorLabel();
		buffer.popIndent();
		
		buffer.popTemplateName();
	}
	
	
	
	public static final void genStaticMainSqlLogic(Interface context, final COBOLWriter buffer) throws Exception {			
		buffer.pushTemplateName("SqlUpdateTemplates/genStaticMainSqlLogic");
		
		context.moveToTemps();
		
		buffer.print("\n"); 
		
		buffer.print("EXEC SQL\n"); 
		
		buffer.print("  OPEN "); 
		
		context.cursorName();
		
		buffer.print("\n"); 
		
		buffer.print("END-EXEC\n"); 
		
		buffer.print("");
		
		buffer.popTemplateName();
	}
	
	
	
	public static final void genUpdateErrorLabel(Interface context, final COBOLWriter buffer) throws Exception {			
		buffer.pushTemplateName("SqlUpdateTemplates/genUpdateErrorLabel");
		
		// Must produce the same text as every GO TO EZEUPD-<statement>-ERR target in this class.
		buffer.print("EZEUPD-"); 
		
		context.statementName();
		
		buffer.print("-ERR.\n"); 
		
		buffer.print("");
		
		buffer.popTemplateName();
	}
	
}
