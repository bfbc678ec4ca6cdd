/*
 * Emits the cursor part of the generated COBOL. genSQLLinkageSection writes the cursor
 * declarations through one callback and then the cursor control blocks through another.
 * genSQLCursor declares one cursor, with an optional statement declaration before it and, after
 * FOR, a dynamic statement name or the static query from genStaticStatement.
 * genSqlCursorControlBlocks writes an 01 group that holds a shared id and count, the prepare
 * status from genRequiresSQLPrepare, and per-record blocks from genCursorControlBlock. The
 * close-cursor templates test those blocks.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

/**
 * Templates that generate SQL cursor declarations and cursor control blocks.
 */
public class SqlCursorTemplates {
    /**
     * The template arguments.
     */
    public interface Interface {
        void blankLine() throws Exception;
        void SQLCursors() throws Exception;
        void SQLCursorControlBlocks() throws Exception;
        void ansiDeclareStatement() throws Exception;
        void cursorName() throws Exception;
        void withHold() throws Exception;
        void dynamicStatementName() throws Exception;
        void staticStatment() throws Exception;
        void selectClause() throws Exception;
        void fromClause() throws Exception;
        void whereClause() throws Exception;
        void updateOrOrderByClause() throws Exception;
        void requiresSQLPrepare() throws Exception;
        void recordName() throws Exception;
        void cursorControlBlocks() throws Exception;
    }
    /**
     * genSQLCursor writes this STATEMENT declaration before the DECLARE CURSOR that refers to the
     * same name after FOR.
     */
    public static final void genAnsiDeclareStatement(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("SqlCursorTemplates/genAnsiDeclareStatement");
        $out.print("    EXEC SQL\n      DECLARE ");
        $args.dynamicStatementName();
        $out.print(" STATEMENT\n    END-EXEC.\n");
        $out.print("");
        $out.popTemplateName();
    }
    /**
     * The record name must match the one passed to CloseSqlCursorTemplates. That section moves
     * SPACES to -TYP, which matches none of the six 88-level type values, and tests -CLOS, which
     * is true when -ID holds 0.
     */
    public static final void genCursorControlBlock(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("SqlCursorTemplates/genCursorControlBlock");
        $out.print("    02  EZECRS-");
        $args.recordName();
        $out.print("-CB.\n      05  EZECRS-");
        $args.recordName();
        $out.print("-TYP          PIC X(4).\n        88  EZECRS-");
        $args.recordName();
        $out.print("-SETI       VALUE \"SETI\".\n        88  EZECRS-");
        $args.recordName();
        $out.print("-SETU       VALUE \"SETU\".\n        88  EZECRS-");
        $args.recordName();
        $out.print("-SIWH       VALUE \"SIWH\".\n        88  EZECRS-");
        $args.recordName();
        $out.print("-SUWH       VALUE \"SUWH\".\n        88  EZECRS-");
        $args.recordName();
        $out.print("-UPDT       VALUE \"UPDT\".\n        88  EZECRS-");
        $args.recordName();
        $out.print("-INQU       VALUE \"INQU\".\n      05  EZECRS-");
        $args.recordName();
        $out.print("-ID           PIC S9(4) COMP.\n        88  EZECRS-");
        $args.recordName();
        $out.print("-CLOS       VALUE 0.\n");
        $out.print("");
        $out.popTemplateName();
    }
    /**
     * The status field holding SPACES makes EZEPRP-PREP-DESTROYED true. The host-variable setup
     * code then performs its reset of all prepares.
     */
    public static final void genRequiresSQLPrepare(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("SqlCursorTemplates/genRequiresSQLPrepare");
        $out.print("    02 EZEPRP-PREP-STATUS      PIC X(4).\n      88  EZEPRP-PREP-DESTROYED     VALUE SPACES.\n      88  EZEPRP-PREP-NOT-DESTROYED VALUE \"PREP\".\n    02 FILLER                  PIC X(2).\n");
        $out.print("");
        $out.popTemplateName();
    }
    /**
     * FOR is always printed, so a static cursor needs dynamicStatementName to print nothing and
     * staticStatment to supply the query. For example, a dynamic cursor gives FOR S1, while a
     * static cursor gives FOR followed by the SELECT lines.
     */
    public static final void genSQLCursor(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("SqlCursorTemplates/genSQLCursor");
        $args.blankLine();
        $out.print("\n");
        $args.ansiDeclareStatement();
        $out.print("\n    EXEC SQL\n      DECLARE ");
        $args.cursorName();
        $out.print(" CURSOR\n");
        $out.pushIndent("");
        $args.withHold();
        $out.popIndent();
        $out.print("      FOR ");
        $args.dynamicStatementName();
        $out.print("\n");
        $args.staticStatment();
        $out.print("\n    END-EXEC.\n");
        $out.print("");
        $out.popTemplateName();
    }
    public static final void genSqlCursorControlBlocks(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("SqlCursorTemplates/genSqlCursorControlBlocks");
        $args.blankLine();
        // The shared 8-byte EZECRS-ID and binary EZECRS-CNT come first, then the prepare status,
        // then the per-record blocks.
        $out.print("\n01  EZECRS-CURSOR-BLOCKS.\n    02  EZECRS-ID               PIC X(8).\n    02  EZECRS-CNT              PIC S9(4) COMP.\n");
        $out.pushIndent("");
        $args.requiresSQLPrepare();
        $out.popIndent();
        $args.cursorControlBlocks();
        $out.print("\n");
        $out.popTemplateName();
    }
    /**
     * Cursor declarations are written before the control blocks, and each part is followed by a
     * newline.
     */
    public static final void genSQLLinkageSection(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("SqlCursorTemplates/genSQLLinkageSection");
        $args.SQLCursors();
        $out.print("\n");
        $args.SQLCursorControlBlocks();
        $out.print("\n");
        $out.popTemplateName();
    }
    /**
     * Each clause gets the same six-space indent, so the query lines up inside EXEC SQL.
     * updateOrOrderByClause comes last because FOR UPDATE and ORDER BY both end a SELECT.
     */
    public static final void genStaticStatement(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("SqlCursorTemplates/genStaticStatement");
        $out.pushIndent("      ");
        $args.selectClause();
        $out.popIndent();
        $out.pushIndent("      ");
        $args.fromClause();
        $out.popIndent();
        $out.pushIndent("      ");
        $args.whereClause();
        $out.popIndent();
        $out.pushIndent("      ");
        $args.updateOrOrderByClause();
        $out.popIndent();
        $out.popTemplateName();
    }
}
