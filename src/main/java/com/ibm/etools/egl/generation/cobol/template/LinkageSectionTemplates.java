/*
 * Emits the COBOL LINKAGE SECTION of a generated program. genLinkageSection prints the fixed
 * headers and COPY statements, and calls back into an Interface context for each part that varies.
 * The other gen methods supply fixed text for single pieces, such as the CICS communication area,
 * the remote return area and the traceback tables. Every method brackets its output between
 * pushTemplateName and popTemplateName on the shared COBOLWriter. Each pushIndent encloses exactly
 * one callback and is followed by a popIndent.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class LinkageSectionTemplates {

	/**
	 * Callbacks that the templates invoke in the order each template fixes, to write the
	 * program-specific parts; what each one prints is up to the implementing context.
	 */
	public interface Interface {
		void CICSCommArea() throws Exception;
		void RTSControlBlock() throws Exception;
		void resourceControlBlock() throws Exception;
		void staticCallControlBlock() throws Exception;
		void calledParameters() throws Exception;
		void tables() throws Exception;
		void remoteReturnArea() throws Exception;
		void functions() throws Exception;
		void SQLCursors() throws Exception;
		void traceBackTable() throws Exception;
		void externalFileControlBlocks() throws Exception;
		void fileIntersectionBlocks() throws Exception;
		void callApplicationWorkField() throws Exception;		
		void blankLine() throws Exception;
	};

	/**
	 * Prints a single 01-level item straight away, with no leading blankLine callback, unlike the
	 * other 01-level templates here.
	 */
	public static final void genCallApplicationWorkField(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("LinkageSectionTemplates/genCallApplicationWorkField");
		{
			buffer.print(
				"01  EZEWRK-LINKAGE-ITEM         PIC X(32767)."+"\n"+
				""+"");
		}
		buffer.popTemplateName();
	}
	public static final void genCICSCommArea(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("LinkageSectionTemplates/genCICSCommArea");
		{
			context.blankLine();
		}
		{
			// Maps DFHCOMMAREA, the name CICS gives the communication area, three ways over the
			// same 32763 bytes. The first is one field. The second is a status byte, an 8-byte map
			// name, a reserved byte and a user area, 1+8+1+32753 = 32763. The third is a pointer
			// array plus 3 bytes, which with 4-byte pointers is 8190*4+3 = 32763. Resizing one
			// view means resizing the others to match.
			buffer.print(
				""+"\n"+
				"01  DFHCOMMAREA."+"\n"+
				"    05  EZECOMMAREA                     PIC X(32763)."+"\n"+
				"    05  EZECOMMAREA-MAPPED REDEFINES EZECOMMAREA."+"\n"+
				"      10  EZECOMMAREA-SSM-STATUS        PIC X."+"\n"+
				"      10  EZECOMMAREA-MAP-NAME          PIC X(8)."+"\n"+
				"      10  EZECOMMAREA-RESERVED-0        PIC X."+"\n"+
				"      10  EZECOMMAREA-USER-AREA         PIC X(32753)."+"\n"+
				"    05  EZECOMMAREA-POINTERS REDEFINES EZECOMMAREA."+"\n"+
				"      10  EZECOMMAREA-PTR USAGE IS POINTER"+"\n"+
				"                            OCCURS 8190 TIMES."+"\n"+
				"      10  EZECOMMAREA-PTR-RSVD          PIC X(3)."+"\n"+
				""+"");
		}
		// The remote return area callback is reached only from inside this commarea template,
		// right after the DFHCOMMAREA text.
		buffer.pushIndent("");
		{
			context.remoteReturnArea();
		}
		buffer.popIndent();
		buffer.popTemplateName();
	}
	/**
	 * Fixes the order of the whole section: the header, the commarea, the runtime block, two COPY
	 * members, then the resource and static-call blocks. After those come the file blocks,
	 * traceback, tables, parameters, functions, cursors and the work field. From the static-call
	 * block on, each callback is followed by its own newline, so moving a callback means moving
	 * that newline with it.
	 */
	public static final void genLinkageSection(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("LinkageSectionTemplates/genLinkageSection");
		{
			context.blankLine();
		}
		{
			buffer.print(
				""+"\n"+
				"LINKAGE SECTION."+"\n"+
				""+"");
		}
		buffer.pushIndent("");
		{
			context.CICSCommArea();
		}
		buffer.popIndent();
		{
			context.RTSControlBlock();
		}
		{
			buffer.print(
				""+"\n"+
				"    COPY ELARHIOE."+"\n"+
				"    COPY ELARHIOP."+"\n"+
				""+"");
		}
		buffer.pushIndent("");
		{
			context.resourceControlBlock();
		}
		buffer.popIndent();
		{
			context.staticCallControlBlock();
		}
		{
			buffer.print(""+"\n"+""+"");
		}
		{
			context.externalFileControlBlocks();
		}
		{
			buffer.print(""+"\n"+""+"");
		}
		{
			context.fileIntersectionBlocks();
		}
		{
			buffer.print(""+"\n"+""+"");
		}
		{
			context.traceBackTable();
		}
		{
			buffer.print(""+"\n"+""+"");
		}
		{
			context.tables();
		}
		{
			buffer.print(""+"\n"+""+"");
		}
		{
			context.calledParameters();
		}
		{
			buffer.print(""+"\n"+""+"");
		}
		{
			context.functions();
		}
		{
			buffer.print(""+"\n"+""+"");
		}
		{
			context.SQLCursors();
		}
		{
			buffer.print(""+"\n"+""+"");
		}
		{
			context.callApplicationWorkField();
		}
		{
			buffer.print(""+"\n"+""+"");
		}
		{
			context.blankLine();
		}
		{
			buffer.print(""+"\n"+""+"");
		}
		buffer.popTemplateName();
	}
	/**
	 * The sizes are chosen so that the REDEFINES overlays exactly. The S9(1) packed form field is
	 * 1 byte. The S9(4) packed code is 3 bytes, overlaid by a 1-byte FILLER plus a 2-byte binary
	 * S9(4). Date and time, S9(6) packed, are 4 bytes each, for 1+3+4+4 = 12 bytes in all. The
	 * 88-level item is true when the form field holds 1.
	 */
	public static final void genRemoteReturnArea(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("LinkageSectionTemplates/genRemoteReturnArea");
		{
			context.blankLine();
		}
		{
			buffer.print(
				""+"\n"+
				"01  EZECOMMAREA-REMOTE-RETURN."+"\n"+
				"    10  EZECOMMAREA-REMOTE-RETURN-FORM    PIC S9(1) PACKED-DECIMAL."+"\n"+
				"      88  EZECOMMAREA-REMOTE-FORM         VALUE 1."+"\n"+
				"    10  EZECOMMAREA-REMOTE-RETURN-CODE    PIC S9(4) PACKED-DECIMAL."+"\n"+
				"    10  EZECOMMAREA-REMOTE-RETURN-DECI    REDEFINES"+"\n"+
				"        EZECOMMAREA-REMOTE-RETURN-CODE."+"\n"+
				"      15 FILLER                           PIC X."+"\n"+
				"      15 EZECOMMAREA-REMOTE-RETURN-DEC    PIC S9(4) BINARY."+"\n"+
				"    10  EZECOMMAREA-REMOTE-RETURN-DATE    PIC S9(6) PACKED-DECIMAL."+"\n"+
				"    10  EZECOMMAREA-REMOTE-RETURN-TIME    PIC S9(6) PACKED-DECIMAL."+"\n"+
				""+"");
		}
		buffer.popTemplateName();
	}
	public static final void genResourceControlBlock(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("LinkageSectionTemplates/genResourceControlBlock");
		{
			buffer.print(
				"    COPY ELARHRSC."+"\n"+
				""+"");
		}
		buffer.popTemplateName();
	}
	/**
	 * COBOL allows EXTERNAL only in WORKING-STORAGE, so the REPLACING phrase rewrites the
	 * copybook's "SYNCHRONIZED EXTERNAL" to plain "SYNCHRONIZED" for use in the linkage section.
	 */
	public static final void genRTSControlBlock(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("LinkageSectionTemplates/genRTSControlBlock");
		{
			buffer.print(
				"    COPY ELARHRTS"+"\n"+
				"         REPLACING"+"\n"+
				"         ==SYNCHRONIZED EXTERNAL== BY ==SYNCHRONIZED==."+"\n"+
				""+"");
		}
		buffer.popTemplateName();
	}
	public static final void genStaticCallControlBlock(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("LinkageSectionTemplates/genStaticCallControlBlock");
		{
			buffer.print(
				"    COPY ELARHSCB."+"\n"+
				""+"");
		}
		buffer.popTemplateName();
	}
	/**
	 * Emits two tables with the same layout. Each has a 28-byte header (8+4+8+4+4) followed by
	 * 4-byte binary entries. The entry count, 1 to 999999, is read at run time from the header's
	 * MAX-ENTRIES field through OCCURS DEPENDING ON. The blankLine callback between the two tables
	 * is the only separator before the second 01 line.
	 */
	public static final void genTraceBackTable(Interface context, COBOLWriter buffer) throws Exception {
		buffer.pushTemplateName("LinkageSectionTemplates/genTraceBackTable");
		{
			context.blankLine();
		}
		{
			buffer.print(
				""+"\n"+
				"01  EZETRACEBACK-TABLE."+"\n"+
				"    05  EZETRACEBACK-HEADER."+"\n"+
				"      10  EZETRACEBACK-ID       PIC X(8)."+"\n"+
				"      10  EZETRACEBACK-TABLE-LL PIC S9(9) COMP."+"\n"+
				"      10  EZETRACEBACK-HANDLE   PIC X(8)."+"\n"+
				"      10  EZETRACEBACK-PTR      PIC S9(9) COMP."+"\n"+
				"      10  EZETRACEBACK-MAX-ENTRIES PIC S9(9) COMP."+"\n"+
				"    05  EZETRACEBACK-ENTRIES."+"\n"+
				"      10  EZETRACEBACK-ENTRY    PIC S9(9) COMP"+"\n"+
				"                                OCCURS 1 TO 999999 TIMES"+"\n"+
				"                        DEPENDING ON EZETRACEBACK-MAX-ENTRIES."+"\n"+
				""+"");
		}
		buffer.pushIndent("");
		{
			context.blankLine();
		}
		buffer.popIndent();
		{
			buffer.print(
				"01  EZETBKSAVE-TABLE."+"\n"+
				"    05  EZETBKSAVE-HEADER."+"\n"+
				"      10  EZETBKSAVE-ID         PIC X(8)."+"\n"+
				"      10  EZETBKSAVE-TABLE-LL   PIC S9(9) COMP."+"\n"+
				"      10  EZETBKSAVE-HANDLE     PIC X(8)."+"\n"+
				"      10  EZETBKSAVE-PTR        PIC S9(9) COMP."+"\n"+
				"      10  EZETBKSAVE-MAX-ENTRIES PIC S9(9) COMP."+"\n"+
				"    05  EZETBKSAVE-ENTRIES."+"\n"+
				"      10  EZETBKSAVE-ENTRY      PIC S9(9) COMP"+"\n"+
				"                               OCCURS 1 TO 999999 TIMES"+"\n"+
				"                        DEPENDING ON EZETBKSAVE-MAX-ENTRIES."+"\n"+
				""+"");
		}
		buffer.popTemplateName();
	}
}
