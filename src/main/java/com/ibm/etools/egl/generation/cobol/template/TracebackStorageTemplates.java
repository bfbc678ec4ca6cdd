package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class TracebackStorageTemplates {
public interface Interface {
	void tracebackSize() throws Exception;
}
/**
 * Emits the COPY of member ELARHMEM and uses nothing from the context.
 */
public static final void genCopyMemoryManagementBlock(Interface context, COBOLWriter buffer) throws Exception {
	// COPY ELARHMEM.
	//
	buffer.print( "COPY ELARHMEM.\n" );
	buffer.print(  "" );
}
/**
 * tracebackSize becomes the VALUE literal, so it must be an integer that fits PIC S9(9) COMP, at
 * most 999999999.
 */
public static final void genTracebackEntryValues(Interface context, COBOLWriter buffer) throws Exception {
	// 01  EZETBK-MIN-ENTRIES          PIC S9(9) COMP VALUE tracebackSize. 
	// 01  EZETBK-UNUSED-ENTRIES       PIC S9(9) COMP.
	//
	buffer.print( "01  EZETBK-MIN-ENTRIES          PIC S9(9) COMP VALUE " );
	context.tracebackSize();
	buffer.print( ".\n" );
	buffer.print( "01  EZETBK-UNUSED-ENTRIES       PIC S9(9) COMP.\n" );
	buffer.print(  "" );
}
/**
 * The two tables must stay field-for-field identical, because EZETBKSAVE-TABLE is laid over an
 * existing traceback table by SET ADDRESS. The header length feeds the entry-count computation
 * through LENGTH OF.
 */
public static final void genTracebackTableStorage(Interface context, COBOLWriter buffer) throws Exception {
	// 01  EZETRACEBACK-TABLE.
	//     05  EZETRACEBACK-HEADER.
	//       10  EZETRACEBACK-ID       PIC X(8).
	//       10  EZETRACEBACK-TABLE-LL PIC S9(9) COMP.
	//       10  EZETRACEBACK-HANDLE   PIC X(8).
	//       10  EZETRACEBACK-PTR      PIC S9(9) COMP.
	//       10  EZETRACEBACK-MAX-ENTRIES PIC S9(9) COMP.
	//     05  EZETRACEBACK-ENTRIES.
	//       10  EZETRACEBACK-ENTRY    PIC S9(9) COMP
	//                               OCCURS 1 TO 999999 TIMES
	//                           DEPENDING ON EZETRACEBACK-MAX-ENTRIES.
	// 01  EZETBKSAVE-TABLE.
	//     05  EZETBKSAVE-HEADER.
	//       10  EZETBKSAVE-ID         PIC X(8).
	//       10  EZETBKSAVE-TABLE-LL   PIC S9(9) COMP.
	//       10  EZETBKSAVE-HANDLE     PIC X(8).
	//       10  EZETBKSAVE-PTR        PIC S9(9) COMP.
	//       10  EZETBKSAVE-MAX-ENTRIES PIC S9(9) COMP.
	//     05  EZETBKSAVE-ENTRIES.
	//       10  EZETBKSAVE-ENTRY      PIC S9(9) COMP
	//                             OCCURS 1 TO 999999 TIMES
	//                           DEPENDING ON EZETBKSAVE-MAX-ENTRIES.
	//
	buffer.print( "01  EZETRACEBACK-TABLE.\n" );
	buffer.print( "    05  EZETRACEBACK-HEADER.\n" );
	buffer.print( "      10  EZETRACEBACK-ID       PIC X(8).\n" );
	buffer.print( "      10  EZETRACEBACK-TABLE-LL PIC S9(9) COMP.\n" );
	buffer.print( "      10  EZETRACEBACK-HANDLE   PIC X(8).\n" );
	buffer.print( "      10  EZETRACEBACK-PTR      PIC S9(9) COMP.\n" );
	buffer.print( "      10  EZETRACEBACK-MAX-ENTRIES PIC S9(9) COMP.\n" );
	buffer.print( "    05  EZETRACEBACK-ENTRIES.\n" );
	// The entry area's length follows MAX-ENTRIES, so a group move of EZETRACEBACK-ENTRIES or
	// EZETBKSAVE-ENTRIES covers only the entries of that table's current maximum.
	buffer.print( "      10  EZETRACEBACK-ENTRY    PIC S9(9) COMP\n" );
	buffer.print( "                              OCCURS 1 TO 999999 TIMES\n" );
	buffer.print( "                          DEPENDING ON EZETRACEBACK-MAX-ENTRIES.\n" );
	buffer.print( "01  EZETBKSAVE-TABLE.\n" );
	buffer.print( "    05  EZETBKSAVE-HEADER.\n" );
	buffer.print( "      10  EZETBKSAVE-ID         PIC X(8).\n" );
	buffer.print( "      10  EZETBKSAVE-TABLE-LL   PIC S9(9) COMP.\n" );
	buffer.print( "      10  EZETBKSAVE-HANDLE     PIC X(8).\n" );
	buffer.print( "      10  EZETBKSAVE-PTR        PIC S9(9) COMP.\n" );
	buffer.print( "      10  EZETBKSAVE-MAX-ENTRIES PIC S9(9) COMP.\n" );
	buffer.print( "    05  EZETBKSAVE-ENTRIES.\n" );
	buffer.print( "      10  EZETBKSAVE-ENTRY      PIC S9(9) COMP\n" );
	buffer.print( "                            OCCURS 1 TO 999999 TIMES\n" );
	buffer.print( "                          DEPENDING ON EZETBKSAVE-MAX-ENTRIES.\n" );
	buffer.print(  "" );
}
}
