/*
 * Emits the complete EZESQLTR COBOL program. Working storage comes from the traceWorkingStorage
 * callback and the procedure sections from traceProcedures. A four-character test code passed by
 * the caller is dispatched through an EVALUATE in SQLTRACE-START.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class TraceSubprogramTemplate {
	public interface Interface {
		void traceWorkingStorage() throws Exception;
		void blankLine() throws Exception;
		void sqlioTests() throws Exception;
		void traceProcedures() throws Exception;
	}
	public static final void genTraceSubprogram(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TraceSubprogramTemplate/genTraceSubprogram");
		buffer.print("IDENTIFICATION DIVISION.\nPROGRAM-ID.   EZESQLTR.\nDATA DIVISION.\nWORKING-STORAGE SECTION.\n");
		buffer.pushIndent("");
		context.traceWorkingStorage();
		buffer.popIndent();
		context.blankLine();
		buffer.print("\nLINKAGE SECTION.\n");
		buffer.pushIndent("");
		context.blankLine();
		buffer.popIndent();
		// ELARHRTS is copied with SYNCHRONIZED EXTERNAL replaced by SYNCHRONIZED, so the control
		// block is a linkage item. The USING list fixes the argument order callers must pass:
		// control block, 18-character statement name, 4-character test code, then SQLCA.
		buffer.print("    COPY ELARHRTS REPLACING ==SYNCHRONIZED EXTERNAL== BY\n      ==SYNCHRONIZED==.\n01  EZESTMT-NAME    PIC X(18).\n01  SQLTRACE-TEST   PIC X(4).\n    COPY ELARHSQL.\n\nPROCEDURE DIVISION USING EZERTS-CONTROL-BLOCK\n                         EZESTMT-NAME\n                         SQLTRACE-TEST\n                         SQLCA.\n\nSQLTRACE-START SECTION.\n    EVALUATE SQLTRACE-TEST\n");
		buffer.pushIndent("      ");
		// The INIT and SQLI branches come from the context, ahead of the fixed SQLE and OTHER
		// branches.
		context.sqlioTests();
		buffer.popIndent();
		// Any unrecognised code goes straight to GOBACK without tracing.
		buffer.print("      WHEN \"SQLE\"\n        PERFORM SQLTRACE-SQLERR\n      WHEN OTHER\n        GOBACK\n    END-EVALUATE\n    GOBACK.\n");
		buffer.pushIndent("    ");
		context.blankLine();
		buffer.popIndent();
		context.traceProcedures();
		buffer.print("\n");
		context.blankLine();
		buffer.print("\nEND PROGRAM EZESQLTR.\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	public static final void genSqlioTests(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TraceSubprogramTemplate/genSqlioTests");
		// Each code is four characters, matching SQLTRACE-TEST PIC X(4).
		buffer.print("WHEN \"INIT\"\n  PERFORM SQLTRACE-INITIALIZE\nWHEN \"SQLI\"\n  PERFORM SQLTRACE-SQLIO\n");
		buffer.print("");
		buffer.popTemplateName();
	}

}
