/*
 * Writes the COBOL data-division text for native file control blocks, for the MQ form of the block
 * and for a temporary-storage buffer. Each template prints fixed COBOL text and calls methods on
 * an Interface context between prints. Those methods return nothing, so any text they add lands at
 * that point in the output, and the call order is the text order. Nested pieces such as the key
 * filler, record-length items and scan key come in through context hooks. The writer's indent is
 * pushed before each hook and popped after, so nested text lines up under the enclosing level.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

/**
 * Holds no state of its own; the template-name stack and the indent stack both live in the
 * COBOLWriter passed to every method.
 */
public class NativeFileControlBlockTemplates {
	
	/**
	 * Prints one halfword filler at level 15. That level matches the 15-level key items around the
	 * cicsioFiller hook in genFileControlBlock, which pushes an eight-space indent before calling
	 * that hook.
	 */
	public static final void genCicsioFiller(
		final Interface ____ezeGenCtx, final COBOLWriter ____ezeGenBuf) throws Exception {
			
		// Every template brackets its output between pushTemplateName and popTemplateName. An
		// exception from a print or a context call propagates to the caller without reaching the
		// pop.
		____ezeGenBuf.pushTemplateName("NativeFileControlBlockTemplates/genCicsioFiller");

		____ezeGenBuf.print("15  FILLER                                   PIC S9(4) COMP VALUE 0.\n");

		____ezeGenBuf.print("");

		____ezeGenBuf.popTemplateName();
	}
	
	/**
	 * Prints a fullword record length and a REDEFINES that splits the same four bytes into two
	 * halfwords, the second named LRECL. For example, a maximumRecordSize of 200 gives VALUE 200
	 * in the S9(9) COMP item.
	 */
	public static final void genCicsioOrTransient(
		final Interface ____ezeGenCtx, final COBOLWriter ____ezeGenBuf) throws Exception {
			
		____ezeGenBuf.pushTemplateName("NativeFileControlBlockTemplates/genCicsioOrTransient");

		____ezeGenBuf.print("10  EZEFILE-");
		____ezeGenCtx.fileAlias();
		// EZELOC-IND is PIC X(1), so recordUsedWithEZELOC has to print one character for the
		// literal to fit.
		____ezeGenBuf.print("-EZELOC-IND          PIC X(1) VALUE \"");
		____ezeGenCtx.recordUsedWithEZELOC();
		____ezeGenBuf.print("\".\n");
		____ezeGenBuf.print("10  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-LRECL-FW            PIC S9(9) COMP VALUE ");
		____ezeGenCtx.maximumRecordSize();
		____ezeGenBuf.print(".\n");
		____ezeGenBuf.print("10  EZEFILE-");
		____ezeGenCtx.fileAlias();
		// COBOL requires a REDEFINES entry to follow the item it redefines directly and at the
		// same level, so these lines must stay right after LRECL-FW.
		____ezeGenBuf.print("-LRECL-REDEF REDEFINES\n                  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-LRECL-FW.\n  15  FILLER                                 PIC S9(4) COMP.\n  15  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-LRECL             PIC S9(4) COMP.\n");

		____ezeGenBuf.print("");

		____ezeGenBuf.popTemplateName();
	}
	
	/**
	 * Builds one 02-level control group per file. Nearly every data name embeds the file alias, so
	 * fileAlias must print the same text each time it is called. NAME and PROGRAM are PIC X(8), so
	 * an alias or program name longer than eight characters would not fit its literal.
	 */
	public static final void genFileControlBlock(
		final Interface ____ezeGenCtx, final COBOLWriter ____ezeGenBuf) throws Exception {
			
		____ezeGenBuf.pushTemplateName("NativeFileControlBlockTemplates/genFileControlBlock");

		____ezeGenBuf.print("02  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-CONTROL.\n  03  EZEFILE-");
		____ezeGenCtx.fileAlias();
		// EZEFCB-ID carries no alias, so it repeats in every block and has to be referenced with
		// qualification by its enclosing group.
		____ezeGenBuf.print("-COMMON.\n    05  EZEFCB-ID                        PIC X(8) VALUE \"ELAFHFCB\".\n    05  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-NAME        PIC X(8) VALUE \"");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("\".\n");
		____ezeGenBuf.print("    05  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-PROGRAM     PIC X(8) VALUE \"");
		____ezeGenCtx.programName();
		____ezeGenBuf.print("\".\n");
		____ezeGenBuf.print("    05  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-ATTRIBUTES.\n      10  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-RECORD-ID.\n        15  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-KEY-OFFSET  PIC S9(8) COMP VALUE ");
		____ezeGenCtx.keyOffset();
		____ezeGenBuf.print(".\n");

		// The hook's text starts without indentation, so this push places it at the column of the
		// surrounding 15-level items.
		____ezeGenBuf.pushIndent("        ");
		____ezeGenCtx.cicsioFiller();
		____ezeGenBuf.popIndent();

		____ezeGenBuf.print("        15  EZEFILE-");
		____ezeGenCtx.fileAlias();
		// The digit count inside S9(...) comes from cicsioByte4Or8. For example, the halfword
		// filler plus S9(4) KEYL gives 4+2+2 = 8 bytes for RECORD-ID, the same size as S9(8) KEYL
		// with no filler (4+4).
		____ezeGenBuf.print("-KEYL        PIC S9(");
		____ezeGenCtx.cicsioByte4Or8();
		____ezeGenBuf.print(") COMP VALUE ");
		____ezeGenCtx.keyLength();
		____ezeGenBuf.print(".\n");
		____ezeGenBuf.print("      10  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-ACC-METH      PIC X(1) VALUE \"");
		// accessMethodType is printed both as the initial value and as the 88 value, so the
		// condition named by accessMethod is true when the program starts.
		____ezeGenCtx.accessMethodType();
		____ezeGenBuf.print("\".\n");
		____ezeGenBuf.print("        88  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-");
		____ezeGenCtx.accessMethod();
		____ezeGenBuf.print(" VALUE \"");
		____ezeGenCtx.accessMethodType();
		____ezeGenBuf.print("\".\n");
		____ezeGenBuf.print("      10  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-RECFM         PIC X(1) VALUE \"");
		// RECFM's 88 conditions only recognise "F" and "V". Any other recordFormat value leaves
		// both FIXED and VARIABLE false.
		____ezeGenCtx.recordFormat();
		____ezeGenBuf.print("\".\n");
		____ezeGenBuf.print("        88  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-FIXED       VALUE \"F\".\n        88  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-VARIABLE    VALUE \"V\".\n");
		____ezeGenBuf.print("      10  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-IOAPI         PIC X(1) VALUE \"");
		____ezeGenCtx.apiCode();
		____ezeGenBuf.print("\".\n");
		____ezeGenBuf.print("        88  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-COBOL       VALUE SPACE.\n        88  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-EXEC        VALUE \"E\".\n        88  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-RS          VALUE \"A\".\n");

		// Places the level-10 record-length text from the cicsioOrTransient hook under ACC-METH,
		// RECFM and IOAPI.
		____ezeGenBuf.pushIndent("      ");
		____ezeGenCtx.cicsioOrTransient();
		____ezeGenBuf.popIndent();

		____ezeGenBuf.print("    05  EZEFILE-");
		____ezeGenCtx.fileAlias();
		// The initial "C" makes CLOSED true and OPEN false. Because the item is PIC X(2), "I" is
		// held as "I " and still matches the 88 value "I".
		____ezeGenBuf.print("-OPEN-STATUS     PIC X(2) VALUE \"C\".\n      88  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-OPEN\n                            VALUES ARE \"I\" \"IO\" \"O\" \"EX\".\n      88  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-INPUT         VALUE \"I\".\n      88  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-I-O           VALUE \"IO\".\n      88  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-OUTPUT        VALUE \"O\".\n      88  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-EXTEND        VALUE \"EX\".\n      88  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-CLOSED        VALUE \"C\".\n");
		____ezeGenBuf.print("    05  FILLER                               PIC X(2) VALUE SPACE.\n");
		____ezeGenBuf.print("    05  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-OPEN-ID         PIC S9(9) COMP SYNC VALUE -1.\n    05  EZESTA-");
		____ezeGenCtx.fileAlias();
		// RC has no VALUE clause here. ERR covers every nonzero code, SFT the positive codes and
		// HRD the negative ones. 05 satisfies both DUP and UNQ, and 06 both EOF and NRF.
		____ezeGenBuf.print("-RC               PIC S9(2).\n      88  EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-OK             VALUE 00.\n      88  EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-ERR            VALUES ARE -99 THRU -01\n                                              01 THRU 99.\n      88  EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-SFT            VALUES ARE 01 THRU 99.\n      88  EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-DED            VALUE 01.\n      88  EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-DUP            VALUE 02, 05.\n      88  EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-EOF            VALUE 03, 06.\n      88  EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-NRF            VALUE ");
		// Whatever relativeRecord03value prints goes directly before "04, 06". For the list to
		// stay valid it must be empty or end with a comma and space; for example, "03, " yields
		// VALUE 03, 04, 06.
		____ezeGenCtx.relativeRecord03value();
		____ezeGenBuf.print("04, 06.\n      88  EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-UNQ            VALUE 05.\n      88  EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-HRD            VALUES ARE -99 THRU -01.\n      88  EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-FUL            VALUE -06.\n      88  EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-FNA            VALUE -07.\n      88  EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-FMT            VALUE -08.\n      88  EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-FNF            VALUE -09.\n      88  EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-LOK            VALUE -10.\n");
		____ezeGenBuf.print("    05  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-SCAN-SW         PIC X(1) VALUE \"N\".\n      88  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-SCAN-SW-ON    VALUE \"Y\".\n      88  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-SCAN-SW-OFF   VALUE \"N\".\n");
		____ezeGenBuf.print("    05  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-HI-KEY          PIC X(1) VALUE \"N\".\n      88  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-HI-KEY-ON     VALUE \"Y\".\n      88  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-HI-KEY-OFF    VALUE \"N\".\n");
		____ezeGenBuf.print("    05  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-FIB-PTR         USAGE IS POINTER VALUE NULL.\n    05  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-LOC-DEST.\n      10  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-EZELOC-FLD    PIC X(8) VALUE SPACE.\n      10  EZEFILE-");
		____ezeGenCtx.fileAlias();
		// systemFileName is used for both the field value and the GENDEST condition, so GENDEST
		// starts true. The name must fit in 65 characters.
		____ezeGenBuf.print("-EZEDEST-FLD   PIC X(65) VALUE \"");
		____ezeGenCtx.systemFileName();
		____ezeGenBuf.print("\".\n");
		____ezeGenBuf.print("        88  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-GENDEST     VALUE \"");
		____ezeGenCtx.systemFileName();
		____ezeGenBuf.print("\".\n");
		____ezeGenBuf.print("    05  FILLER                               PIC X(1) VALUE SPACE.\n    05  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-SOFT-OPEN       PIC S9(4) COMP VALUE ZERO.\n");

		// The scan-key text starts with an unindented "05", so four spaces align it with the other
		// 05 items.
		____ezeGenBuf.pushIndent("    ");
		____ezeGenCtx.indexedRecordScanKeyField();
		____ezeGenBuf.popIndent();

		____ezeGenBuf.print("    05  FILLER                               PIC X(");
		// fillerSize sets the length of a filler with no VALUE clause, so its initial contents are
		// not set by this text.
		____ezeGenCtx.fillerSize();
		____ezeGenBuf.print(").\n    05  FILLER                               PIC X(20) VALUE SPACE.\n");
		____ezeGenBuf.print("    05  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-EZELOC          PIC X(8) VALUE SPACE.\n    05  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-EZEDEST         PIC X(65) VALUE \"");
		____ezeGenCtx.systemFileName();
		____ezeGenBuf.print("\".\n");
		____ezeGenBuf.print("    05  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-DESTC           PIC X(1) VALUE \"N\".\n    05  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-CLOSE-DEST      PIC X(1) VALUE \"N\".\n");
		____ezeGenBuf.print("    05  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-DEST-DIFF       PIC X(1) VALUE \"N\".\n");

		____ezeGenBuf.print("");

		____ezeGenBuf.popTemplateName();
	}
	
	/**
	 * Prints only the SCAN-KEY name and the closing period. Its PIC and any other clauses come
	 * entirely from scanKeyFieldClauses, which therefore must not end with its own period.
	 */
	public static final void genIndexedRecordScanKeyField(
		final Interface ____ezeGenCtx, final COBOLWriter ____ezeGenBuf) throws Exception {
			
		____ezeGenBuf.pushTemplateName("NativeFileControlBlockTemplates/genIndexedRecordScanKeyField");

		____ezeGenBuf.print("05  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-SCAN-KEY           ");
		____ezeGenCtx.scanKeyFieldClauses();
		____ezeGenBuf.print(".\n");

		____ezeGenBuf.print("");

		____ezeGenBuf.popTemplateName();
	}
	
	/**
	 * Simpler block for MQ: its names use the alias without the EZEFILE- prefix, RC starts at 0,
	 * and EZEDEST is 97 characters. It uses the same status conditions, but NRF is fixed at 04, 06
	 * with no hook.
	 */
	public static final void genMQFileControlBlock(
		final Interface ____ezeGenCtx, final COBOLWriter ____ezeGenBuf) throws Exception {
			
		____ezeGenBuf.pushTemplateName("NativeFileControlBlockTemplates/genMQFileControlBlock");

		____ezeGenBuf.print("02 ");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-CONTROL.\n");
		____ezeGenBuf.print("  03 ");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-COMMON.\n");
		____ezeGenBuf.print("    05 ");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-NAME         PIC X(8)  VALUE \"");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("\".\n");
		____ezeGenBuf.print("    05 ");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-PROGRAM      PIC X(8)  VALUE \"");
		____ezeGenCtx.programName();
		____ezeGenBuf.print("\".\n");
		____ezeGenBuf.print("    05 EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-RC    PIC S9(2) VALUE 0.\n");
		____ezeGenBuf.print("      88 EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-OK  VALUE 00.\n");
		____ezeGenBuf.print("      88 EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-ERR VALUES ARE -99 THRU -01\n");
		____ezeGenBuf.print("                                             01 THRU  99.\n");
		____ezeGenBuf.print("      88 EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-SFT VALUES ARE 01 THRU 99.\n");
		____ezeGenBuf.print("      88 EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-DED VALUE 01.\n");
		____ezeGenBuf.print("      88 EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-DUP VALUE 02, 05.\n");
		____ezeGenBuf.print("      88 EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-EOF VALUE 03, 06.\n");
		____ezeGenBuf.print("      88 EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-NRF VALUE 04, 06.\n");
		____ezeGenBuf.print("      88 EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-UNQ VALUE 05.\n");
		____ezeGenBuf.print("      88 EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-HRD VALUES ARE -99 THRU -01.\n");
		____ezeGenBuf.print("      88 EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-FUL VALUE -06.\n");
		____ezeGenBuf.print("      88 EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-FNA VALUE -07.\n");
		____ezeGenBuf.print("      88 EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-FMT VALUE -08.\n");
		____ezeGenBuf.print("      88 EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-FNF VALUE -09.\n");
		____ezeGenBuf.print("      88 EZESTA-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-LOK VALUE -10.\n");
		____ezeGenBuf.print("    05 ");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-EZEDEST      PIC X(97) VALUE \"");
		____ezeGenCtx.systemFileName();
		____ezeGenBuf.print("\".\n");

		____ezeGenBuf.print("");

		____ezeGenBuf.popTemplateName();
	}
	
	/**
	 * Top-level entry: the section text, a blank line, then the 01 EZEFILE-COMMONS group. File
	 * blocks are printed under a four-space indent so their 02 lines nest inside it. The TSQ
	 * buffer follows after the pop as a separate 01 item.
	 */
	public static final void genNativeFileControlBlock(
		final Interface ____ezeGenCtx, final COBOLWriter ____ezeGenBuf) throws Exception {
			
		____ezeGenBuf.pushTemplateName("NativeFileControlBlockTemplates/genNativeFileControlBlock");

		____ezeGenCtx.ezesegSection();
		// The hooks called here are followed by an explicit newline, so text they print is
		// completed into a line by this template.
		____ezeGenBuf.print("\n");
		____ezeGenCtx.blankLine();
		____ezeGenBuf.print("\n");
		____ezeGenBuf.print("01  EZEFILE-COMMONS SYNC.\n");

		____ezeGenBuf.pushIndent("    ");
		____ezeGenCtx.fileControlBlocks();
		____ezeGenBuf.popIndent();

		____ezeGenCtx.tsqBuffer();
		____ezeGenBuf.print("\n");

		____ezeGenBuf.popTemplateName();
	}
	
	/**
	 * Alternative to genCicsioOrTransient at the same level 10. It prints a one-byte filler and an
	 * S9(8) COMP length with no REDEFINES.
	 */
	public static final void genNotCicsioOrTransient(
		final Interface ____ezeGenCtx, final COBOLWriter ____ezeGenBuf) throws Exception {
			
		____ezeGenBuf.pushTemplateName("NativeFileControlBlockTemplates/genNotCicsioOrTransient");

		____ezeGenBuf.print("10  FILLER                                   PIC X(1) VALUE SPACE.\n");
		____ezeGenBuf.print("10  EZEFILE-");
		____ezeGenCtx.fileAlias();
		____ezeGenBuf.print("-LRECL               PIC S9(8) COMP VALUE ");
		____ezeGenCtx.maximumRecordSize();
		____ezeGenBuf.print(".\n");

		____ezeGenBuf.print("");

		____ezeGenBuf.popTemplateName();
	}
	
	/**
	 * Builds a one-byte delete flag followed by a record filler of tsqMaximumLength bytes. For
	 * example, a length of 100 gives a 101-byte buffer. The flag has no VALUE, so neither ACTIVE
	 * nor DELETED is set at start.
	 */
	public static final void genTsqBuffer(
		final Interface ____ezeGenCtx, final COBOLWriter ____ezeGenBuf) throws Exception {
			
		____ezeGenBuf.pushTemplateName("NativeFileControlBlockTemplates/genTsqBuffer");

		____ezeGenCtx.blankLine();
		____ezeGenBuf.print("\n");
		____ezeGenBuf.print("01  EZETSQ-BUFFER.\n");
		____ezeGenBuf.print("    02  EZETSQ-EZEDELBYTE                   PIC X(1).\n");
		____ezeGenBuf.print("      88  EZETSQ-EZEDELBYTE-ACTIVE          VALUE X\"00\".\n");
		____ezeGenBuf.print("      88  EZETSQ-EZEDELBYTE-DELETED         VALUE X\"01\".\n");
		____ezeGenBuf.print("    02  EZETSQ-RECORD.\n");
		____ezeGenBuf.print("      03  FILLER                            PIC X(");
		____ezeGenCtx.tsqMaximumLength();
		____ezeGenBuf.print(") VALUE SPACE.\n");

		____ezeGenBuf.print("");

		____ezeGenBuf.popTemplateName();
	}
	
	/**
	 * The callbacks the templates invoke while printing. Each one is called at the exact point in
	 * the text where its output belongs, and some are called many times per block.
	 */
	public interface Interface {
		
		public void ezesegSection() throws Exception;
		
		public void fileControlBlocks() throws Exception;
		
		public void tsqBuffer() throws Exception;
		
		/**
		 * Called dozens of times per control block to build data names. Any difference between
		 * calls would break references such as the REDEFINES target.
		 */
		public void fileAlias() throws Exception;
		
		public void programName() throws Exception;
		
		public void systemFileName() throws Exception;
		
		/**
		 * Hook invoked under an eight-space indent between KEY-OFFSET and KEYL.
		 */
		public void cicsioFiller() throws Exception;
		
		public void keyOffset() throws Exception;
		
		public void cicsioByte4Or8() throws Exception;
		
		public void keyLength() throws Exception;
		
		public void accessMethodType() throws Exception;
		
		public void accessMethod() throws Exception;
		
		public void recordFormat() throws Exception;
		
		public void apiCode() throws Exception;
		
		public void cicsioOrTransient() throws Exception;
		
		/**
		 * Its output is spliced directly before "04, 06" in the NRF condition of
		 * genFileControlBlock.
		 */
		public void relativeRecord03value() throws Exception;
		
		public void indexedRecordScanKeyField() throws Exception;
		
		public void fillerSize() throws Exception;
		
		/**
		 * Supplies the single character inside the EZELOC-IND literal.
		 */
		public void recordUsedWithEZELOC() throws Exception;
		
		public void maximumRecordSize() throws Exception;
		
		public void scanKeyFieldClauses() throws Exception;
		
		public void tsqMaximumLength() throws Exception;
		
		/**
		 * Used before the COMMONS group and before the TSQ buffer. Each call is followed by a
		 * newline from the template.
		 */
		public void blankLine() throws Exception;
	}	
}
