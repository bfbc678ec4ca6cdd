/*
 * Emits COBOL that copies a host variable into the item written by validCobolName, either with a
 * plain MOVE or with a COMPUTE whose size-error branch comes from a callback. Each generator
 * pushes its template name on the writer and pops it at the end, so text written by nested context
 * callbacks is recorded under the enclosing template.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

// Generates the moves from a host variable into its SQL stand-in item.
public class SqlMoveToTempTemplates {
	/**
	 * COMPUTE is used here instead of MOVE so that ON SIZE ERROR can catch a value too large for
	 * the target. The handler is indented two spaces under the statement and closed by
	 * END-COMPUTE.
	 */
	public static final void genMoveToEvenSqlStandin(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlMoveToTempTemplates/genMoveToEvenSqlStandin");
		buffer.print("COMPUTE ");
		context.validCobolName();
		buffer.print(" = ");
		context.hostVariableName();
		buffer.print("\n");
		buffer.pushIndent("  ");
		context.overflowHandler();
		buffer.popIndent();
		buffer.print("END-COMPUTE\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	public static final void genMoveToSqlStandin(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlMoveToTempTemplates/genMoveToSqlStandin");
		buffer.print("MOVE ");
		context.hostVariableName();
		buffer.print(" TO ");
		context.validCobolName();
		buffer.print("\n");
		buffer.popTemplateName();
	}
	/**
	 * The size-error branch moves the function name to EZERTS-PRC-NAME and 0069 to
	 * EZERTS-ERROR-NUM, calls ELARSVCS with the error request block, and then goes to
	 * EZETERMINATE.
	 */
	public static final void genOverflowHandler(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlMoveToTempTemplates/genOverflowHandler");
		buffer.print("ON SIZE ERROR\n  MOVE \"");
		context.functionName();
		buffer.print("\" TO EZERTS-PRC-NAME\n  MOVE 0069 TO EZERTS-ERROR-NUM\n  CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                        EZERTS-ERROR-REQUEST-BLOCK\n                        GO TO EZETERMINATE\n  GO TO EZETERMINATE\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	public interface Interface {
		void validCobolName() throws Exception;
		void hostVariableName() throws Exception;
		void overflowHandler() throws Exception;
		void functionName() throws Exception;
	}
}
