/*
 * Emits the COBOL for a scan: a FETCH against a cursor that an earlier set or update statement
 * opened. Fixed text goes to a COBOLWriter, and an Interface callback supplies each name and
 * nested piece. genSqlScan fixes the order: a set test whose IF lists cursor numbers, a terminate
 * block for when none matches, END-IF, the guarded FETCH from genPerformScan, then CONTINUE. and
 * the error label. Every template pushes its name on entry and pops it as its last step, so pushes
 * and pops stay balanced across nested calls.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class SqlScanTemplates{

	
	/**
	 * Callbacks return nothing, so any text a callback contributes must be printed into the writer
	 * at the moment the template calls it; the call order in each gen method therefore fixes where
	 * that text lands.
	 */
	public static interface Interface {
		void cursorName() throws Exception;
		void cursorNumber() throws Exception;
		void performScan() throws Exception;
		void recordName(  ) throws Exception;  
		void scanErrorLabel() throws Exception;
		void sqlIndicatorCheck() throws Exception;
		void staticSqlClause() throws Exception;
		void statementName( ) throws Exception;
		void terminateTestForSet( ) throws Exception;
		void terminateWithError( ) throws Exception;
		void testForSet() throws Exception;
	}
	
	
	public static final void genInitialSetTest(Interface context, final COBOLWriter buffer) throws Exception {			
		buffer.pushTemplateName("SqlScanTemplates/genInitialSetTest");
		
		// Opens a condition that is true when the record's stored cursor ID differs from this
		// cursor number; genTestForSet appends AND lines for further numbers, and
		// genTerminateTestForSet prints the closing END-IF.
		buffer.print("IF EZECRS-"); 
		
		context.recordName();
		
		buffer.print("-ID NOT = "); 
		
		context.cursorNumber();
		
		buffer.print("\n"); 
		
		buffer.popTemplateName();
	}
	
	public static final void genPerformScan(Interface context, final COBOLWriter buffer) throws Exception {			
		buffer.pushTemplateName("SqlScanTemplates/genPerformScan");
		
		// Only the cursor whose number equals EZECRS-<record>-ID is fetched; genSqlSet and
		// genSqlUpdate store that ID after their OPEN passes its status check.
		buffer.print("IF EZECRS-"); 
		
		context.recordName();
		
		buffer.print("-ID = "); 
		
		context.cursorNumber();
		
		buffer.print("\n"); 
		
		buffer.print("  EXEC SQL\n"); 
		
		buffer.print("    FETCH "); 
		
		context.cursorName();
		
		buffer.print("\n"); 
		
		buffer.pushIndent("      ");
		context.staticSqlClause();
		buffer.popIndent();
		
		buffer.print("  END-EXEC\n"); 
		
		buffer.print("  MOVE \"FETCH\" TO EZERTS-SQL-COMMAND\n"); 
		
		buffer.print("  PERFORM EZESQL-ERROR-ROUTINE\n"); 
		
		buffer.print("  MOVE EZERTS-SQLERR-STATUS TO EZESTA-"); 
		
		context.recordName();
		
		buffer.print("-RC\n"); 
		
		buffer.print("  IF EZESTA-"); 
		
		context.recordName();
		
		buffer.print("-HRD OR\n"); 
		
		buffer.print("     EZESTA-"); 
		
		context.recordName();
		
		buffer.print("-NRF\n"); 
		
		buffer.print("    PERFORM EZECLOSCU-"); 
		
		context.recordName();
		
		buffer.print("\n"); 
		
		// Jumps to the label that genScanErrorLabel prints, so both must build
		// EZESCAN-<statement>-ERR the same way.
		buffer.print("    GO TO EZESCAN-"); 
		
		context.statementName();
		
		buffer.print("-ERR\n"); 
		
		buffer.print("  END-IF\n"); 
		
		buffer.pushIndent("  ");
		context.sqlIndicatorCheck();
		buffer.popIndent();
		
		buffer.print("END-IF\n"); 
		
		buffer.print("");
		
		buffer.popTemplateName();
	}
	
	
	public static final void genScanErrorLabel(Interface context, final COBOLWriter buffer) throws Exception {			
		buffer.pushTemplateName("SqlScanTemplates/genScanErrorLabel");
		
		buffer.print("EZESCAN-"); 
		
		context.statementName();
		
		buffer.print("-ERR.\n"); 
		
		buffer.print("");
		
		buffer.popTemplateName();
	}	
	
	
	public static final void genSqlScan(Interface context, final COBOLWriter buffer) throws Exception {			
		buffer.pushTemplateName("SqlScanTemplates/genSqlScan");
		
		context.testForSet(); 
		
		buffer.print("\n"); 
		
		
		context.terminateWithError();
		
		buffer.print("\n"); 
		
		context.terminateTestForSet();
		
		buffer.print("\n"); 
		
		context.performScan();
		
		buffer.print("\n"); 
		// The period ends the COBOL sentence so the paragraph label from scanErrorLabel can start
		// on the next line.
		buffer.print("CONTINUE.\n");; 
		
		buffer.pushIndent("");
		context.scanErrorLabel();
		buffer.popIndent();
		
		buffer.popTemplateName();
	}
	
	
	
	public static final void genTerminateTestForSet(Interface context, final COBOLWriter buffer) throws Exception {			
		buffer.pushTemplateName("SqlScanTemplates/genTerminateTestForSet");
		
		buffer.print("END-IF\n"); 
		
		buffer.print("");
		
		buffer.popTemplateName();
	}
	
	
	public static final void genTerminateWithError(Interface context, final COBOLWriter buffer) throws Exception {			
		buffer.pushTemplateName("SqlScanTemplates/genTerminateWithError");
		
		buffer.print("MOVE 0086 TO EZERTS-ERROR-NUM\n"); 
		
		buffer.print("CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n"); 
		
		buffer.print("                      EZERTS-ERROR-REQUEST-BLOCK\n"); 
		
		buffer.print("GO TO EZETERMINATE\n"); 
		
		buffer.print("");
		
		buffer.popTemplateName();
	}
	
	
	
	public static final void genTestForSet(Interface context, final COBOLWriter buffer) throws Exception {			
		buffer.pushTemplateName("SqlScanTemplates/genTestForSet");
		
		buffer.print("  AND EZECRS-"); 
		
		context.recordName();
		
		buffer.print("-ID NOT = "); 
		
		context.cursorNumber();
		
		buffer.print("\n"); 
		
		buffer.popTemplateName();
	}
	
}
