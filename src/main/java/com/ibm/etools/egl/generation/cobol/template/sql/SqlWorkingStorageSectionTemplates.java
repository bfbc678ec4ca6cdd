/*
 * Emits the SQL-related COBOL working-storage declarations for a generated program.
 * genSQLWorkingStorage fixes the order of the blocks and calls back into the Interface
 * implementation for each one, while the other gen methods write fixed COPY, INCLUDE or status
 * text. They all share one COBOLWriter with its template-name and indent stacks, and every gen
 * method pushes its template name on entry and pops it on exit, so the stack stays balanced across
 * nested callbacks.
 */
package com.ibm.etools.egl.generation.cobol.template.sql;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class SqlWorkingStorageSectionTemplates {
	
	public static final void genSQLWorkingStorage(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("SqlWorkingStorageSectionTemplates/genSQLWorkingStorage");
		// Each of the first four blocks gets its own five-space indent, popped before the next
		// push, so indents never pile up.
		out.pushIndent("     ");
		context.SQLErrorHandlingRequestBlock();
		out.popIndent();
		out.pushIndent("     ");
		context.SQLCA();
		out.popIndent();
		out.pushIndent("     ");
		context.SQLItemRequestBlock();
		out.popIndent();
		out.pushIndent("     ");
		context.SQLStatusBlock();
		out.popIndent();
		// The temporary variables and control blocks are written without that indent, and each is
		// followed by a newline.
		context.SQLTemporaryVariables();
		out.print("\n");
		context.SQLControlBlocks();
		out.print("\n");
		out.popTemplateName();
	}

	public static final void genSQLErrorHandlingRequestBlock(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("SqlWorkingStorageSectionTemplates/genSQLErrorHandlingRequestBlock");
		out.print("COPY ELA2HERR");
		// The replacing text ends in a newline, so the closing period lands on the following line.
		context.replacingString();
		out.print(".\n");
		out.print("");
		out.popTemplateName();
	}

	public static final void genReplacingString(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("SqlWorkingStorageSectionTemplates/genReplacingString");
		// Turns each SYNCHRONIZED in the copied member into SYNCHRONIZED GLOBAL, which makes those
		// items visible to nested programs.
		out.print(" REPLACING ==SYNCHRONIZED== BY ==SYNCHRONIZED GLOBAL==\n");
		out.print("");
		out.popTemplateName();
	}

	public static final void genSQLCA(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("SqlWorkingStorageSectionTemplates/genSQLCA");
		out.print("EXEC SQL\n  INCLUDE SQLCA\nEND-EXEC.\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Alternative to genSQLCA that pulls in a COPY member instead of an EXEC SQL INCLUDE.
	 */
	public static final void genANSISQLCA(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("SqlWorkingStorageSectionTemplates/genANSISQLCA");
		out.print("COPY ELARHSQL.\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * Group item that the 05-level status fields from genSQLStatusBlocks are declared under.
	 */
	public static final void genSQLStatusBlockHeader(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("SqlWorkingStorageSectionTemplates/genSQLStatusBlockHeader");
		out.print("01  EZESTATUS-PROCESS-RETURN-CODES.\n");
		out.print("");
		out.popTemplateName();
	}

	/**
	 * For a statement named FOO, this writes EZESTA-FOO-RC PIC S9(2) with these conditions: OK at
	 * 00, ERR for any nonzero value, SFT for 01 to 99, HRD for -99 to -01, DED at -01, NRF at 04,
	 * and both UNQ and DUP at -05.
	 */
	public static final void genSQLStatusBlocks(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("SqlWorkingStorageSectionTemplates/genSQLStatusBlocks");
		out.print("   05  EZESTA-");
		context.statementName();
		out.print("-RC      PIC S9(2).\n     88 EZESTA-");
		context.statementName();
		out.print("-OK     VALUE 00.\n     88  EZESTA-");
		context.statementName();
		out.print("-ERR   VALUES ARE\n                               -99 THRU -01\n                               01 THRU 99.\n     88  EZESTA-");
		context.statementName();
		out.print("-SFT   VALUES ARE\n                               01 THRU 99.\n     88  EZESTA-");
		context.statementName();
		out.print("-DED   VALUE -01.\n     88  EZESTA-");
		context.statementName();
		out.print("-NRF   VALUE 04.\n     88  EZESTA-");
		context.statementName();
		out.print("-UNQ   VALUE -05.\n     88  EZESTA-");
		context.statementName();
		out.print("-DUP   VALUE -05.\n     88  EZESTA-");
		context.statementName();
		out.print("-HRD   VALUES ARE\n                               -99 THRU -01.\n");
		out.print("");
		out.popTemplateName();
	}

	public static final void genSQLItemRequestBlock(Interface context, COBOLWriter out) throws Exception {
		out.pushTemplateName("SqlWorkingStorageSectionTemplates/genSQLItemRequestBlock");
		out.print("COPY ELASHSQI.\n");
		out.print("");
		out.popTemplateName();
	}

	public interface Interface {
		public void SQLErrorHandlingRequestBlock() throws Exception;
		public void SQLCA() throws Exception;
		public void SQLItemRequestBlock() throws Exception;
		public void SQLTemporaryVariables() throws Exception;
		public void SQLControlBlocks() throws Exception;
		public void replacingString() throws Exception;
		public void SQLStatusBlock() throws Exception;
		public void statementName() throws Exception;
	}
}
