/*
 * Emits COBOL for an SQL INSERT. genAdd lets performSql write the statement, then records INSERT
 * as the command, runs the shared error routine and stores its status in the record's RC field.
 * After that, errorLabel writes the paragraph that hard errors jump to. genStaticAdd writes a
 * static INSERT from the caller's INTO and VALUES clauses, and genErrorLabel writes the
 * EZEADD-<statement>-ERR paragraph name.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

/**
 * Templates that generate the COBOL code for SQL inserts.
 */
public class SqlAddTemplates {
    /**
     * The template arguments.
     */
    public interface Interface {
        void statementName() throws Exception;
        void recordName() throws Exception;
        void moveToTemps() throws Exception;
        void staticIntoClause() throws Exception;
        void staticValuesClause() throws Exception;
        void errorLabel() throws Exception;
        void performSql() throws Exception;
    }
    public static final void genAdd(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("SqlAddTemplates/genAdd");
        $args.performSql();
        $out.print("\nMOVE \"INSERT\" TO EZERTS-SQL-COMMAND\nPERFORM EZESQL-ERROR-ROUTINE\nMOVE EZERTS-SQLERR-STATUS TO EZESTA-");
        $args.recordName();
        // The period after CONTINUE ends the sentence, so the error label that follows begins a
        // new paragraph. A jump to that label skips the INSERT and this status store.
        $out.print("-RC\nCONTINUE.\n");
        $out.pushIndent("");
        $args.errorLabel();
        $out.popIndent();
        $out.popTemplateName();
    }
    public static final void genErrorLabel(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("SqlAddTemplates/genErrorLabel");
        $out.print("EZEADD-");
        $args.statementName();
        $out.print("-ERR.\n");
        $out.print("");
        $out.popTemplateName();
    }
    public static final void genStaticAdd(Interface $args, COBOLWriter $out) throws Exception {
        $out.pushTemplateName("SqlAddTemplates/genStaticAdd");
        // moveToTemps is written before EXEC SQL, so the temporary fields are filled before the
        // INSERT reads them.
        $args.moveToTemps();
        $out.print("\nEXEC SQL\n");
        $out.pushIndent("  ");
        $args.staticIntoClause();
        $out.popIndent();
        $out.pushIndent("  ");
        $args.staticValuesClause();
        $out.popIndent();
        $out.print("END-EXEC\n");
        $out.print("");
        $out.popTemplateName();
    }
}
