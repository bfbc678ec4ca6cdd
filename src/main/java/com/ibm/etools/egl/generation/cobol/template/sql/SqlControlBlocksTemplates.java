/*
 * Emits the COBOL data declarations that the generated SQL code reads. genSQLControlBlocks writes
 * three parts in order through callbacks: the connect host variable, the prepare switches and the
 * dynamic-statement blocks. The template record starts with genSqlTemplateHeader's two-byte
 * length. It is followed by FILLER words from genStringTokenWord, host-variable slots from
 * genHostVariableToken, and a WHERE CURRENT OF tail from genWhereCurrentClause.
 * genSQLTemplateRedefinition overlays the -R record as a length-plus-data host variable.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

/**
 * Templates that generate the COBOL data declarations used by SQL processing.
 */
public class SqlControlBlocksTemplates {
    /**
     * The template arguments.
     */
    public interface Interface {
        void blankLine() throws Exception;
        void EZECONCTHostVariable() throws Exception;
        void SQLBeginDeclare() throws Exception;
        void SQLEndDeclare() throws Exception;
        void SQLProcessPrepareSwitches() throws Exception;
        void prepareSwitchDeclarations() throws Exception;
        void ioStatementName() throws Exception;
        void templateLengthInHex() throws Exception;
        void wordLength() throws Exception;
        void word() throws Exception;
        void hostVariableIDNumber() throws Exception;
        void picClause() throws Exception;
        void usageClause() throws Exception;
        void templateLength() throws Exception;
        void dynamicSQLControlBlocks() throws Exception;
        void cursorNumber() throws Exception;
        void programName() throws Exception;
    }
    /**
     * The begin and end declare statements bracket EZESQL-CONNECT so that embedded SQL treats the
     * server name as a host variable.
     */
    public static final void genEZECONCTHostVariable(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("SqlControlBlocksTemplates/genEZECONCTHostVariable");
        $args.blankLine();
        $out.print("\n");
        $out.pushIndent("    ");
        $args.SQLBeginDeclare();
        $out.popIndent();
        $out.print("01  EZESQL-CONNECT.\n    05 EZESQL-SERVERNAME       PIC X(16) VALUE SPACES.\n");
        $out.pushIndent("    ");
        $args.SQLEndDeclare();
        $out.popIndent();
        $out.popTemplateName();
    }
    /**
     * Declares one host-variable slot, with the PIC and USAGE callbacks printed back to back. The
     * FILLER space that follows separates the slot from the next word of the statement text.
     */
    public static final void genHostVariableToken(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("SqlControlBlocksTemplates/genHostVariableToken");
        $out.print("    05  EZETPL-");
        $args.ioStatementName();
        $out.print("-V");
        $args.hostVariableIDNumber();
        $out.print("  ");
        $args.picClause();
        $args.usageClause();
        $out.print(".\n    05  FILLER                  PIC X VALUE SPACE.\n");
        $out.print("");
        $out.popTemplateName();
    }
    /**
     * Each switch starts at "Y" (NEED), so every statement is prepared on first use.
     * HostVariableTableNameSetupTemplates sets it to SKIP ("N") after a successful PREPARE.
     */
    public static final void genPrepareSwitchDeclaration(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("SqlControlBlocksTemplates/genPrepareSwitchDeclaration");
        $out.print("05 EZEPRP-");
        $args.ioStatementName();
        $out.print("-SW        PIC X VALUE \"Y\".\n   88  EZEPRP-");
        $args.ioStatementName();
        $out.print("-NEED  VALUE \"Y\".\n   88  EZEPRP-");
        $args.ioStatementName();
        $out.print("-SKIP  VALUE \"N\".\n");
        $out.print("");
        $out.popTemplateName();
    }
    public static final void genSqlBeginDeclare(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("SqlControlBlocksTemplates/genSqlBeginDeclare");
        $out.print("EXEC SQL BEGIN DECLARE SECTION END-EXEC.\n");
        $out.print("");
        $out.popTemplateName();
    }
    /**
     * A newline follows each callback, so the three parts stay on separate lines.
     */
    public static final void genSQLControlBlocks(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("SqlControlBlocksTemplates/genSQLControlBlocks");
        $args.EZECONCTHostVariable();
        $out.print("\n");
        $args.SQLProcessPrepareSwitches();
        $out.print("\n");
        $args.dynamicSQLControlBlocks();
        $out.print("\n");
        $out.popTemplateName();
    }
    public static final void genSqlEndDeclare(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("SqlControlBlocksTemplates/genSqlEndDeclare");
        $out.print("EXEC SQL END DECLARE SECTION END-EXEC.\n");
        $out.print("");
        $out.popTemplateName();
    }
    /**
     * The 01 group name is fixed here. The switch declarations are indented four spaces beneath
     * it.
     */
    public static final void genSQLProcessPrepareSwitches(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("SqlControlBlocksTemplates/genSQLProcessPrepareSwitches");
        $args.blankLine();
        $out.print("\n01  EZEPRP-PREP-NEED-SWITCHES.\n");
        $out.pushIndent("    ");
        $args.prepareSwitchDeclarations();
        $out.popIndent();
        $out.popTemplateName();
    }
    /**
     * The length is written as hex digits for a PIC X(2) field, so templateLengthInHex must write
     * exactly four digits. For example, a 300-byte template gives 012C.
     */
    public static final void genSqlTemplateHeader(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("SqlControlBlocksTemplates/genSqlTemplateHeader");
        $args.blankLine();
        $out.print("\n01  EZETPL-");
        $args.ioStatementName();
        $out.print("-R.\n    05  FILLER                          PIC X(2) VALUE X\"");
        $args.templateLengthInHex();
        $out.print("\".\n");
        $out.print("");
        $out.popTemplateName();
    }
    /**
     * The 49-level pair overlays the -R record. EZELL is a two-byte binary length lying over the
     * hex header, and EZEDATA holds templateLength bytes. Declared inside a declare section, the
     * pair can be used as the :EZETPL-<statement> host variable in PREPARE FROM.
     */
    public static final void genSQLTemplateRedefinition(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("SqlControlBlocksTemplates/genSQLTemplateRedefinition");
        $args.blankLine();
        $out.print("\n01  EZETPL-");
        $args.ioStatementName();
        $out.print("-RR REDEFINES EZETPL-");
        $args.ioStatementName();
        $out.print("-R.\n");
        $out.pushIndent("    ");
        $args.SQLBeginDeclare();
        $out.popIndent();
        $out.print("    05 EZETPL-");
        $args.ioStatementName();
        $out.print(".\n       49  EZELL                   PIC S9(4) USAGE BINARY.\n       49  EZEDATA                 PIC X(");
        $args.templateLength();
        $out.print(").\n");
        $out.pushIndent("    ");
        $args.SQLEndDeclare();
        $out.popIndent();
        $out.popTemplateName();
    }
    /**
     * The word is written with one trailing space inside the quotes, so wordLength must count that
     * space. For example, SELECT needs 7.
     */
    public static final void genStringTokenWord(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("SqlControlBlocksTemplates/genStringTokenWord");
        $out.print("    05  FILLER                        PIC X(");
        $args.wordLength();
        $out.print(") VALUE \"");
        $args.word();
        $out.print(" \".\n");
        $out.print("");
        $out.popTemplateName();
    }
    /**
     * WHERE CURRENT OF EZE is 20 characters, which leaves three of the PIC X(23) for cursorNumber.
     * The -CRS field starts at 0, and the last FILLER holds up to 8 characters of the program
     * name.
     */
    public static final void genWhereCurrentClause(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("SqlControlBlocksTemplates/genWhereCurrentClause");
        $out.print("    05  FILLER                        PIC X(23) VALUE \"WHERE CURRENT OF EZE");
        $args.cursorNumber();
        $out.print("\".\n    05  EZETPL-");
        $args.ioStatementName();
        $out.print("-CRS PIC 9(3) VALUE 0.\n    05  FILLER                        PIC X(8) VALUE \"");
        $args.programName();
        $out.print("\".\n");
        $out.print("");
        $out.popTemplateName();
    }
}
