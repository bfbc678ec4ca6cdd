/*
 * Emits the procedure sections of the SQL trace subprogram. SQLTRACE-INITIALIZE stores data
 * addresses through ELAASADR calls. SQLTRACE-SQLIO selects the current statement's SQLDA pointer
 * and passes it to ELARSVCS. SQLTRACE-SQLERR passes the SQLCA to ELARSVCS. Fragments that repeat
 * per statement or per item come from context callbacks, and the names in them are built by
 * joining the statement or program name to fixed suffixes.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class TraceProceduresTemplates {
	public interface Interface {
		void blankLine() throws Exception;
		void traceSqlio() throws Exception;
		void setRecordPointers() throws Exception;
		void continueStatement() throws Exception;
		void traceSql() throws Exception;
		void setItemPointers() throws Exception;
		void statementName() throws Exception;
		void counter() throws Exception;
		void itemName() throws Exception;
		void programName() throws Exception;
		void setSqldaPointers() throws Exception;
	}
	public static final void genTraceProcedures(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TraceProceduresTemplates/genTraceProcedures");
		context.traceSqlio();
		buffer.print("\n");
		buffer.pushIndent("    ");
		context.blankLine();
		buffer.popIndent();
		// The SQLERR section loads the SQLERR trace service number, then calls ELARSVCS with the
		// control block, the request block and the SQLCA.
		buffer.print("SQLTRACE-SQLERR SECTION.\n    MOVE EZERTS-SQLERR-TRACE TO EZERTS-SQLERR-SVCS-NUM\n    CALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                          EZERTS-SQLERR-REQUEST-BLOCK\n                          SQLCA.                       \n    EXIT.\n");
		buffer.pushIndent("    ");
		context.blankLine();
		buffer.popIndent();
		buffer.popTemplateName();
	}

	public static final void genTraceSqlio(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TraceProceduresTemplates/genTraceSqlio");
		// INITIALIZE runs record-pointer setup followed by the context's continue statement, so it
		// executes once before any SQLIO trace.
		buffer.print("SQLTRACE-INITIALIZE SECTION.\n");
		buffer.pushIndent("    ");
		context.setRecordPointers();
		buffer.popIndent();
		buffer.pushIndent("    ");
		context.continueStatement();
		buffer.popIndent();
		buffer.pushIndent("    ");
		context.blankLine();
		buffer.popIndent();
		buffer.print("SQLTRACE-SQLIO SECTION.\n");
		buffer.pushIndent("    ");
		context.traceSql();
		buffer.popIndent();
		// Each SQLIO trace ends by performing the SQLERR trace, so the SQLCA is traced after every
		// statement trace.
		buffer.print("    PERFORM SQLTRACE-SQLERR.\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	public static final void genSetRecordPointer(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TraceProceduresTemplates/genSetRecordPointer");
		// Item pointers are set before the SQLDA address. For statement STMT1 this writes CALL
		// "ELAASADR" USING STMT1-SQLDA, with STMT1-SQLDA-PTR on the next line.
		context.setItemPointers();
		buffer.print("  \nCALL \"ELAASADR\" USING ");
		context.statementName();
		buffer.print("-SQLDA\n");
		buffer.print("                      ");
		context.statementName();
		buffer.print("-SQLDA-PTR.\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	public static final void setItemPointer(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TraceProceduresTemplates/setItemPointer");
		// Stores an item's address in the pointer field that genItemValues declares. For item
		// CUSTNO of STMT1 with counter 3, the target is STMT1-HVP3.
		buffer.print("CALL \"ELAASADR\" USING ");
		context.itemName();
		buffer.print("\n");
		buffer.print("                      ");
		context.statementName();
		buffer.print("-HVP");
		context.counter();
		buffer.print(".\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	public static final void genTraceSql(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TraceProceduresTemplates/genTraceSql");
		// The EVALUATE on EZESTMT-NAME picks which statement's SQLDA pointer is copied into the
		// program-level pointer. The WHEN branches come from setSqldaPointers.
		buffer.print("EVALUATE EZESTMT-NAME\n");
		buffer.pushIndent("  ");
		context.setSqldaPointers();
		buffer.popIndent();
		// The trace call passes the program-level pointer chosen by the EVALUATE as its third
		// argument, not a statement-specific one.
		buffer.print("END-EVALUATE\nMOVE EZERTS-SQLIO-TRACE TO EZERTS-SQLERR-SVCS-NUM\nCALL \"ELARSVCS\" USING EZERTS-CONTROL-BLOCK\n                      EZERTS-SQLERR-REQUEST-BLOCK\n");
		buffer.print("                      ");
		context.programName();
		buffer.print("-SQLDA-PTR.\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	public static final void genSetSqldaPointer(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TraceProceduresTemplates/genSetSqldaPointer");
		// For statement STMT1 in program PGM this emits WHEN "STMT1" and then SET PGM-SQLDA-PTR TO
		// STMT1-SQLDA-PTR.
		buffer.print("WHEN \"");
		context.statementName();
		buffer.print("\"\n  SET ");
		context.programName();
		buffer.print("-SQLDA-PTR TO ");
		context.statementName();
		buffer.print("-SQLDA-PTR\n");
		buffer.print("");
		buffer.popTemplateName();
	}

}
