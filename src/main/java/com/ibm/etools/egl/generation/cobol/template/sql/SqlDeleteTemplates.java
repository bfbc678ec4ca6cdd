/*
 * Generates the COBOL for a positioned SQL DELETE on a record's current cursor. genDelete emits
 * the whole sequence and calls back into Interface, in a fixed order, for each name and nested
 * block. The other methods print blocks such as the change test, the prepare/execute setup, the
 * static delete and the error label. Every method pushes its template name on the COBOLWriter
 * first and pops it last.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class SqlDeleteTemplates 
{
	/**
	 * Each call marks the point in the emitted text where a record, statement or cursor name, or a
	 * nested block, belongs.
	 */
	public interface Interface 
	{
		void recordName() throws Exception;
		void dynamicUpdateCursorCheck() throws Exception;
        void cursorNumber() throws Exception;
        void conditionName() throws Exception;
        void statementName() throws Exception;
        void dynamicSqlSetup() throws Exception;
        void hostVariableTableNameSetup() throws Exception;
        void hostVariableValueChangeTest() throws Exception;
        void hostVariableName() throws Exception;
        void hostIdNumber() throws Exception;
        void dynamicDeleteClauseSetup() throws Exception;
        void deleteErrorLabel() throws Exception;
        void dynamicUpdateCursorCheckEnd() throws Exception;
        void performStaticDelete() throws Exception;
        void sqlStatementName() throws Exception;
        void staticDeleteFromClause() throws Exception;
        void cursorName() throws Exception;
    }
	public static final void genDelete(final Interface context, final COBOLWriter buffer) throws Exception
	{
		// If the record's cursor flag is CLOS, SETI or SIWH, the emitted code moves 0086 into
		// EZERTS-ERROR-NUM, calls ELARSVCS and jumps to EZETERMINATE. For record CUST the test
		// reads IF EZECRS-CUST-CLOS OR EZECRS-CUST-SETI OR EZECRS-CUST-SIWH.
		buffer.pushTemplateName("SqlDeleteTemplates/genDelete");
		buffer.print("IF EZECRS-");
		context.recordName();
		buffer.print("-CLOS\n  OR EZECRS-");
		context.recordName();
		buffer.print("-SETI\n  OR EZECRS-");
		context.recordName();
		buffer.print("-SIWH\n  MOVE 0086 TO EZERTS-ERROR-NUM\n  CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                        EZERTS-ERROR-REQUEST-BLOCK\n  GO TO EZETERMINATE\nEND-IF\n");
		buffer.pushIndent("");
		// The dynamic setup sits between the cursor check and its end. So when those callbacks
		// print genUpdateCursorCheck's IF and genDynamicCursorCheckEnd's END-IF, the prepare and
		// execute run only for a matching cursor number.
		context.dynamicUpdateCursorCheck();
		buffer.popIndent();
		context.dynamicSqlSetup();
		buffer.print("\n");
		context.dynamicUpdateCursorCheckEnd();
		buffer.print("\n");
		context.performStaticDelete();
		buffer.print("\nMOVE \"DELETE\" TO EZERTS-SQL-COMMAND\nPERFORM EZESQL-ERROR-ROUTINE\nMOVE EZERTS-SQLERR-STATUS TO EZESTA-");
		context.recordName();
		// A cursor in UPDT state is closed after the delete. The period after END-IF ends the
		// sentence, so the error label starts its own paragraph.
		buffer.print("-RC\nIF EZECRS-");
		context.recordName();
		buffer.print("-UPDT\n  PERFORM EZECLOSCU-");
		context.recordName();
		buffer.print("\nEND-IF.\n");
		buffer.pushIndent("");
		context.deleteErrorLabel();
		buffer.popIndent();
		buffer.popTemplateName();
	}
	public static final void genDeleteErrorLabel(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlDeleteTemplates/genDeleteErrorLabel");
		buffer.print("EZEDEL-");
		context.statementName();
		buffer.print("-ERR.\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	public static final void genDynamicCursorCheckEnd(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlDeleteTemplates/genDynamicCursorCheckEnd");
		buffer.print("END-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	public static final void genDynamicSqlSetup(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlDeleteTemplates/genDynamicSqlSetup");
		// Forces a new PREPARE when the record's cursor id differs from the one saved in
		// EZETPL-<statement>-CRS, and saves the new id.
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
		// This block can also set the NEED flag, so it must precede the IF EZEPRP-...-NEED test.
		context.hostVariableTableNameSetup();
		buffer.popIndent();
		buffer.print("IF EZEPRP-");
		context.statementName();
		buffer.print("-NEED\n  EXEC SQL\n    PREPARE ");
		context.sqlStatementName();
		buffer.print("\n    FROM :EZETPL-");
		context.statementName();
		buffer.print("\n  END-EXEC\n  MOVE \"PREPARE\" TO EZERTS-SQL-COMMAND\n  PERFORM EZESQL-ERROR-ROUTINE\n  MOVE EZERTS-SQLERR-STATUS TO EZESTA-");
		context.recordName();
		buffer.print("-RC\n  IF EZESTA-");
		context.recordName();
		// A hard PREPARE error skips both setting SKIP and the EXECUTE.
		buffer.print("-HRD\n      GO TO EZEDEL-");
		context.statementName();
		buffer.print("-ERR\n  END-IF\n  SET EZEPRP-");
		context.statementName();
		buffer.print("-SKIP TO TRUE\nEND-IF\nEXEC SQL\n  EXECUTE ");
		context.sqlStatementName();
		buffer.print("\nEND-EXEC\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	public static final void genHostVariableTableNameSetup(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlDeleteTemplates/genHostVariableTableNameSetup");
		// The change test opens an IF and the END-IF below closes it. Any changed host variable
		// sets NEED, and the delete clause is rebuilt, indented two spaces.
		context.hostVariableValueChangeTest();
		buffer.print("\n  SET EZEPRP-");
		context.statementName();
		buffer.print("-NEED TO TRUE\n");
		buffer.pushIndent("  ");
		context.dynamicDeleteClauseSetup();
		buffer.popIndent();
		buffer.print("END-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	public static final void genHostVariableValueChangeTest(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlDeleteTemplates/genHostVariableValueChangeTest");
		// For statement D1, variable WS-NAME, id 2 and condition name IF, this prints IF WS-NAME
		// NOT = EZETPL-D1-v2. No END-IF is printed here.
		context.conditionName();
		buffer.print(" ");
		context.hostVariableName();
		buffer.print(" NOT = EZETPL-");
		context.statementName();
		buffer.print("-v");
		context.hostIdNumber();
		buffer.print("\n");
		buffer.popTemplateName();
	}
	public static final void genStaticDelete(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlDeleteTemplates/genStaticDelete");
		// The static DELETE runs only while the record's active cursor id equals this cursor
		// number. The FROM clause is indented four spaces under DELETE.
		buffer.print("IF EZECRS-");
		context.recordName();
		buffer.print("-ID = ");
		context.cursorNumber();
		buffer.print("\n  EXEC SQL\n    DELETE FROM \n");
		buffer.pushIndent("    ");
		context.staticDeleteFromClause();
		buffer.popIndent();
		buffer.print("    WHERE CURRENT OF ");
		context.cursorName();
		buffer.print("\n  END-EXEC\nEND-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	public static final void genUpdateCursorCheck(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlDeleteTemplates/genUpdateCursorCheck");
		context.conditionName();
		buffer.print(" EZECRS-");
		context.recordName();
		buffer.print("-ID = ");
		context.cursorNumber();
		buffer.print("\n");
		buffer.popTemplateName();
	}
}
