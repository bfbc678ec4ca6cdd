/*
 * Emits the COBOL that opens a cursor for a set statement. It closes any cursor the record still
 * holds, optionally builds and PREPAREs dynamic SQL, OPENs with a USING clause, checks the status,
 * and stores the cursor number and type in the record's EZECRS fields. genSqlSet drives that order
 * and leaves the variable parts to Interface callbacks. genHostTableNameDynamicSetup,
 * genDynamicBuildSetup and the two template-status tests supply dynamic-setup text, and both
 * dynamic setups end in genSqlPrepare. Each error branch jumps to <setPrefix>-<statementName>-ERR,
 * the label genErrorLabel prints.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class SqlSetTemplates{

	
	
	public static interface Interface {
		void cursorName() throws Exception ;
		void cursorNumber() throws Exception; 
		void cursorType() throws Exception;  
		void dynamicSqlSetup() throws Exception;
		void errorLabel() throws Exception;
		void hostVariableName() throws Exception;
		void hostVariableIdNumber() throws Exception;
		void moveSqlToTemps() throws Exception; 
		void programName() throws Exception; 
		void recordName( ) throws Exception; 
		void setPrefix( ) throws Exception;
		void setupClauses() throws Exception; 
		void sqlMoves( ) throws Exception; 
		void statementName( ) throws Exception; 
		void statementNumber( ) throws Exception; 
		void templateStatusTest() throws Exception; 
		void usingClause() throws Exception;
	}
	
	
	public static final void genSqlSet(Interface context, final COBOLWriter buffer) throws Exception {			
		buffer.pushTemplateName("SqlSetTemplates/genSqlSet");
		
		context.sqlMoves();
		
		buffer.print("\n"); 
		
		// A cursor still open for this record is closed first; only a hard error on that close
		// abandons the statement, since just HRD is tested after EZECLOSCU here.
		buffer.print("IF NOT EZECRS-"); 
		
		context.recordName( );
		
		buffer.print("-CLOS\n"); 
		
		buffer.print("  PERFORM EZECLOSCU-");
		
		context.recordName( ); 
		
		buffer.print("\n"); 
		
		buffer.print("  IF EZESTA-"); 
		
		context.recordName( );
		
		buffer.print("-HRD\n"); 
		
		buffer.print("    GO TO ");
		
		context.setPrefix( );
		
		buffer.print("-");
		
		context.statementName( ); 
		
		buffer.print("-ERR\n"); 
		
		buffer.print("  END-IF\n"); 
		
		buffer.print("END-IF\n"); 
		
		buffer.pushIndent("");
		context.dynamicSqlSetup();
		buffer.popIndent();
		
		
		
		context.moveSqlToTemps();
		
		buffer.print("\n"); 
		
		buffer.print("EXEC SQL\n"); 
		
		buffer.print("  OPEN "); 
		
		context.cursorName();
		
		buffer.print("\n"); 
		
		buffer.pushIndent("  ");
		context.usingClause();	
		buffer.popIndent();

		buffer.print("END-EXEC\n"); 
		
		buffer.print("MOVE \"OPEN\" TO EZERTS-SQL-COMMAND\n"); 
		
		buffer.print("PERFORM EZESQL-ERROR-ROUTINE\n"); 
		
		buffer.print("MOVE EZERTS-SQLERR-STATUS TO EZESTA-"); 
		
		context.recordName();
		
		buffer.print("-RC\n"); 
		
		// The OPEN check treats not-found as well as a hard error as failure, whereas the PREPARE
		// check in genSqlPrepare tests only HRD.
		buffer.print("IF EZESTA-"); 
		
		context.recordName();
		
		buffer.print("-HRD\n"); 
		
		buffer.print("  OR EZESTA-"); 
		
		context.recordName();
		
		buffer.print("-NRF\n"); 
		
		buffer.print("  GO TO ");
		
		context.setPrefix( );
		
		buffer.print("-");
		
		context.statementName( );
		
		buffer.print("-ERR\n"); 
		
		buffer.print("END-IF\n"); 
		
		// The ID and type are stored only after the OPEN passed its check; genPerformScan compares
		// against this ID before fetching.
		buffer.print("MOVE "); 
		
		context.cursorNumber();
		
		buffer.print(" TO EZECRS-"); 
		
		context.recordName();
		
		buffer.print("-ID\n"); 
		
		buffer.print("MOVE \""); 
		
		context.cursorType();
		
		buffer.print("\" TO EZECRS-"); 
		
		context.recordName();
		
		// The period after -TYP closes the sentence so the error paragraph label from errorLabel
		// can follow.
		buffer.print("-TYP.\n"); 
		
		buffer.pushIndent("");
		context.errorLabel();
		buffer.popIndent();
		
		buffer.popTemplateName();
	}
	
	
	
	public static final void genHostTableNameDynamicSetup(Interface context, final COBOLWriter buffer) throws Exception {			
		buffer.pushTemplateName("SqlSetTemplates/genHostTableNameDynamicSetup");
		
		// Resets every prepared statement first when EZEPRP-PREP-DESTROYED is set; the template
		// status test that follows is true only if a host variable differs from its
		// EZETPL-<statement>-V<n> copy.
		buffer.print("IF EZEPRP-PREP-DESTROYED\n"); 
		
		buffer.print("   PERFORM EZEPRP-RESET-ALL-PREPARES\n"); 
		
		buffer.print("END-IF\n"); 
		
		buffer.pushIndent("");
		context.templateStatusTest();
		buffer.popIndent();	
		
		
		
		buffer.print("  SET EZEPRP-"); 
		
		context.statementName();
		
		buffer.print("-NEED TO TRUE\n"); 
		
		buffer.pushIndent("  ");
		context.setupClauses();
		buffer.popIndent();
		
		
		
		buffer.print("END-IF\n"); 
		
		// The PREPARE is emitted only under the NEED condition that the preceding IF set while
		// rebuilding the clauses, and SKIP is set to true after it.
		buffer.print("IF EZEPRP-"); 
		
		context.statementName();
		
		buffer.print("-NEED\n"); 
		
		buffer.print("  "); 
		
		genSqlPrepare(context, buffer);
		buffer.print(" \n"); 

		buffer.print("  SET EZEPRP-"); 
		
		context.statementName();
		
		buffer.print("-SKIP TO TRUE\n"); 
		
		buffer.print("END-IF\n"); 
		
		buffer.print("");
		
		buffer.popTemplateName();
	}
	
	
	
	public static final void genDynamicBuildSetup(Interface context, final COBOLWriter buffer) throws Exception {			
		buffer.pushTemplateName("SqlSetTemplates/genDynamicBuildSetup");
		
		// Unlike genHostTableNameDynamicSetup, this form has no status test: it rebuilds the
		// clauses and prepares unconditionally.
		context.setupClauses();
		
		buffer.print("\n"); 
		
		genSqlPrepare(context, buffer);
		
		buffer.print("\n"); 
		
		buffer.popTemplateName();
	}
	
	
	public static final void genInitialTemplateStatusTest(Interface context, final COBOLWriter buffer) throws Exception {			
		buffer.pushTemplateName("SqlSetTemplates/genInitialTemplateStatusTest");
		
		// Opens an IF comparing one host variable with its template copy; genTemplateStatusTest
		// continues it with OR lines, and genHostTableNameDynamicSetup prints the END-IF after the
		// setup clauses.
		buffer.print("IF "); 
		
		context.hostVariableName();
		
		buffer.print(" NOT =\n"); 
		
		buffer.print("  EZETPL-"); 
		
		context.statementName();
		
		buffer.print("-V"); 
		
		context.hostVariableIdNumber();
		
		buffer.print("\n"); 
		
		buffer.popTemplateName();
	}
	
	
	public static final void genTemplateStatusTest(Interface context, final COBOLWriter buffer) throws Exception {			
		buffer.pushTemplateName("SqlSetTemplates/genTemplateStatusTest");
		
		buffer.print("  OR "); 
		
		context.hostVariableName();
		
		buffer.print(" NOT =\n"); 
		
		buffer.print("    EZETPL-"); 
		
		context.statementName();
		
		buffer.print("-V"); 
		
		context.hostVariableIdNumber();
		
		buffer.print("\n"); 
		
		buffer.popTemplateName();
	}
	
	
	public static final void genSqlPrepare(Interface context, final COBOLWriter buffer) throws Exception {			
		buffer.pushTemplateName("SqlSetTemplates/genSqlPrepare");
		
		buffer.print("EXEC SQL\n"); 
		
		// The prepared name is EZEST followed directly by the program name and then the statement
		// number, with no separator; for example, a program name ABC and statement number 7 give
		// EZESTABC7.
		buffer.print("  PREPARE EZEST"); 
		
		context.programName();
		
		context.statementNumber(); 
		
		buffer.print("\n"); 
		
		buffer.print("  FROM :EZETPL-"); 
		
		context.statementName();
		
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
		
		buffer.print("  GO TO ");
		
		context.setPrefix( );
		
		buffer.print("-");
		
		context.statementName( ); 
		
		buffer.print("-ERR\n"); 
		
		buffer.print("END-IF\n"); 
		
		buffer.print("");
		
		buffer.popTemplateName();
	}
	
	
	public static final void genErrorLabel(Interface context, final COBOLWriter buffer) throws Exception {			
		buffer.pushTemplateName("SqlSetTemplates/genErrorLabel");
		
		// Must produce the same text as the GO TO targets built in genSqlSet and genSqlPrepare.
		context.setPrefix( );
		
		buffer.print("-"); 
		
		context.statementName( );
		
		buffer.print("-ERR.\n"); 
		
		buffer.print("");
		
		buffer.popTemplateName();
	}
	
}
