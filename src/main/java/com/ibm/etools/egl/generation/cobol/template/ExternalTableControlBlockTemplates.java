/*
 * Generates the table control area: EZETBL-INDEX, then EZETBL-ARRAY holding a table count followed
 * by one named control group per table from the tableControlBlocks hook, then EZELTB-ARRAY
 * redefining the same storage as an OCCURS array. The redefinition only lines up if each group
 * from genTableControlBlocks matches an EZELTB-CONTROL entry field for field: X(8) name, pointer,
 * X(8) terminal id, two S9(9) binary fields, three X(1) flags and an X(1) filler. Changing either
 * layout therefore requires the same change in the other.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class ExternalTableControlBlockTemplates {

	
	public interface Interface {
		void tableCount() throws Exception;
		void tableControlBlocks() throws Exception;
		void tableName() throws Exception;
		void rowLength() throws Exception;
		void keepAfterUse() throws Exception;
		void isWrittenToo() throws Exception;
		void blankLine() throws Exception;
	}
	
	public static final void genExternalTableControlBlock ( Interface context, COBOLWriter buffer) throws Exception {
	    buffer.pushTemplateName( "ExternalTableControlBlockTemplates/genExternalTableControlBlock" );
	    context.blankLine();
	    buffer.print( "\n" );
	    buffer.print( "01  EZETBL-INDEX                    PIC S9(4) BINARY VALUE ZERO.\n" );
	    buffer.pushIndent( "" );
	    context.blankLine();
	    buffer.popIndent();
	    buffer.print( "01  EZETBL-ARRAY.\n" );
	    // The count is S9(9) binary to match EZELTB-OCCURANCE, which overlays it in the
	    // redefinition.
	    buffer.print( "    05  EZETBL-NO-OF-TABLES         PIC S9(9) BINARY VALUE " );
	    context.tableCount();
	    buffer.print( ".\n" );
	    // Four spaces place the per-table "05" groups under the 01 level, matching
	    // EZETBL-NO-OF-TABLES.
	    buffer.pushIndent( "    " );
	    context.tableControlBlocks();
	    buffer.popIndent();
	    context.blankLine();
	    buffer.print( "\n" );
	    buffer.print( "01  EZELTB-ARRAY REDEFINES EZETBL-ARRAY.\n" );
	    buffer.print( "    05  EZELTB-OCCURANCE            PIC S9(9) BINARY.\n" );
	    // tableCount is printed a second time here and must equal both the earlier VALUE and the
	    // number of groups emitted. With two tables this gives "VALUE 2" and "OCCURS 2 TIMES", and
	    // each EZELTB-CONTROL entry overlays one EZETBL-...-CONTROL group.
	    buffer.print( "    05  EZELTB-CONTROL              OCCURS " );
	    context.tableCount();
	    buffer.print( " TIMES.\n" );
	    buffer.print( "      10  EZELTB-NAME               PIC X(8).\n" );
	    buffer.print( "      10  EZELTB-RTBPTR             USAGE IS POINTER.\n" );
	    buffer.print( "      10  EZELTB-TRMID              PIC X(8).\n" );
	    buffer.print( "      10  EZELTB-TASKID             PIC S9(9) BINARY.\n" );
	    buffer.print( "      10  EZELTB-ROW-LL             PIC S9(9) BINARY.\n" );
	    buffer.print( "      10  EZELTB-KAU                PIC X(1).\n" );
	    buffer.print( "        88  EZELTB-NOT-KAU          VALUE \"N\".\n" );
	    buffer.print( "        88  EZELTB-IS-KAU           VALUE \"Y\".\n" );
	    buffer.print( "      10  EZELTB-STATUS             PIC X(1).\n" );
	    buffer.print( "        88  EZELTB-NOT-REFERENCED   VALUE \"N\".\n" );
	    buffer.print( "        88  EZELTB-REFERENCED       VALUE \"R\".\n" );
	    buffer.print( "        88  EZELTB-ACCESSED         VALUE \"Y\".\n" );
	    buffer.print( "      10  EZELTB-RO                 PIC X(1).\n" );
	    buffer.print( "        88  EZELTB-READ-WRITE       VALUE \"N\".\n" );
	    buffer.print( "        88  EZELTB-READ-ONLY        VALUE \"Y\".\n" );
	    buffer.print( "      10  FILLER                    PIC X(1).\n" );
	    buffer.print( "" );
	    buffer.popTemplateName();
	}
	
	public static final void genTableControlBlocks(Interface context, COBOLWriter buffer) throws Exception {
	    buffer.pushTemplateName( "ExternalTableControlBlockTemplates/genTableControlBlocks" );
	    context.blankLine();
	    buffer.print( "\n" );
	    // tableName is spliced into every data name and into the VALUE of the X(8) name field. For
	    // a table T1 this gives EZETBL-T1-CONTROL, EZETBL-T1-NAME VALUE "T1", and so on.
	    buffer.print( "05  EZETBL-" );
	    context.tableName();
	    buffer.print( "-CONTROL.\n" );
	    buffer.print( "  10  EZETBL-" );
	    context.tableName();
	    buffer.print( "-NAME             PIC X(8) VALUE \"" );
	    context.tableName();
	    buffer.print( "\".\n" );
	    buffer.print( "  10  EZETBL-" );
	    context.tableName();
	    buffer.print( "-ADDRESS          USAGE IS POINTER VALUE NULLS.\n" );
	    buffer.print( "  10  EZETBL-" );
	    context.tableName();
	    buffer.print( "-TRMID            PIC X(8) VALUE SPACES.\n" );
	    buffer.print( "  10  EZETBL-" );
	    context.tableName();
	    buffer.print( "-TASKID           PIC S9(9) BINARY VALUE ZEROES.\n" );
	    buffer.print( "  10  EZETBL-" );
	    context.tableName();
	    buffer.print( "-ROW-LL           PIC S9(9) BINARY VALUE " );
	    context.rowLength();
	    buffer.print( ".\n" );
	    buffer.print( "  10  EZETBL-" );
	    context.tableName();
	    // The character printed here is tested through the two 88 levels below, so only "N" or "Y"
	    // satisfies one of them.
	    buffer.print( "-KAU              PIC X(1) VALUE \"" );
	    context.keepAfterUse();
	    buffer.print( "\".\n" );
	    buffer.print( "    88  EZETBL-" );
	    context.tableName();
	    buffer.print( "-NOT-KAU        VALUE \"N\".\n" );
	    buffer.print( "    88  EZETBL-" );
	    context.tableName();
	    buffer.print( "-IS-KAU         VALUE \"Y\".\n" );
	    buffer.print( "  10  EZETBL-" );
	    context.tableName();
	    // Status starts as "N", the not-referenced condition.
	    buffer.print( "-STATUS           PIC X(1) VALUE \"N\".\n" );
	    buffer.print( "    88  EZETBL-" );
	    context.tableName();
	    buffer.print( "-NOT-REFERENCED VALUE \"N\".\n" );
	    buffer.print( "    88  EZETBL-" );
	    context.tableName();
	    buffer.print( "-REFERENCED     VALUE \"R\".\n" );
	    buffer.print( "    88  EZETBL-" );
	    context.tableName();
	    buffer.print( "-ACCESSED       VALUE \"Y\".\n" );
	    buffer.print( "  10  EZETBL-" );
	    context.tableName();
	    // isWrittenToo supplies the RO flag, where "Y" is the condition named READ-ONLY and "N" is
	    // READ-WRITE.
	    buffer.print( "-RO               PIC X(1) VALUE \"" );
	    context.isWrittenToo();
	    buffer.print( "\".\n" );
	    buffer.print( "    88  EZETBL-" );
	    context.tableName();
	    buffer.print( "-READ-WRITE     VALUE \"N\".\n" );
	    buffer.print( "    88  EZETBL-" );
	    context.tableName();
	    buffer.print( "-READ-ONLY      VALUE \"Y\".\n" );
	    // The trailing filler has no VALUE and exists only to match the FILLER that closes each
	    // EZELTB-CONTROL entry.
	    buffer.print( "  10  FILLER                               PIC X(1).\n" );
	    buffer.print( "" );
	    buffer.popTemplateName();
	    
	}
}
