/*
 * Generates COBOL for a single-row SQL inquiry into a record. genInquiry emits, in order, the like
 * moves, a close of any open cursor on the record, the dynamic prepare, the select itself, the
 * indicator checks and finally the EZEINQ-<statement>-ERR paragraph. Every failure branch in these
 * blocks jumps to that paragraph. The select comes in two forms: a direct SELECT ... INTO, or
 * OPEN, one FETCH and a close of a cursor. Each form stores its status in EZESTA-<record>-RC after
 * PERFORM EZESQL-ERROR-ROUTINE.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class SqlInquiryTemplates 
{
	public interface Interface 
	{
		void sqlLikeMoves() throws Exception;
        void closeCursorTest() throws Exception;
        void dynamicSqlPreparation() throws Exception;
        void dynamicSqlSetup() throws Exception;
        void sqlStatementName() throws Exception;
        void statementName() throws Exception;
        void performInquiry() throws Exception;
        void performMoveToTemps() throws Exception;
        void recordName() throws Exception;
        void cursorNumber() throws Exception;
        void cursorName() throws Exception;
        void staticIntoClause() throws Exception;
        void staticSelectClause() throws Exception;
        void sqlIndicatorCheck() throws Exception;
        void inquiryErrorLabel() throws Exception;
        void usingClause() throws Exception;
        void staticFromClause() throws Exception;
        void staticWhereClause() throws Exception;
    }
	public static final void genCloseCursorTest(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlInquiryTemplates/genCloseCursorTest");
		// Any cursor left open on the record is closed before the inquiry. A hard error from that
		// close jumps to the error label.
		buffer.print("IF NOT EZECRS-");
		context.recordName();
		buffer.print("-CLOS\n  PERFORM EZECLOSCU-");
		context.recordName();
		buffer.print("\n  IF EZESTA-");
		context.recordName();
		buffer.print("-HRD\n    GO TO EZEINQ-");
		context.statementName();
		buffer.print("-ERR\n  END-IF\nEND-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	public static final void genDynamicSqlPreparation(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlInquiryTemplates/genDynamicSqlPreparation");
		context.dynamicSqlSetup();
		// Unlike the delete templates, this prepare is emitted unconditionally, with no NEED flag
		// guarding it.
		buffer.print("\nEXEC SQL\n  PREPARE ");
		context.sqlStatementName();
		buffer.print("\n  FROM :EZETPL-");
		context.statementName();
		buffer.print("\nEND-EXEC\nMOVE \"PREPARE\" TO EZERTS-SQL-COMMAND\nPERFORM EZESQL-ERROR-ROUTINE\nMOVE EZERTS-SQLERR-STATUS TO EZESTA-");
		context.recordName();
		buffer.print("-RC\nIF EZESTA-");
		context.recordName();
		buffer.print("-HRD\n  GO TO EZEINQ-");
		context.statementName();
		buffer.print("-ERR\nEND-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	public static final void genInquiry(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlInquiryTemplates/genInquiry");
		context.sqlLikeMoves();
		buffer.print("\n");
		context.closeCursorTest();
		buffer.print("\n");
		context.dynamicSqlPreparation();
		buffer.print("\n");
		context.performInquiry();
		buffer.print("\n");
		// Because failed selects jump straight to the error label, indicator checks run only after
		// a row was actually read. CONTINUE. ends the sentence before the label paragraph.
		context.sqlIndicatorCheck();
		buffer.print("\nCONTINUE.\n");
		buffer.pushIndent("");
		context.inquiryErrorLabel();
		buffer.popIndent();
		buffer.popTemplateName();
	}
	public static final void genInquiryErrorLabel(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlInquiryTemplates/genInquiryErrorLabel");
		// Paragraph name that matches every GO TO EZEINQ-<statement>-ERR emitted in this file.
		buffer.print("EZEINQ-");
		context.statementName();
		buffer.print("-ERR.\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	public static final void genPerformInquiry(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlInquiryTemplates/genPerformInquiry");
		context.performMoveToTemps();
		buffer.print("\nEXEC SQL\n");
		buffer.pushIndent("  ");
		context.staticSelectClause();
		buffer.popIndent();
		buffer.pushIndent("  ");
		context.staticIntoClause();
		buffer.popIndent();
		buffer.pushIndent("  ");
		context.staticFromClause();
		buffer.popIndent();
		buffer.pushIndent("  ");
		context.staticWhereClause();
		buffer.popIndent();
		// Both a hard error (HRD) and a row-not-found status (NRF) skip to the error label.
		buffer.print("END-EXEC\nMOVE \"SELECT\" TO EZERTS-SQL-COMMAND\nPERFORM EZESQL-ERROR-ROUTINE\nMOVE EZERTS-SQLERR-STATUS\n  TO EZESTA-");
		context.recordName();
		buffer.print("-RC\nIF EZESTA-");
		context.recordName();
		buffer.print("-HRD\n  OR EZESTA-");
		context.recordName();
		buffer.print("-NRF\n  GO TO EZEINQ-");
		context.statementName();
		buffer.print("-ERR\nEND-IF\n");
		buffer.print("");
		buffer.popTemplateName();
	}
	public static final void genPerformInquiryWithCursor(final Interface context, final COBOLWriter buffer) throws Exception
	{
		buffer.pushTemplateName("SqlInquiryTemplates/genPerformInquiryWithCursor");
		context.performMoveToTemps();
		buffer.print("\nEXEC SQL\n  OPEN ");
		context.cursorName();
		buffer.print("\n");
		buffer.pushIndent("  ");
		context.usingClause();
		buffer.popIndent();
		// Once OPEN succeeds, the cursor number and type "INQU" are recorded in the record's
		// EZECRS fields before the FETCH.
		buffer.print("END-EXEC\nMOVE \"OPEN\" TO EZERTS-SQL-COMMAND\nPERFORM EZESQL-ERROR-ROUTINE\nMOVE EZERTS-SQLERR-STATUS TO EZESTA-");
		context.recordName();
		buffer.print("-RC\nIF EZESTA-");
		context.recordName();
		buffer.print("-HRD\n  OR EZESTA-");
		context.recordName();
		buffer.print("-NRF\n  GO TO EZEINQ-");
		context.statementName();
		buffer.print("-ERR\nEND-IF\nMOVE ");
		context.cursorNumber();
		buffer.print(" TO EZECRS-");
		context.recordName();
		buffer.print("-ID\nMOVE \"INQU\" TO EZECRS-");
		context.recordName();
		buffer.print("-TYP\nEXEC SQL\n  FETCH ");
		context.cursorName();
		buffer.print("\n");
		buffer.pushIndent("  ");
		context.staticIntoClause();
		buffer.popIndent();
		buffer.print("END-EXEC\nMOVE \"FETCH\" TO EZERTS-SQL-COMMAND\nPERFORM EZESQL-ERROR-ROUTINE\nMOVE EZERTS-SQLERR-STATUS\n  TO EZESTA-");
		context.recordName();
		// The cursor is closed right after the FETCH status is stored and before that status is
		// tested, so it is closed even when the FETCH found no row.
		buffer.print("-RC\nPERFORM EZECLOSCU-");
		context.recordName();
		buffer.print(".\nIF EZESTA-");
		context.recordName();
		buffer.print("-HRD\n  OR EZESTA-");
		context.recordName();
		buffer.print("-NRF\n  GO TO EZEINQ-");
		context.statementName();
		buffer.print("-ERR\nEND-IF.\n");
		buffer.print("");
		buffer.popTemplateName();
	}
}
