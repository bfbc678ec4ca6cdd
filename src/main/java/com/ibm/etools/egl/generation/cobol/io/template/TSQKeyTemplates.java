/*
 * Generates a bounds guard placed ahead of a queue access that uses a relative key. The guard
 * reports end of file through the normal service call and can leave the statement early.
 */
package com.ibm.etools.egl.generation.cobol.io.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class TSQKeyTemplates
{
	public interface Interface
	{
		void relativeKeyName() throws Exception;

		void fileName() throws Exception;

		void statementName() throws Exception;
	}

	/**
	 * TSQ's can only hold up to 32,767 items.
	 *
	 * If the relative position is > 32,767 then the TSQ is not called and EOF is generated.
	 * 
	 * @param context
	 * @param buffer
	 * @throws Exception
	 */
	public static final void genTSQKey(Interface context, COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("TSQKeyTemplates/genTSQKey");
		buffer.print("IF ");
		context.relativeKeyName();
		buffer.print(" > 32767               \n  MOVE DFHRESP(EOF) TO EZEFILEX-");
		context.fileName();
		buffer.print("-CICS-RC1\n  MOVE 9999 TO EZEFILEX-");
		context.fileName();
		buffer.print("-CICS-RC2        \n  MOVE EZERTS-CICS-FILE TO EZERTS-SVCS-NUM                   \n  CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK       \n                        EZERTS-REQUEST-BLOCK                 \n                        EZEFILE-");
		context.fileName();
		buffer.print("-CONTROL \n  IF EZERTS-TERMINATE                                        \n    GO TO EZETERMINATE                                       \n  END-IF                                                     \n  IF EZESTA-");
		context.fileName();
		buffer.print("-ERR                         \n    GO TO EZEIOPR-");
		context.statementName();
		buffer.print("-END                     \n  END-IF                                                     \nEND-IF                                                       \n");
		buffer.print("");
		buffer.popTemplateName();
	}
}
