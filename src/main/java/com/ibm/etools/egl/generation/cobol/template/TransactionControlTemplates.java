/*
 * Writes COBOL procedure text for a transaction commit or rollback request. Context callbacks fill
 * in the variable parts (names, numbers and a service suffix) between fixed text printed to the
 * COBOLWriter. Each generator brackets its output with a pushed and popped template name.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class TransactionControlTemplates {
public interface Interface {
	void functionBlockName() throws Exception;
	void stmtLineNumber() throws Exception;
	void applCheck() throws Exception;
	void ezereplyCheck() throws Exception;
	void comitRollbackCheck() throws Exception;
}
public static final void genEZEREPLYCheck(Interface context, COBOLWriter buffer) throws Exception {
	buffer.pushTemplateName("TransactionControlTemplates/genEZEREPLYCheck");
	// MOVE ZEROS TO EZERT8
	//
	buffer.print( "MOVE ZEROS TO EZERT8\n" );
	buffer.print(  "" );
	buffer.popTemplateName();
}
/**
 * Emits the procedure name and statement number moves, then the program move, then whatever
 * ezereplyCheck prints. It ends with the service call and a jump to EZETERMINATE when the run-time
 * sets its terminate condition.
 */
public static final void genTransactionControl(Interface context, COBOLWriter buffer) throws Exception {
	buffer.pushTemplateName("TransactionControlTemplates/genTransactionControl");
	// MOVE "functionBlockName" TO EZERTS-PRC-NAME
	// MOVE stmtLineNumber TO EZERTS-PRC-NUM
	// MOVE applCheck TO EZEPROGM
	//   ezereplyCheck
	// MOVE EZERTS-comitRollbackCheck TO EZERTS-SVCS-NUM
	// CALL "ELARSVCS" USING EZERTS-CONTROL-BLOCK
	//                       EZERTS-REQUEST-BLOCK
	// IF EZERTS-TERMINATE
	//   GO TO EZETERMINATE
	// END-IF
	//
	buffer.print( "MOVE \"" );
	context.functionBlockName();
	buffer.print( "\" TO EZERTS-PRC-NAME\n" );
	buffer.print( "MOVE " );
	context.stmtLineNumber();
	buffer.print( " TO EZERTS-PRC-NUM\n" );
	buffer.print( "MOVE " );
	context.applCheck();
	buffer.print( " TO EZEPROGM\n" );
	buffer.pushIndent( "" );
	context.ezereplyCheck();
	buffer.popIndent();
	// comitRollbackCheck completes the identifier after "EZERTS-" with no space between them, so
	// it must print only the name suffix.
	buffer.print( "MOVE EZERTS-" );
	context.comitRollbackCheck();
	buffer.print( " TO EZERTS-SVCS-NUM\n" );
	buffer.print( "CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n" );
	buffer.print( "                      EZERTS-REQUEST-BLOCK\n" );
	buffer.print( "IF EZERTS-TERMINATE\n" );
	buffer.print( "  GO TO EZETERMINATE\n" );
	buffer.print( "END-IF\n" );
	buffer.print(  "" );
	buffer.popTemplateName();
}
}
