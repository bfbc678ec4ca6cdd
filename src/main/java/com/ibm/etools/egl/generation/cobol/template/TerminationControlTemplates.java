/*
 * Emits the COBOL that a generated program runs when it ends. Each static method writes one fixed
 * fragment to the COBOLWriter, between a pushTemplateName and popTemplateName pair. Where a
 * fragment varies, the method calls back into the Interface context, so the caller decides what is
 * nested. Nested output is wrapped in pushIndent/popIndent pairs. genEzeterminate assembles the
 * EZETERMINATE section in a fixed order: free the parameter, local-storage and literal stacks,
 * release the traceback table, run program cleanup, then jump to EZERUN-PROCESSES-X.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class TerminationControlTemplates {
	/**
	 * Callbacks the templates use to have the caller emit nested fragments; which text each one
	 * produces is up to the implementation.
	 */
	public static interface Interface  {
		void freeParameterStack() throws Exception;
		void freeLocalStorageStack() throws Exception;
		void freeLiteralStack() throws Exception;
		void checkTracebackTableStatus() throws Exception;
		void programCleanup() throws Exception;
		void cleanupCicsResources() throws Exception;
		void cleanupAfterCallsAndPrintMaps() throws Exception;
		void tableCleanup() throws Exception;
		void blankLine() throws Exception;
	}
	/**
	 * Table cleanup comes from the context first, then a blank line and PERFORM EZERESRC-SCHEDULE
	 * follow it.
	 */
	public static final void genCalledProgramCleanup(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TerminationControlTemplates/genCalledProgramCleanup");
		context.tableCleanup();
		buffer.print("\nPERFORM EZERESRC-SCHEDULE\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	public static final void genCalledProgramTableCleanup(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TerminationControlTemplates/genCalledProgramTableCleanup");
		// The emitted IF sets EZERTS-TERMINATE only when the caller profile is NULLS. A program
		// that has a caller keeps its flag unchanged, unlike genMainProgramCleanup, which sets it
		// without that test.
		buffer.print("IF EZEAPP-CALLER-PROFILE = NULLS\n  AND NOT EZERTS-TERMINATE\n  SET EZERTS-TERMINATE TO TRUE\nEND-IF\n");
		buffer.pushIndent("");
		genCleanupTableResources(context, buffer);
		buffer.popIndent();
		buffer.popTemplateName();
	}

	public static final void genCheckTracebackTableStatus(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TerminationControlTemplates/genCheckTracebackTableStatus");
		// The emitted COBOL frees the traceback table only when its address is not NULL. It then
		// resets the address to NULL, so a later pass through this code skips the free.
		buffer.print("IF ADDRESS OF EZETRACEBACK-TABLE NOT = NULL\n  SET EZERTS-MEM-LOCATION TO ADDRESS OF EZETRACEBACK-TABLE\n  MOVE EZETRACEBACK-HANDLE TO EZERTS-MEM-HANDLE\n  PERFORM EZEFREE-TRACEBACK\n  SET ADDRESS OF EZETRACEBACK-TABLE TO NULL\nEND-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	public static final void genCleanupAfterCallsAndPrintMaps(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TerminationControlTemplates/genCleanupAfterCallsAndPrintMaps");
		// The fragment opens with ELSE, so it must be written inside an IF that is still open,
		// such as the IF EZERTS-DXFR from genCleanupDXFRWithNoParms.
		buffer.print("ELSE\n");
		buffer.pushIndent("  ");
		genCleanupPrintMaps(context, buffer);
		buffer.popIndent();
		buffer.popTemplateName();
	}

	public static final void genCleanupDXFRWithNoParms(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TerminationControlTemplates/genCleanupDXFRWithNoParms");
		// For a DXFR transfer, resource cleanup goes in the IF branch, indented two spaces.
		// Whatever the context emits next sits at the IF's own level before END-IF, for example an
		// ELSE branch.
		buffer.print("IF EZERTS-DXFR\n");
		buffer.pushIndent("  ");
		genPerformResourceCleanup(context, buffer);
		buffer.popIndent();
		// This is called after popIndent, so an ELSE emitted here lines up with IF rather than
		// with the nested PERFORM.
		context.cleanupAfterCallsAndPrintMaps();
		buffer.print("\nEND-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	public static final void genCleanupPrintMaps(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TerminationControlTemplates/genCleanupPrintMaps");
		buffer.print("PERFORM EZEPRINT-MAP-CLEANUP\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	public static final void genCleanupTableResources(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TerminationControlTemplates/genCleanupTableResources");
		buffer.print("PERFORM EZERESRC-TABLE-CLEANUP\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	public static final void genEzeterminate(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TerminationControlTemplates/genEzeterminate");
		// Flags that termination is in progress and records the procedure name before any stack is
		// freed.
		buffer.print("EZETERMINATE SECTION.\n    SET EZECTL-IN-EZETERMINATE TO TRUE\n    MOVE \"EZETERMINATE\" TO EZERTS-PRC-NAME\n");
		buffer.pushIndent("    ");
		// The three stacks are freed in this order: parameter, local storage, then literal. Each
		// one's callback output is indented four spaces.
		context.freeParameterStack();
		buffer.popIndent();
		buffer.pushIndent("    ");
		context.freeLocalStorageStack();
		buffer.popIndent();
		buffer.pushIndent("    ");
		context.freeLiteralStack();
		buffer.popIndent();
		// No indent is pushed here. Four spaces are printed directly before the callback, and a
		// space and a newline after it.
		buffer.print("    ");
		context.checkTracebackTableStatus();
		buffer.print(" \n");
		buffer.pushIndent("    ");
		context.programCleanup();
		buffer.popIndent();
		// The section ends with a jump instead of falling through to whatever is generated after
		// it.
		buffer.print("    GO TO EZERUN-PROCESSES-X.\n");
		buffer.pushIndent("    ");
		context.blankLine();
		buffer.popIndent();
		buffer.popTemplateName();
	}

	public static final void genFreeLiteralStack(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TerminationControlTemplates/genFreeLiteralStack");
		// The emitted code points EZELITSTACK at its root and performs EZEFREE-LITSTACK only when
		// EZELIT-NEXT is not NULL. A stack that holds only its root is left alone.
		buffer.print("SET ADDRESS OF EZELITSTACK TO EZELIT-ROOT                     \nIF EZELIT-NEXT NOT = NULL                                     \n    PERFORM EZEFREE-LITSTACK                                  \nEND-IF                                                        \n");
		buffer.print("");
		buffer.popTemplateName();
	}

	public static final void genFreeLocalStorageStack(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TerminationControlTemplates/genFreeLocalStorageStack");
		// Same pattern as the literal stack: the free runs only if the root's next pointer is set.
		buffer.print("SET ADDRESS OF EZELSSTACK TO EZELSSTACK-ROOT                  \nIF EZELSSTACK-NEXT NOT = NULL                                 \n    PERFORM EZEFREE-LSSTACK                                   \nEND-IF                                                        \n");
		buffer.print("");
		buffer.popTemplateName();
	}

	public static final void genFreeParameterStack(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TerminationControlTemplates/genFreeParameterStack");
		// Same root-then-next test for the parameter stack, using EZEPARM-ROOT and EZEPARM-NEXT.
		buffer.print("SET ADDRESS OF EZEPARMSTACK TO EZEPARM-ROOT                  \nIF EZEPARM-NEXT NOT = NULL                                   \n    PERFORM EZEFREE-PARMSTACK                                \nEND-IF                                                       \n");
		buffer.print("");
		buffer.popTemplateName();
	}

	public static final void genMainProgramCleanup(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TerminationControlTemplates/genMainProgramCleanup");
		// The main program always ends with EZERTS-TERMINATE set, whatever its caller state.
		buffer.print("IF NOT EZERTS-TERMINATE\n  SET EZERTS-TERMINATE TO TRUE\nEND-IF\n");
		buffer.pushIndent("");
		context.tableCleanup();
		buffer.popIndent();
		// CICS resource cleanup is emitted after table cleanup and outside the pushed indent,
		// followed by a newline.
		context.cleanupCicsResources();
		buffer.print("\n");
		buffer.popTemplateName();
	}

	public static final void genPerformResourceCleanup(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TerminationControlTemplates/genPerformResourceCleanup");
		buffer.print("PERFORM EZERESRC-CLEANUP\n");
		buffer.print("");
		buffer.popTemplateName();
	}

}
