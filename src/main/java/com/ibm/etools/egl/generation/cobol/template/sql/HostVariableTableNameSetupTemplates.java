/*
 * Emits COBOL that re-prepares a dynamic SQL statement only when a table-name host variable
 * differs from the copy held in its template, and then runs the statement.
 * genHostVariableTableNameSetup lets testForTableNameChanges write an IF condition;
 * genFirstTableNameCondition and genTableNameCondition form that condition as NOT = tests joined
 * by OR. Inside that IF, the statement's NEED switch is set and dynamicSqlSetup copies the new
 * values into the template. A second IF prepares the statement when NEED is on.
 * genPerformExecFunction and genPerformOpenFunction write an EXECUTE, or an OPEN of a cursor, with
 * the caller's USING values.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

/**
 * Templates that prepare and run SQL statements whose table names come from host variables.
 */
public class HostVariableTableNameSetupTemplates {
    /**
     * The template arguments.
     */
    public interface Interface {
        void testForTableNameChanges() throws Exception;
        void statementName() throws Exception;
        void dynamicSqlSetup() throws Exception;
        void sqlStatementName() throws Exception;
        void statusLabel() throws Exception;
        void moveToTemps() throws Exception;
        void variableLengthCalculation() throws Exception;
        void usingValues() throws Exception;
        void hostVariableName() throws Exception;
        void hostVariableIdNumber() throws Exception;
        void cursorName() throws Exception;
        void typePrefix() throws Exception;
        void performSqlFunction() throws Exception;
    }
    /**
     * This condition begins with IF and has no OR, so it must come before every
     * genTableNameCondition line. For example, variable TBL, statement S1 and id 2 give IF TBL NOT
     * = EZETPL-S1-V2.
     */
    public static final void genFirstTableNameCondition(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("HostVariableTableNameSetupTemplates/genFirstTableNameCondition");
        $out.print("IF ");
        $args.hostVariableName();
        $out.print(" NOT =\n  EZETPL-");
        $args.statementName();
        $out.print("-V");
        $args.hostVariableIdNumber();
        $out.print("\n");
        $out.popTemplateName();
    }
    public static final void genHostVariableTableNameSetup(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("HostVariableTableNameSetupTemplates/genHostVariableTableNameSetup");
        // The reset is tested before the change check. It fires while the status field holds
        // SPACES, the EZEPRP-PREP-DESTROYED value that SqlCursorTemplates.genRequiresSQLPrepare
        // declares.
        $out.print("IF EZEPRP-PREP-DESTROYED\n  PERFORM EZEPRP-RESET-ALL-PREPARES\nEND-IF\n");
        $out.pushIndent("");
        $args.testForTableNameChanges();
        $out.popIndent();
        // These two-space lines sit inside the IF that the change test opens and the END-IF below
        // closes, so that condition text must not end with a period.
        $out.print("  SET EZEPRP-");
        $args.statementName();
        $out.print("-NEED TO TRUE\n");
        $out.pushIndent("  ");
        $args.dynamicSqlSetup();
        $out.popIndent();
        $out.print("END-IF\nIF EZEPRP-");
        $args.statementName();
        // PREPARE runs when the switch is on. That is either its starting VALUE "Y" from
        // genPrepareSwitchDeclaration or the result of a table-name change. After a successful
        // prepare the switch moves to SKIP, so later passes reuse the prepared statement.
        $out.print("-NEED\n  EXEC SQL\n    PREPARE ");
        $args.sqlStatementName();
        $out.print("\n    FROM :EZETPL-");
        $args.statementName();
        $out.print("\n  END-EXEC\n  MOVE \"PREPARE\" TO EZERTS-SQL-COMMAND\n  PERFORM EZESQL-ERROR-ROUTINE\n  MOVE EZERTS-SQLERR-STATUS TO EZESTA-");
        $args.statusLabel();
        $out.print("-RC\n  IF EZESTA-");
        $args.statusLabel();
        // A hard error jumps to <typePrefix>-<statement>-ERR. For example, prefix EZEADD and
        // statement S1 give EZEADD-S1-ERR, the same form of label that
        // SqlAddTemplates.genErrorLabel writes.
        $out.print("-HRD\n    GO TO ");
        $args.typePrefix();
        $out.print("-");
        $args.statementName();
        $out.print("-ERR\n  END-IF\n  SET EZEPRP-");
        $args.statementName();
        $out.print("-SKIP TO TRUE\nEND-IF\n");
        $out.pushIndent("");
        $args.moveToTemps();
        $out.popIndent();
        // variableLengthCalculation is written at the writer's current indent, with no indent
        // pushed around it.
        $args.variableLengthCalculation();
        $out.print("\n");
        $args.performSqlFunction();
        $out.print("\n");
        $out.popTemplateName();
    }
    /**
     * USING lines are indented two spaces under EXECUTE, and END-EXEC follows them directly.
     */
    public static final void genPerformExecFunction(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("HostVariableTableNameSetupTemplates/genPerformExecFunction");
        $out.print("EXEC SQL\n  EXECUTE ");
        $args.sqlStatementName();
        $out.print("\n");
        $out.pushIndent("  ");
        $args.usingValues();
        $out.popIndent();
        $out.print("END-EXEC\n");
        $out.print("");
        $out.popTemplateName();
    }
    public static final void genPerformOpenFunction(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("HostVariableTableNameSetupTemplates/genPerformOpenFunction");
        $out.print("EXEC SQL\n  OPEN ");
        $args.cursorName();
        $out.print("\n");
        $out.pushIndent("  ");
        $args.usingValues();
        $out.popIndent();
        $out.print("END-EXEC\n");
        $out.print("");
        $out.popTemplateName();
    }
    /**
     * Each further variable adds an OR line, indented to sit under the first IF condition.
     */
    public static final void genTableNameCondition(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("HostVariableTableNameSetupTemplates/genTableNameCondition");
        $out.print("  OR ");
        $args.hostVariableName();
        $out.print(" NOT =\n    EZETPL-");
        $args.statementName();
        $out.print("-V");
        $args.hostVariableIdNumber();
        $out.print("\n");
        $out.popTemplateName();
    }
}
