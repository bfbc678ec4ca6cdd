/*
 * Emits the working storage of the trace subprogram. First comes one program-level SQLDA pointer.
 * Then, for each I/O statement, there is a pointer and an SQLDA group holding a host-variable
 * count. Each host variable gets four fields under that group, whose names join the statement
 * name, a suffix and a counter.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class TraceWorkingStorageTemplates {
	public interface Interface {
		void programName() throws Exception;
		void processIoStatements() throws Exception;
		void statementName() throws Exception;
		void itemCount() throws Exception;
		void itemValues() throws Exception;
		void counter() throws Exception;
		void itemName() throws Exception;
		void dataType() throws Exception;
		void length() throws Exception;
	}
	/**
	 * For STMT1 with counter 2, this declares STMT1-HVN2 (the name, 32 chars), STMT1-HVT2 (the
	 * data type, 2 chars), STMT1-HVL2 and STMT1-HVP2 (a pointer).
	 */
	public static final void genItemValues(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TraceWorkingStorageTemplates/genItemValues");
		buffer.print("05  ");
		context.statementName();
		buffer.print("-HVN");
		context.counter();
		buffer.print(" PIC X(32)\n     VALUE \"");
		context.itemName();
		buffer.print("\".\n05  ");
		context.statementName();
		buffer.print("-HVT");
		context.counter();
		buffer.print(" PIC X(2) VALUE \"");
		context.dataType();
		buffer.print("\".\n05  ");
		context.statementName();
		buffer.print("-HVL");
		context.counter();
		// The length is written inside a hexadecimal literal, so length() must emit hex digits.
		// Four of them fill the two-byte field.
		buffer.print(" PIC X(2) VALUE X\"");
		context.length();
		buffer.print("\".\n05  ");
		context.statementName();
		buffer.print("-HVP");
		context.counter();
		buffer.print(" USAGE IS POINTER.\n");
		buffer.print("");
		buffer.popTemplateName();
	}

	public static final void genProcessIoStatement(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TraceWorkingStorageTemplates/genProcessIoStatement");
		buffer.print("01  ");
		context.statementName();
		// This pointer is filled by the ELAASADR call from genSetRecordPointer and copied by the
		// WHEN branches of genSetSqldaPointer.
		buffer.print("-SQLDA-PTR  USAGE IS POINTER.\n01  ");
		context.statementName();
		buffer.print("-SQLDA.\n    05  ");
		context.statementName();
		buffer.print("-HOSTVARNUM PIC S9(9) COMP VALUE ");
		context.itemCount();
		buffer.print(".\n");
		// The item fields are level 05, indented four spaces, so they sit inside the statement's
		// SQLDA group after HOSTVARNUM.
		buffer.pushIndent("    ");
		context.itemValues();
		buffer.popIndent();
		buffer.popTemplateName();
	}

	public static final void genTraceWorkingStorage(Interface context,  COBOLWriter buffer ) throws Exception
	{
		buffer.pushTemplateName("TraceWorkingStorageTemplates/genTraceWorkingStorage");
		buffer.print("01  ");
		context.programName();
		// The program-level pointer that SQLTRACE-SQLIO sets per statement and passes to ELARSVCS.
		buffer.print("-SQLDA-PTR USAGE IS POINTER.\n");
		buffer.pushIndent("");
		context.processIoStatements();
		buffer.popIndent();
		buffer.popTemplateName();
	}

}
