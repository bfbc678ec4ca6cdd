/*
 * Writes a COBOL 01 control group for one file, named EZEFILEI-<alias>-CONTROL, into a
 * COBOLWriter. fileAlias() is called twelve times, once for each place the alias appears in a data
 * name. It must print the same text, with no newline, on every call, or the names in the group
 * will not match. The open-status conditions treat "I", "IO", "O" and "EX" as open and "C" as
 * closed.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class FileIntersectionBlockTemplates {

public static interface Interface {

	void blankLine() throws Exception;

	void fileAlias() throws Exception;

}

/**
 * Output order is a blank line, then the SYNC-aligned 01 entry, then its 03-level fields, ending
 * with a 10-byte FILLER and a newline.
 */
public static final void genFileIntersectionBlock( Interface context, COBOLWriter buffer ) throws Exception {
  buffer.pushTemplateName( "FileIntersectionBlockTemplates/genFileIntersectionBlock" );
  context.blankLine();
  buffer.print( "\n01  EZEFILEI-" );
  context.fileAlias();
  buffer.print( "-CONTROL SYNC.\n    03  EZEFIB-ID                            PIC X(8).\n    03  EZEFILEI-" );
  context.fileAlias();
  buffer.print( "-PROGRAM        PIC X(8).\n    03  EZEFILEI-" );
  context.fileAlias();
  buffer.print( "-OPEN-STATUS    PIC X(2).\n      88  EZEFILEI-" );
  context.fileAlias();
  // The OPEN condition covers every open mode listed below but not "C". The status is PIC X(2), so
  // the two-character codes "IO" and "EX" fit exactly.
  buffer.print( "-OPEN         VALUES ARE\n                                \"I\" \"IO\" \"O\" \"EX\".\n      88  EZEFILEI-" );
  context.fileAlias();
  buffer.print( "-INPUT        VALUE \"I\".\n      88  EZEFILEI-" );
  context.fileAlias();
  buffer.print( "-I-O          VALUE \"IO\".\n      88  EZEFILEI-" );
  context.fileAlias();
  buffer.print( "-OUTPUT       VALUE \"O\".\n      88  EZEFILEI-" );
  context.fileAlias();
  buffer.print( "-EXTEND       VALUE \"EX\".\n      88  EZEFILEI-" );
  context.fileAlias();
  buffer.print( "-CLOSED       VALUE \"C\".\n    03  EZEFILEI-" );
  context.fileAlias();
  buffer.print( "-OPEN-ID        PIC S9(9) COMP.\n    03  EZEFILEI-" );
  context.fileAlias();
  // The two trailing fields are pointers, declared with USAGE IS POINTER rather than a PIC clause.
  buffer.print( "-XCB-PTR        USAGE IS POINTER.\n    03  EZEFILEI-" );
  context.fileAlias();
  buffer.print( "-FIB-PTR        USAGE IS POINTER.\n    03  FILLER                               PIC X(10).\n" );
  buffer.print( "" );
  buffer.popTemplateName();
}

}
