/*
 * Builds a dynamic COBOL CALL to the program whose name is moved into EZEPROGM, with the call
 * wrapped in CICS condition handling and followed by return code processing. genEzefunctionCall
 * emits its parts in this order: handler setup, the CALL with its parameter list, the RETURN-CODE
 * capture, handler teardown, the terminate check, return status handling, and the map refresh
 * flag. The other templates here supply the text for those callbacks.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class EzefunctionCallTemplates
{

	/**
	* Template context for the templates in this class
	*/
	public static interface Interface
	{
		void functionName() throws Exception;

		void setupErrorHandlers() throws Exception;

		void parameterList() throws Exception;

		void setReturnCode() throws Exception;

		void teardownErrorHandlers() throws Exception;

		void handleReturnStatus() throws Exception;

		void setRefreshMapFlag() throws Exception;

	}



	/**
	 * Adds the return field as a by-reference CALL argument, so the called program can set
	 * EZECTL-FUNCTION-RC-BIN-4 directly.
	 */
	public static final void genBin4ReturnParameter(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzefunctionCallTemplates/genBin4ReturnParameter");out.print("REFERENCE EZECTL-FUNCTION-RC-BIN-4\n"); out.print("");
		out.popTemplateName();
	}


	/**
	 * The parameter list is indented 14 spaces to line up under USING. setReturnCode comes right
	 * after END-CALL and before the handler teardown. Return status is handled only after the
	 * EZERTS-TERMINATE check, so a terminating call never reaches it.
	 */
	public static final void genEzefunctionCall(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzefunctionCallTemplates/genEzefunctionCall");out.print("MOVE "); context.functionName(); out.print(" TO EZEPROGM\n");out.pushIndent("");  context.setupErrorHandlers(); out.popIndent();out.print("SET EZERTS-DYNAMIC-CALL TO TRUE\nSET EZERTS-CALL-OSLINKAGE TO TRUE\nCALL EZEPROGM USING \n");out.pushIndent("              ");  context.parameterList(); out.popIndent();out.print("  ON EXCEPTION\n    PERFORM EZECALL-ERROR\nEND-CALL\n"); out.print(""); context.setReturnCode(); out.print("    \n"); out.pushIndent("");  context.teardownErrorHandlers(); out.popIndent();out.print("IF EZERTS-TERMINATE\n  GO TO EZETERMINATE\nEND-IF\n");out.pushIndent("");  context.handleReturnStatus(); out.popIndent(); context.setRefreshMapFlag(); out.print("\n");
		out.popTemplateName();
	}


	/**
	 * Converts the binary code through EZECTL-FUNCTION-RC-NUM-8 before storing it in EZERT8.
	 */
	public static final void genHandleReturnStatus(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzefunctionCallTemplates/genHandleReturnStatus");out.print("MOVE EZECTL-FUNCTION-RC-BIN-4 TO EZECTL-FUNCTION-RC-NUM-8\nMOVE EZECTL-FUNCTION-RC-NUM-8 TO EZERT8\n"); out.print("");
		out.popTemplateName();
	}


	/**
	 * When EZEREPLY-CONTINUE is set, any code is copied to EZERT8 and execution continues.
	 * Otherwise a non-zero code sets error number 33, passes EZEPROGM and the code to "ELARSVCS",
	 * and jumps to EZETERMINATE. A zero code falls through and leaves EZERT8 unchanged.
	 */
	public static final void genHandleReturnStatusWithEzereply(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzefunctionCallTemplates/genHandleReturnStatusWithEzereply");out.print("IF EZEREPLY-CONTINUE                                          \n  MOVE EZECTL-FUNCTION-RC-BIN-4 TO EZECTL-FUNCTION-RC-NUM-8   \n  MOVE EZECTL-FUNCTION-RC-NUM-8 TO EZERT8                     \nELSE                                                          \n IF EZECTL-FUNCTION-RC-BIN-4 NOT = ZEROS                      \n    MOVE EZECTL-FUNCTION-RC-BIN-4 TO EZECTL-FUNCTION-RC-NUM-8 \n    MOVE 33 TO EZERTS-ERROR-NUM                               \n    CALL \"ELARSVCS\" USING  EZERTS-CONTROL-BLOCK\n                       EZERTS-ERROR-REQUEST-BLOCK        \n                       EZEPROGM                          \n                       EZECTL-FUNCTION-RC-NUM-8          \n    GO TO EZETERMINATE                       \n END-IF                                    \nEND-IF                                      \n"); out.print("");
		out.popTemplateName();
	}


	public static final void genRefreshMapFlag(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzefunctionCallTemplates/genRefreshMapFlag");out.print("SET EZERTS-REFRESH-MAPS TO TRUE\n"); out.print("");
		out.popTemplateName();
	}


	public static final void genSetReturnCode(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzefunctionCallTemplates/genSetReturnCode");out.print("MOVE RETURN-CODE TO EZECTL-FUNCTION-RC-BIN-4\n"); out.print("");
		out.popTemplateName();
	}


	public static final void genSetupErrorHandlers(Interface context, COBOLWriter out) throws Exception
	{
	  // PUSH HANDLE saves the current handlers so that POP HANDLE in genTeardownErrorHandlers can
	  // restore them after the call. NOTAUTH and PGMIDERR are routed to EZECALL-ERROR, and abends
	  // to program ELAESABD.
	  out.pushTemplateName("EzefunctionCallTemplates/genSetupErrorHandlers");out.print("EXEC CICS PUSH HANDLE\nEND-EXEC\nEXEC CICS HANDLE CONDITION\n  NOTAUTH(EZECALL-ERROR)\n  PGMIDERR(EZECALL-ERROR)\nEND-EXEC\nEXEC CICS HANDLE ABEND\n  PROGRAM(\"ELAESABD\")\nEND-EXEC \n"); out.print("");
		out.popTemplateName();
	}


	public static final void genTeardownErrorHandlers(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzefunctionCallTemplates/genTeardownErrorHandlers");out.print("EXEC CICS POP HANDLE\nEND-EXEC\n"); out.print("");
		out.popTemplateName();
	}


}
