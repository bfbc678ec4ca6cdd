/*
 * Generates the COBOL PROCEDURE DIVISION as text. Static methods write fixed COBOL lines to a
 * COBOLWriter and call back into an Interface implementation wherever the output varies.
 * genProcedureDivision fixes the order of the whole division: an entry section, traceback setup,
 * the SQL logic, the main function, a fallthrough guard, the user functions, a long run of support
 * routines, and finally END PROGRAM. The other methods each emit one section. Every method pushes
 * a template name on entry and pops it at the end, with no finally block, so an exception from a
 * callback leaves that name pushed.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class ProcedureDivisionTemplates {
	/**
	 * The callbacks take no arguments and return nothing, so an implementation must already hold
	 * the writer and program state it needs. Each callback writes its fragment at the exact point
	 * where a template calls it. Any Exception it throws propagates out of the calling template.
	 */
	public static interface Interface {
		void blankLine() throws Exception;
		void parameterList() throws Exception;
		void programName() throws Exception;
		void controlSection() throws Exception;
		void applicationIdentification() throws Exception;
		void userFunctions() throws Exception;
		void tracebackSetup() throws Exception;
		void terminationLogic() throws Exception;
		void overflowRoutines() throws Exception;
		void tableHandlingRoutines() throws Exception;
		void initializeStorage() throws Exception;
		void refreshStorage() throws Exception;
		void externalInitialization() throws Exception;
		void controlApplication() throws Exception;
		void reportErrors() throws Exception;
		void receiveCommareaParms() throws Exception;
		void mqInitializationRoutines() throws Exception;
		void resourceCleanup() throws Exception;
		void sqlLogicSection() throws Exception;
		void mainFunction() throws Exception;
		void functions() throws Exception;
		void mainFunctionStatements() throws Exception;
		void functionStackRoutines() throws Exception;
		void closeCursorSection() throws Exception;
		void resetPrepSwitchSection() throws Exception;
		void timeDateRoutines() throws Exception;
		void sqlIoSections() throws Exception;
		void sqlErrorChecking() throws Exception;
		void tracebackLogic() throws Exception;
		void traceback() throws Exception;
		void ioProcedures() throws Exception;
		void nativeFileOpen() throws Exception;
		void nativeFileClose() throws Exception;
		void setEmptyRoutines() throws Exception;
		void cicsQueueOpenRoutine() throws Exception;
		void cicsQueueCloseRoutine() throws Exception;
		void callErrorRoutine() throws Exception;
		void traceSubprogram() throws Exception;
	}
	
	/**
	 * Emits a fixed EZECALL-ERROR section, with no callbacks. It stores error number 0031 and
	 * calls ELARSVCS with the control block, the error request block and EZEPROGM, then falls into
	 * its EXIT paragraph.
	 */
	public static final void genCallErrorRoutine(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("ProcedureDivisionTemplates/genCallErrorRoutine");
		buffer.print("EZECALL-ERROR SECTION.\n    MOVE 0031 TO EZERTS-ERROR-NUM\n    CALL \"ELARSVCS\" USING " +
				" EZERTS-CONTROL-BLOCK\n                           EZERTS-ERROR-REQUEST-BLOCK\n                 " +
				"          EZEPROGM.\nEZECALL-ERROR-EXIT.\n    EXIT.\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	
	/**
	 * Sets EZEOVERS to 1. If either EZEOVER-DEFAULT or EZEOVER-TERMINATE holds, it reports error
	 * 0026 and jumps to EZETERMINATE. This is broader than genEzeoverRoutine, which stops only
	 * under EZEOVER-TERMINATE.
	 */
	public static final void genEzeoverMaxValueRoutine(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("ProcedureDivisionTemplates/genEzeoverMaxValueRoutine");
		buffer.print("EZEOVER-MAX-VALUE-ROUTINE SECTION.\n    MOVE 1 TO EZEOVERS\n    IF EZEOVER-DEFAULT\n     " +
				" OR EZEOVER-TERMINATE\n      MOVE 0026 TO EZERTS-ERROR-NUM\n     " +
				" CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                            " +
				"EZERTS-ERROR-REQUEST-BLOCK\n      GO TO EZETERMINATE\n    END-IF" +
				".\nEZEOVER-MAX-VALUE-ROUTINE-X.\n    EXIT.       \n");
		buffer.print("");
		context.blankLine();
		buffer.print("    \n");
		buffer.print("");
		buffer.popTemplateName();
	}
	
	/**
	 * Stops with error 0009 only when EZEOVER-TERMINATE holds. In every other case it just sets
	 * EZEOVERS to 1 and falls through to the EXIT paragraph.
	 */
	public static final void genEzeoverRoutine(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("ProcedureDivisionTemplates/genEzeoverRoutine");
		buffer.print("EZEOVER-ROUTINE SECTION.\n    MOVE 1 TO EZEOVERS\n    IF EZEOVER-TERMINATE\n    " +
				"  MOVE 0009 TO EZERTS-ERROR-NUM\n      CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n    " +
				"                        EZERTS-ERROR-REQUEST-BLOCK\n      GO TO EZETERMINATE\n    END-IF.\n" +
				"EZEOVER-ROUTINE-X.\n    EXIT.\n");
		buffer.print("");
		context.blankLine();
		buffer.print(" \n");
		buffer.print("");
		buffer.popTemplateName();
	}
	
	public static final void genMainFunction(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("ProcedureDivisionTemplates/genMainFunction");
		// programName is written between the quotes of a MOVE literal. It must therefore write the
		// bare name, with no quotes and no newline, because the closing quote follows it directly.
		buffer.print("EZEMAIN-FUNCTION SECTION.\n    MOVE \"");
		context.programName();
		buffer.print("\" TO EZERTS-PRC-NAME\n");
		// The main statements get a four-space indent. The push/pop pair keeps that indent from
		// applying to the EZEMAIN-FUNCTION-X label that follows.
		buffer.pushIndent("    ");
		context.mainFunctionStatements();
		buffer.popIndent();
		buffer.print("EZEMAIN-FUNCTION-X.\n");
		// The traceback check sits in the exit paragraph, before EXIT. With genTraceback's text
		// this becomes a jump to EZETRACEBACK whenever EZETRACEBACK-PTR is greater than zero.
		buffer.pushIndent("    ");
		context.traceback();
		buffer.popIndent();
		buffer.print("    EXIT.\n");
		buffer.print("");
		context.blankLine();
		buffer.print("    \n");
		buffer.print("");
		buffer.popTemplateName();
	}
	
	public static final void genProcedureDivision(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("ProcedureDivisionTemplates/genProcedureDivision");
		// parameterList is printed directly after "PROCEDURE DIVISION" with no separator. It must
		// supply its own leading space, or write nothing, before the period.
		buffer.print("PROCEDURE DIVISION");
		context.parameterList();
		buffer.print(".\n");
		buffer.pushIndent("");
		context.blankLine();
		buffer.popIndent();
		// The first section performs EZECONTROL and then issues GOBACK. Because of this, execution
		// entering at the top never runs straight on into the sections after it.
		buffer.print("EZEMAIN-PROCESS SECTION.\n    PERFORM EZECONTROL\n    GOBACK.\n");
		buffer.pushIndent("");
		context.blankLine();
		buffer.popIndent();
		buffer.print("EZEBEGIN-PROCESSES SECTION.\n    CONTINUE.\n");
		buffer.pushIndent("");
		context.tracebackSetup();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.sqlLogicSection();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.mainFunction();
		buffer.popIndent();
		// EZESTRUCTURE-FALLTHRU follows the main function section. If control drops off the end of
		// EZEMAIN-FUNCTION, it is sent to EZETERMINATE instead of into the user functions.
		buffer.print("\nEZESTRUCTURE-FALLTHRU SECTION." +
						"\n    GO TO EZETERMINATE.\nEZESTRUCTURE-FALLTHRU-X.\n    EXIT.\n");
		buffer.pushIndent("");
		context.blankLine();
		buffer.popIndent();
		// functions is the one callback here that is not wrapped in an indent push/pop pair.
		context.functions();
		buffer.print("\n\n");
		buffer.pushIndent("");
		context.ioProcedures();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.nativeFileOpen();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.nativeFileClose();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.mqInitializationRoutines();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.functionStackRoutines();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.sqlErrorChecking();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.cicsQueueOpenRoutine();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.cicsQueueCloseRoutine();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.setEmptyRoutines();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.terminationLogic();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.overflowRoutines();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.callErrorRoutine();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.timeDateRoutines();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.tracebackLogic();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.tableHandlingRoutines();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.controlSection();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.applicationIdentification();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.initializeStorage();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.refreshStorage();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.externalInitialization();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.controlApplication();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.reportErrors();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.receiveCommareaParms();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.resourceCleanup();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.traceSubprogram();
		buffer.popIndent();
		// programName is called a second time here. It must write the same text as it did in
		// genMainFunction and elsewhere, or END PROGRAM will not match the program being closed.
		buffer.print("\nEND PROGRAM ");
		context.programName();
		buffer.print(".\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	
	/**
	 * The bypass section does GO TO EZEMAIN-FUNCTION, so sequential flow from the preceding
	 * sections jumps over the SQL sections emitted after it. The sections written after the bypass
	 * are cursor close, prepare-switch reset and SQL I/O.
	 */
	public static final void genSqlLogicSection(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("ProcedureDivisionTemplates/genSqlLogicSection");
		buffer.print("EZESQL-PROCESS-BYPASS SECTION.\n    GO TO EZEMAIN-FUNCTION." +
						"\nEZESQL-PROCESS-BYPASS-X.\n    EXIT.\n");
		buffer.pushIndent("");
		context.blankLine();
		buffer.popIndent();
		// closeCursorSection is not wrapped in an indent pair, unlike the two callbacks after it.
		context.closeCursorSection();
		buffer.print("\n\n");
		buffer.pushIndent("");
		context.resetPrepSwitchSection();
		buffer.popIndent();
		buffer.print("\n");
		buffer.pushIndent("");
		context.sqlIoSections();
		buffer.popIndent();
		buffer.popTemplateName();
	}
	
	public static final void genTraceback(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("ProcedureDivisionTemplates/genTraceback");
		// The generated sentence carries no indent of its own. genMainFunction pushes four spaces
		// around it, and the period ends the sentence before EXIT.
		buffer.print("IF EZETRACEBACK-PTR ");
		buffer.print(">");
		buffer.print(" ZERO\n   GO TO EZETRACEBACK\nEND-IF.\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	
	public static final void genTracebackSetup(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("ProcedureDivisionTemplates/genTracebackSetup");
		// Emits a section that performs EZEINIT-TRACEBACK, followed by a blank line.
		// genProcedureDivision places it right after EZEBEGIN-PROCESSES through the tracebackSetup
		// callback.
		buffer.print("EZETRACEBK-SETUP SECTION.\n    PERFORM EZEINIT-TRACEBACK.\nEZETRACEBK-SETUP-X.\n    EXIT.\n");
		buffer.pushIndent("");
		context.blankLine();
		buffer.popIndent();
		buffer.popTemplateName();
	}
	
}
