/*
 * Emits the COBOL that closes SQL cursors for one record. genCloseCursorSection writes a section
 * that clears the record's cursor type and jumps to its exit paragraph when the cursor already
 * reads as closed. Otherwise it runs the closeCursors text, marks the cursor closed and checks the
 * SQL status. genCloseCursor writes one CLOSE guarded by a test of the record's cursor id.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

/**
 * Templates that generate the COBOL code closing SQL cursors.
 */
public class CloseSqlCursorTemplates {
    /**
     * The template arguments.
     */
    public interface Interface {
        void recordName() throws Exception;
        void closeCursors() throws Exception;
        void cursorNumber() throws Exception;
        void cursorName() throws Exception;
    }
    /**
     * The CLOSE runs only when the id field holds this cursor's number. For example, record ORDERS
     * and number 3 give IF EZECRS-ORDERS-ID = 3.
     */
    public static final void genCloseCursor(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("CloseSqlCursorTemplates/genCloseCursor");
        $out.print("IF EZECRS-");
        $args.recordName();
        $out.print("-ID = ");
        $args.cursorNumber();
        $out.print("\n  EXEC SQL\n    CLOSE ");
        $args.cursorName();
        $out.print("\n  END-EXEC\nEND-IF\n");
        $out.print("");
        $out.popTemplateName();
    }
    /**
     * recordName is called six times and must print the same name each time. The -CLOS condition
     * is the 88-level that SqlCursorTemplates.genCursorControlBlock declares as id 0.
     */
    public static final void genCloseCursorSection(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("CloseSqlCursorTemplates/genCloseCursorSection");
        $out.print("EZECLOSCU-");
        $args.recordName();
        $out.print(" SECTION.\n    MOVE SPACES TO EZECRS-");
        $args.recordName();
        $out.print("-TYP\n    IF EZECRS-");
        $args.recordName();
        $out.print("-CLOS\n      GO TO EZECLOSCU-");
        $args.recordName();
        $out.print("-X\n    END-IF\n");
        // The four-space indent covers only the lines that closeCursors writes. The lines after it
        // carry their own spaces.
        $out.pushIndent("    ");
        $args.closeCursors();
        $out.popIndent();
        $out.print("    SET EZECRS-");
        $args.recordName();
        // The status is copied into the record's RC field only when the routine's option names
        // CLOSE, or when SQLCODE is nonzero while EZESQCOD is 0.
        $out.print("-CLOS TO TRUE\n    MOVE \"CLOSE\" TO EZERTS-SQL-COMMAND\n    PERFORM EZESQL-ERROR-ROUTINE\n    IF EZERTS-PRC-OPT = \"CLOSE\"\n      OR (SQLCODE NOT = 0 AND EZESQCOD = 0)\n        MOVE SQLCA TO EZESQLCA\n        MOVE EZERTS-SQLERR-STATUS TO EZESTA-");
        $args.recordName();
        $out.print("-RC\n    END-IF.\nEZECLOSCU-");
        $args.recordName();
        $out.print("-X.\n    EXIT.\n");
        $out.print("");
        $out.popTemplateName();
    }
}
