/*
 * Emits the shared EZESQL-ERROR-ROUTINE section that the other SQL templates PERFORM after setting
 * EZERTS-SQL-COMMAND, and whose EZERTS-SQLERR-STATUS they read afterwards. genSqlTrace supplies
 * the optional trace calls placed inside that section.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class SqlErrorCheckingTemplates {
	
	public interface Interface {
		void blankLine() throws Exception;
	    void sqlTrace() throws Exception;
    }
	
	public static final void genErrorCheckingSection(final Interface context, final COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlErrorCheckingTemplates/genErrorCheckingSection");
		// The SQLCA is saved to EZESQLCA for every command except CLOSE. A nonzero SQLCODE goes to
		// ELARSVCS, and the run jumps to EZETERMINATE only if EZERTS-TERMINATE is set and the
		// program is not already there.
		buffer.print("EZESQL-ERROR-ROUTINE SECTION.\n    SET EZERTS-SQL-USED TO TRUE\n    IF EZERTS-SQL-COMMAND NOT = \"CLOSE\"\n      MOVE SQLCA TO EZESQLCA\n    END-IF\n");
		buffer.pushIndent("    ");
		context.sqlTrace();
		buffer.popIndent();
		buffer.print("    IF SQLCODE = 0\n      MOVE 0 TO EZERTS-SQLERR-STATUS\n    ELSE\n      MOVE EZERTS-SQLERR TO EZERTS-SQLERR-SVCS-NUM\n      CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                            EZERTS-SQLERR-REQUEST-BLOCK\n                            SQLCA\n      IF EZERTS-TERMINATE AND EZECTL-NOT-IN-EZETERMINATE\n        GO TO EZETERMINATE\n      END-IF\n    END-IF.\nEZESQL-ERROR-ROUTINE-X.\n    EXIT.\n");
		buffer.pushIndent("    ");
		context.blankLine();
		buffer.popIndent();
		buffer.popTemplateName();
	}
	
	public static final void genSqlTrace(final Interface context, final COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlErrorCheckingTemplates/genSqlTrace");
		// Traces every statement with "SQLI" when I/O tracing is on. Otherwise it traces only
		// failures, with "SQLE", so the nested IF needs both END-IFs.
		buffer.print("IF EZERTS-SQLIOTRACE-ON\n  CALL \"EZESQLTR\" USING EZERTS-CONTROL-BLOCK\n                        BY CONTENT \"SQLI\"\n                        SQLCA\nELSE IF EZERTS-SQLERRTRACE-ON AND SQLCODE NOT = 0\n  CALL \"EZESQLTR\" USING EZERTS-CONTROL-BLOCK\n                        BY CONTENT \"SQLE\"\n                        SQLCA\n END-IF\nEND-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	}
}
