/*
 * Produces the COBOL that replaces the current row of a record's cursor. genSqlReplace drives it:
 * like-moves, a guard that raises error 0086, moves to temporaries, the dynamic path, then the
 * static path, and finally status capture and the error label. The dynamic path prepares the
 * statement only while its -NEED switch is set, and sets -SKIP after a PREPARE without a hard
 * error, so later runs reuse the prepared statement. Each context callback writes its fragment at
 * the point where it is called, so the call order here fixes the order of the generated text.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

// Generates the COBOL for an SQL replace (UPDATE ... WHERE CURRENT OF), both static and dynamic.
public class SqlReplaceTemplates {
	/**
	 * conditionTest writes the leading keyword in front of the cursor-ID comparison.
	 * genEndDynamicCursorStatusChecks supplies the END-IF that closes it.
	 */
	public static final void genDynamicCursorStatusChecks(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlReplaceTemplates/genDynamicCursorStatusChecks");
		context.conditionTest();
		buffer.print(" EZECRS-");
		context.recordName();
		buffer.print("-ID = ");
		context.cursorNumber();
		buffer.print("\n");
		buffer.popTemplateName();
	}
	/**
	 * The order matters. First all prepares are reset if they were destroyed. Next the statement
	 * is marked as needing preparation when the cursor ID differs from EZETPL-<statement>-CRS, and
	 * the new ID is recorded. Then hostVariableTableNameSetup adds its own checks. Only after all
	 * of these does the -NEED test decide whether to PREPARE.
	 */
	public static final void genDynamicSetup(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlReplaceTemplates/genDynamicSetup");
		buffer.print("IF EZEPRP-PREP-DESTROYED\n  PERFORM EZEPRP-RESET-ALL-PREPARES\nEND-IF\nIF EZECRS-");
		context.recordName();
		buffer.print("-ID NOT = EZETPL-");
		context.statementName();
		buffer.print("-CRS\n  SET EZEPRP-");
		context.statementName();
		buffer.print("-NEED TO TRUE\n  MOVE EZECRS-");
		context.recordName();
		buffer.print("-ID TO EZETPL-");
		context.statementName();
		buffer.print("-CRS\nEND-IF\n");
		buffer.pushIndent("");
		context.hostVariableTableNameSetup();
		buffer.popIndent();
		buffer.print("IF EZEPRP-");
		context.statementName();
		buffer.print("-NEED\n  EXEC SQL\n    PREPARE ");
		context.sqlStatementName();
		buffer.print("\n    FROM :EZETPL-");
		context.statementName();
		// A hard status after PREPARE jumps to the EZEREPL-<statement>-ERR label written by
		// genReplaceErrorLabel, which skips EXECUTE. -SKIP is set only when that jump is not
		// taken.
		buffer.print("\n  END-EXEC\n  MOVE \"PREPARE\" TO EZERTS-SQL-COMMAND\n  PERFORM EZESQL-ERROR-ROUTINE\n  MOVE EZERTS-SQLERR-STATUS TO EZESTA-");
		context.recordName();
		buffer.print("-RC\n  IF EZESTA-");
		context.recordName();
		buffer.print("-HRD\n    GO TO EZEREPL-");
		context.statementName();
		buffer.print("-ERR\n  END-IF\n  SET EZEPRP-");
		context.statementName();
		buffer.print("-SKIP TO TRUE\nEND-IF\nEXEC SQL\n  EXECUTE ");
		context.sqlStatementName();
		buffer.print("\n");
		buffer.pushIndent("    ");
		context.sqlSetUsing();
		buffer.popIndent();
		buffer.print("END-EXEC\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	public static final void genEndDynamicCursorStatusChecks(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlReplaceTemplates/genEndDynamicCursorStatusChecks");
		buffer.print("END-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	/**
	 * Forces a new PREPARE whenever the test opened by testTemplateStatus holds. The dynamic
	 * UPDATE and SET setup text is written inside that IF, indented two spaces.
	 */
	public static final void genHostVariableTableNameSetup(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlReplaceTemplates/genHostVariableTableNameSetup");
		context.testTemplateStatus();
		buffer.print("\n  SET EZEPRP-");
		context.statementName();
		buffer.print("-NEED TO TRUE\n");
		buffer.pushIndent("  ");
		context.dynamicUpdateSetup();
		buffer.popIndent();
		buffer.pushIndent("  ");
		context.dynamicSetSetup();
		buffer.popIndent();
		buffer.print("END-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	public static final void genReplaceErrorLabel(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlReplaceTemplates/genReplaceErrorLabel");
		buffer.print("EZEREPL-");
		context.statementName();
		buffer.print("-ERR.\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	public static final void genSqlReplace(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlReplaceTemplates/genSqlReplace");
		context.likeMoves();
		buffer.print("\nIF EZECRS-");
		context.recordName();
		buffer.print("-CLOS\n  OR EZECRS-");
		context.recordName();
		buffer.print("-SETI\n  OR EZECRS-");
		context.recordName();
		buffer.print("-SIWH\n");
		// updateTest can append further OR conditions to the guard. Any of the states listed
		// raises error number 0086 and ends at EZETERMINATE.
		buffer.pushIndent("  ");
		context.updateTest();
		buffer.popIndent();
		buffer.print("  MOVE 0086 TO EZERTS-ERROR-NUM\n  CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                        EZERTS-ERROR-REQUEST-BLOCK\n  GO TO EZETERMINATE\nEND-IF\n");
		buffer.pushIndent("");
		context.moveToTempsSet();
		buffer.popIndent();
		context.dynamicCursorStatusChecks();
		buffer.print("\n");
		context.dynamicSetup();
		buffer.print("\n");
		context.endDynamicCursorStatusChecks();
		buffer.print("\n");
		context.staticClauses();
		// The UPDATE status is copied to EZESTA-<record>-RC. When EZECRS-<record>-UPDT holds, the
		// record's EZECLOSCU- paragraph is performed.
		buffer.print("\nMOVE \"UPDATE\" TO EZERTS-SQL-COMMAND\nPERFORM EZESQL-ERROR-ROUTINE\nMOVE EZERTS-SQLERR-STATUS TO EZESTA-");
		context.recordName();
		buffer.print("-RC\nIF EZECRS-");
		context.recordName();
		buffer.print("-UPDT\n  PERFORM EZECLOSCU-");
		context.recordName();
		buffer.print("\nEND-IF.\n");
		// The error label follows the closing period, so a GO TO from a failed PREPARE lands after
		// the UPDATE status handling.
		buffer.pushIndent("");
		context.replaceErrorLabel();
		buffer.popIndent();
		buffer.popTemplateName();
	}
	/**
	 * The embedded UPDATE ... WHERE CURRENT OF runs only when the record's cursor ID equals
	 * cursorNumber. The update and SET clause text is indented four spaces inside EXEC SQL.
	 */
	public static final void genStaticClauses(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlReplaceTemplates/genStaticClauses");
		buffer.print("IF EZECRS-");
		context.recordName();
		buffer.print("-ID = ");
		context.cursorNumber();
		buffer.print("\n  EXEC SQL\n");
		buffer.pushIndent("    ");
		context.staticUpdateClause();
		buffer.popIndent();
		buffer.pushIndent("    ");
		context.staticSetClause();
		buffer.popIndent();
		buffer.print("    WHERE CURRENT OF ");
		context.cursorName();
		buffer.print("\n  END-EXEC\nEND-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	/**
	 * Compares a host variable with EZETPL-<statement>-V followed by its ID number. For example,
	 * ID 3 gives EZETPL-<statement>-V3. conditionTest writes the keyword before the comparison.
	 */
	public static final void genTemplateStatusTest(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlReplaceTemplates/genTemplateStatusTest");
		context.conditionTest();
		buffer.print(" ");
		context.hostVariableName();
		buffer.print(" NOT =\n  EZETPL-");
		context.statementName();
		buffer.print("-V");
		context.hostVariableIdNumber();
		buffer.print("\n");
		buffer.popTemplateName();
	}
	/**
	 * Each call adds one OR clause that trips the guard when the cursor ID is not the update
	 * cursor's number.
	 */
	public static final void genUpdateTest(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("SqlReplaceTemplates/genUpdateTest");
		buffer.print("  OR EZECRS-");
		context.recordName();
		buffer.print("-ID NOT = ");
		context.updateCursorNumber();
		buffer.print("\n");
		buffer.popTemplateName();
	}
	/**
	 * recordName and statementName are called many times per statement and must write the same
	 * name each call, or the generated data and paragraph names will not match.
	 */
	public interface Interface {
		void updateTest() throws Exception;
		void moveToTempsSet() throws Exception;
		void recordName() throws Exception;
		void hostVariableTableNameSetup() throws Exception;
		void staticClauses() throws Exception;
		void staticSetClause() throws Exception;
		void cursorName() throws Exception;
		void staticUpdateClause() throws Exception;
		void cursorNumber() throws Exception;
		void dynamicUpdateSetup() throws Exception;
		void replaceErrorLabel() throws Exception;
		void dynamicSetup() throws Exception;
		void sqlSetUsing() throws Exception;
		void statementName() throws Exception;
		void likeMoves() throws Exception;
		void dynamicSetSetup() throws Exception;
		void conditionTest() throws Exception;
		void dynamicCursorStatusChecks() throws Exception;
		void endDynamicCursorStatusChecks() throws Exception;
		void sqlStatementName() throws Exception;
		void hostVariableName() throws Exception;
		void updateCursorNumber() throws Exception;
		void testTemplateStatus() throws Exception;
		void hostVariableIdNumber() throws Exception;
	}
}
