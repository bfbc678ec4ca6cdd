/*
 * Emits COBOL that records the function name and line number, moves the queue name into EZECHRWK8,
 * selects service EZERTS-DELETEQ, calls "ELARSVCS", and jumps to EZETERMINATE when the terminate
 * flag is set.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class EzepurgeTemplates
{

	/**
	* Template context for genEzepurge()
	*/
	public static interface Interface
	{
		void functionName() throws Exception;

		void lineNumber() throws Exception;

		void queueName() throws Exception;

	}



	/**
	 * The function name is printed inside quotes, but the line number and queue name are printed
	 * unquoted, so their callbacks must write valid COBOL operands.
	 */
	public static final void genEzepurge(Interface context, COBOLWriter out) throws Exception
	{
	  out.pushTemplateName("EzepurgeTemplates/genEzepurge");out.print("MOVE \""); context.functionName(); out.print("\" TO EZERTS-PRC-NAME\nMOVE "); context.lineNumber(); out.print(" TO EZERTS-PRC-NUM\nMOVE "); context.queueName(); out.print(" TO EZECHRWK8\nMOVE EZERTS-DELETEQ TO EZERTS-SVCS-NUM\nCALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                      EZERTS-REQUEST-BLOCK\n                      EZECHRWK8\nIF EZERTS-TERMINATE\n  GO TO EZETERMINATE\nEND-IF\n"); out.print("");
		out.popTemplateName();
	}


}
