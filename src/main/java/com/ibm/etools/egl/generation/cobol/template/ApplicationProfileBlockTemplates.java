/*
 * Emits the COBOL declaration of the EZEAPP-PROFILE record, a SYNCHRONIZED run of level-05 fields
 * that other generated code uses by name; ApplicationIdentificationTemplates, for instance, nulls
 * several of its pointers and moves EZEAPP-APPL-NAME. Most fields get constant initial values.
 * Where a value depends on the program being generated, the template prints the fixed text around
 * it and calls an Interface method to write only the value. Each such callback must therefore
 * print exactly the value text, with no newline, sized to fit the field's PIC clause.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class ApplicationProfileBlockTemplates {

	public static interface Interface {

		public void programName() throws Exception;
		public void date() throws Exception;
		public void time() throws Exception;
		public void version() throws Exception;
		public void targetSystem() throws Exception;
		public void spaSize() throws Exception;
		public void useSPAAdf() throws Exception;
		public void applicationType() throws Exception;
		public void executionMode() throws Exception;
		public void usePFEquate() throws Exception;
		public void targetNLS() throws Exception;
		public void currencySymbol() throws Exception;
		public void decimalPoint() throws Exception;
		public void thousandMark() throws Exception;
		public void mathType() throws Exception;
		public void useSystemCodes() throws Exception;
		public void tracebackSize() throws Exception;
		public void linkageType() throws Exception;
		public void parmForm() throws Exception;
		public void SQLCursorControlBlocks() throws Exception;
		public void TWAOffset() throws Exception;
		public void useSyncOnXFER() throws Exception;
		public void useSyncOnDXFR() throws Exception;
		public void hasStaticCall() throws Exception;
		public void inputEditInOnly() throws Exception;
		public void ezeprintFile() throws Exception;
		public void usesSQL() throws Exception;
		public void blankLine() throws Exception;
	}

	public static final void genApplicationProfileBlock(Interface ctx, COBOLWriter out) throws Exception {
		out.pushTemplateName("ApplicationProfileBlockTemplates/genApplicationProfileBlock");

			/* Run-time framework profile block */
			ctx.blankLine();
			out.print("");
			out.print("\n");
			// Fields are positional, so adding, removing or resizing one shifts every later
			// field's offset, and SYNCHRONIZED can insert alignment slack before COMP and POINTER
			// items.
			out.print("01  EZEAPP-PROFILE SYNCHRONIZED.");
			out.print("\n");
			// The first 8 bytes hold the fixed literal ELARHAPP in an unnamed FILLER, so no
			// generated statement can reference them by name.
			out.print("    05  FILLER                  PIC X(8) VALUE \"ELARHAPP\".");
			out.print("\n");
			// programName lands between printed quotes in a PIC X(8) field, so it must be the bare
			// name of at most 8 characters; a 10-character name would not fit.
			out.print("    05  EZEAPP-APPL-NAME        PIC X(8) VALUE ");
			out.print("\"");
			ctx.programName();
			out.print("\".");
			out.print("\n");
			out.print("    05  EZEAPP-PGM-VERSION.");
			out.print("\n");
			// date and time each fill a PIC X(8) literal inside the EZEAPP-PGM-VERSION group, so
			// the group is 8 + 8 = 16 bytes.
			out.print("      10  EZEAPP-GEN-DATE       PIC X(8) VALUE \"");
			ctx.date();
			out.print("\".");
			out.print("\n");
			out.print("      10  EZEAPP-GEN-TIME       PIC X(8) VALUE \"");
			ctx.time();
			out.print("\".");
			out.print("\n");
			out.print("    05  EZEAPP-RTS-PTR          USAGE IS POINTER VALUE NULL.");
			out.print("\n");
			// version may be up to 16 characters and targetSystem up to 8, as set by their PIC X
			// clauses.
			out.print("    05  EZEAPP-GEN-VERSION      PIC X(16) VALUE \"");
			ctx.version();
			out.print("\".");
			out.print("\n");
			out.print("    05  EZEAPP-COB-SYS          PIC X(8) VALUE \"");
			ctx.targetSystem();
			out.print("\".");
			out.print("\n");
			out.print("    05  EZEAPP-CALLER-PROFILE   USAGE IS POINTER VALUE NULL.");
			out.print("\n");
			out.print("    05  EZEAPP-EZE-WORDS-PTR    USAGE IS POINTER VALUE NULL.");
			out.print("\n");
			out.print("    05  EZEAPP-CURS-BLK-PTR     USAGE IS POINTER VALUE NULL.");
			out.print("\n");
			out.print("    05  EZEAPP-DLI-SCAN-PTR     USAGE IS POINTER VALUE NULL.");
			out.print("\n");
			out.print("    05  EZEAPP-MSP-IDENT-PTR    USAGE IS POINTER VALUE NULL.");
			out.print("\n");
			// spaSize is printed right after a plus sign with no quotes, so it must be an unsigned
			// digit string, and PIC S9(9) COMP allows at most 9 digits.
			out.print("    05  EZEAPP-SPA-LEN          PIC S9(9) COMP VALUE +");
			ctx.spaSize();
			out.print(".");
			out.print("\n");
			out.print("    05  EZEAPP-MAX-MSG-LEN      PIC S9(9) COMP VALUE +0.");
			out.print("\n");
			out.print("    05  EZEAPP-WSR-PTR          USAGE IS POINTER VALUE NULL.");
			out.print("\n");
			// Unlike the callback values, 65535 here and 32767 further down are fixed in the
			// template and are the same for every generated program.
			out.print("    05  EZEAPP-DB-IO-LEN        PIC S9(9) COMP VALUE +65535.");
			out.print("\n");
			out.print("    05  EZEAPP-PARM-VAL-PTR     USAGE IS POINTER VALUE NULL.");
			out.print("\n");
			out.print("    05  EZEAPP-1ST-MAP-PTR      USAGE IS POINTER VALUE NULL.");
			out.print("\n");
			out.print("    05  EZEAPP-PSBNAME          PIC X(8) VALUE SPACES.");
			out.print("\n");
			out.print("    05  EZEAPP-PCB-CNT          PIC S9(4) COMP VALUE +0.");
			out.print("\n");
			out.print("    05  EZEAPP-MS-PCB-NO        PIC S9(4) COMP VALUE ZERO.");
			out.print("\n");
			out.print("    05  EZEAPP-WK-PCB-NO        PIC S9(4) COMP VALUE +0.");
			out.print("\n");
			out.print("    05  EZEAPP-ERRDEST          PIC X(8) VALUE SPACES.");
			out.print("\n");
			out.print("    05  EZEAPP-LOG-ID           PIC X(1) VALUE LOW-VALUES.");
			out.print("\n");
			out.print("    05  EZEAPP-MSP-PROGRAM      PIC X(8) VALUE SPACES.");
			out.print("\n");
			out.print("    05  EZEAPP-MAP-GROUP        PIC X(8) VALUE SPACES.");
			out.print("\n");
			out.print("    05  EZEAPP-HELP-MAP-GROUP   PIC X(8) VALUE SPACES.");
			out.print("\n");
			out.print("    05  EZEAPP-HELP-PF-KEY      PIC X(2) VALUE \"01\".");
			out.print("\n");
			// This 10-byte group of spaces is redefined just below as EZEAPP-BYPASS-PF-KEY, which
			// occurs 5 times at PIC X(2), giving 5 × 2 = 10 bytes; the table and the group share
			// storage, so their sizes must stay equal.
			out.print("    05  EZEAPP-BYPASS-PF-KEYS.");
			out.print("\n");
			out.print("      10 FILLER                 PIC X(10) VALUE SPACES.");
			out.print("\n");
			out.print("    05  FILLER REDEFINES EZEAPP-BYPASS-PF-KEYS.");
			out.print("\n");
			out.print("      10  EZEAPP-BYPASS-PF-KEY  PIC X(2) OCCURS 5 TIMES.");
			out.print("\n");
			out.print("    05  EZEAPP-MSG-FILE-ID      PIC X(4) VALUE SPACES.");
			out.print("\n");
			out.print("    05  EZEAPP-MS-DB-TYPE       PIC X(1) VALUE \"5\".");
			out.print("\n");
			out.print("    05  EZEAPP-WK-DB-TYPE       PIC X(1) VALUE \"3\".");
			out.print("\n");
			// From useSPAAdf through useSystemCodes, each callback value goes between quotes in a
			// short PIC X field. Most of these fields are one byte, so the callback prints a
			// single bare character, but targetNLS may use up to 3 and mathType up to 5.
			out.print("    05  EZEAPP-ADF-SPA          PIC X(1) VALUE \"");
			ctx.useSPAAdf();
			out.print("\".");
			out.print("\n");
			out.print("    05  EZEAPP-APPL-TYPE        PIC X(1) VALUE \"");
			ctx.applicationType();
			out.print("\".");
			out.print("\n");
			out.print("    05  EZEAPP-EXECMODE         PIC X(1) VALUE \"");
			ctx.executionMode();
			out.print("\".");
			out.print("\n");
			out.print("    05  EZEAPP-SCAN-IO-PCB      PIC X(1) VALUE \"N\".");
			out.print("\n");
			out.print("    05  EZEAPP-PF1-12-IS-PF13-24 PIC X(1) VALUE \"");
			ctx.usePFEquate();
			out.print("\".");
			out.print("\n");
			out.print("    05  EZEAPP-NLS-CODE         PIC X(3) VALUE \"");
			ctx.targetNLS();
			out.print("\".");
			out.print("\n");
			out.print("    05  EZEAPP-CURRENCY-SYMBOL  PIC X(1) VALUE \"");
			ctx.currencySymbol();
			out.print("\".");
			out.print("\n");
			out.print("    05  EZEAPP-DECIMAL-SYMBOL   PIC X(1) VALUE \"");
			ctx.decimalPoint();
			out.print("\".");
			out.print("\n");
			out.print("    05  EZEAPP-NUM-SEP-SYMBOL   PIC X(1) VALUE \"");
			ctx.thousandMark();
			out.print("\".");
			out.print("\n");
			out.print("    05  EZEAPP-MATH             PIC X(5) VALUE \"");
			ctx.mathType();
			out.print("\".");
			out.print("\n");
			out.print("    05  EZEAPP-SYSTEM-RTN-CODES PIC X(1) VALUE \"");
			ctx.useSystemCodes();
			out.print("\".");
			out.print("\n");
			out.print("    05  EZEAPP-ENTRY-FUNCTION   PIC X(2) VALUE LOW-VALUES.");
			out.print("\n");
			out.print("    05  EZEAPP-MS-RTB-ADDRESS   USAGE IS POINTER VALUE NULL.");
			out.print("\n");
			// tracebackSize follows a plus sign like spaSize, so it must be unsigned digits, at
			// most 9 of them.
			out.print("    05  EZEAPP-TBK-STACK-SIZE   PIC S9(9) COMP VALUE +");
			ctx.tracebackSize();
			out.print(".");
			out.print("\n");
			out.print("    05  FILLER                  PIC X(8) VALUE LOW-VALUES.");
			out.print("\n");
			out.print("    05  EZEAPP-FAST-PATH-SW     PIC X(1) VALUE \"N\".");
			out.print("\n");
			out.print("    05  EZEAPP-RECOVERY-SW      PIC X(1) VALUE \"N\".");
			out.print("\n");
			out.print("    05  FILLER                  PIC X(1) VALUE LOW-VALUES.");
			out.print("\n");
			out.print("    05  EZEAPP-EZEDESTP-CHANGED PIC X(1) VALUE \"N\".");
			out.print("\n");
			out.print("    05  EZEAPP-LINK-TYPE        PIC X(1) VALUE \"");
			ctx.linkageType();
			out.print("\".");
			out.print("\n");
			out.print("    05  EZEAPP-PARM-FORM        PIC X(1) VALUE \"");
			ctx.parmForm();
			out.print("\".");
			out.print("\n");
			// SQLCursorControlBlocks also follows a plus sign but lands in PIC S9(4) COMP, so it
			// is limited to 4 digits, at most 9999.
			out.print("    05  EZEAPP-CURS-BLK-CNT     PIC S9(4) COMP VALUE +");
			ctx.SQLCursorControlBlocks();
			out.print(".");
			out.print("\n");
			out.print("    05  EZEAPP-TWA-LENGTH       PIC S9(9) COMP VALUE +0.");
			out.print("\n");
			out.print("    05  EZEAPP-TWA-ADDRESS      USAGE IS POINTER VALUE NULL.");
			out.print("\n");
			// No sign is printed before TWAOffset, so the callback supplies any sign itself; the
			// value must still be a numeric literal of at most 9 digits.
			out.print("    05  EZEAPP-TWA-USER-LENGTH  PIC S9(9) COMP VALUE ");
			ctx.TWAOffset();
			out.print(".");
			out.print("\n");
			out.print("    05  EZEAPP-MAX-SSA-LENGTH   PIC S9(9) COMP VALUE +0.");
			out.print("\n");
			out.print("    05  EZEAPP-LTB-ARRAY-ADDRESS USAGE IS POINTER VALUE NULL.");
			out.print("\n");
			out.print("    05  EZEAPP-ENTRY-COMMAREA-PTR USAGE IS POINTER VALUE NULLS.");
			out.print("\n");
			out.print("    05  FILLER                  PIC X(1) VALUE SPACES.");
			out.print("\n");
			out.print("    05  EZEAPP-NEED-ENDB        PIC X(1) VALUE \"N\".");
			out.print("\n");
			out.print("    05  EZEAPP-BAD-RESP         PIC X(1) VALUE \"N\".");
			out.print("\n");
			out.print("    05  FILLER                  PIC X(1) VALUE SPACES.");
			out.print("\n");
			// These four switches are quoted PIC X(1) values, so useSyncOnXFER, useSyncOnDXFR,
			// hasStaticCall and inputEditInOnly each print one bare character.
			out.print("    05  EZEAPP-SYNC-XFERS-SW    PIC X(1) VALUE \"");
			ctx.useSyncOnXFER();
			out.print("\".");
			out.print("\n");
			out.print("    05  EZEAPP-SYNC-DXFRS-SW    PIC X(1) VALUE \"");
			ctx.useSyncOnDXFR();
			out.print("\".");
			out.print("\n");
			out.print("    05  EZEAPP-STATIC-CALLS     PIC X(1) VALUE \"");
			ctx.hasStaticCall();
			out.print("\".");
			out.print("\n");
			out.print("    05  EZEAPP-INEDIT-UNP-SW    PIC X(1) VALUE \"");
			ctx.inputEditInOnly();
			out.print("\".");
			out.print("\n");
			out.print("    05  EZEAPP-MAX-DB-IOAREA    PIC S9(9) COMP VALUE +32767.");
			out.print("\n");
			out.print("    05  EZEAPP-LAST-MAPBUF-PTR  USAGE IS POINTER VALUE NULL.");
			out.print("\n");
			out.print("    05  EZEAPP-FIRST-MAPBUF-PTR USAGE IS POINTER VALUE NULL.");
			out.print("\n");
			out.print("    05  EZEAPP-ROWS-USED-PTR    USAGE IS POINTER VALUE NULL.");
			out.print("\n");
			out.print("    05  EZEAPP-MAPG-MOD-PTR     USAGE IS POINTER VALUE NULL.");
			out.print("\n");
			out.print("    05  EZEAPP-HELPG-MOD-PTR    USAGE IS POINTER VALUE NULL.");
			out.print("\n");
			out.print("    05  EZEAPP-CURRENT-RSCT-IDX PIC S9(9) COMP VALUE +0.");
			out.print("\n");
			out.print("    05  EZEAPP-CURRENT-HELP-MAP PIC X(8) VALUE SPACES.");
			out.print("\n");
			out.print("    05  EZEAPP-EZEDESTP.");
			out.print("\n");
			// ezeprintFile is printed without surrounding quotes, so the callback writes the whole
			// VALUE operand itself, for example a quoted literal of at most 65 characters or a
			// figurative constant.
			out.print("      10  EZEDESTP              PIC X(65) VALUE ");
			ctx.ezeprintFile();
			out.print(".");
			out.print("\n");
			out.print("    05  EZEAPP-OPEN-NEW-DESTP   PIC X(1) VALUE \"N\".");
			out.print("\n");
			out.print("    05  EZEAPP-EZEDESTP-DIFF    PIC X(1) VALUE \"N\".");
			out.print("\n");
			// usesSQL prints one bare character into a quoted PIC X(1) value.
			out.print("    05  EZEAPP-USES-SQL         PIC X(1) VALUE \"");
			ctx.usesSQL();
			out.print("\".");
			out.print("\n");
			out.print("    05  EZEAPP-XFER-MAP         PIC X(8) VALUE LOW-VALUES.");
			out.print("\n");
			out.print("    05  FILLER                  PIC X(4) VALUE LOW-VALUES.");
			out.print("\n");
			out.print("    05  EZEAPP-USE-CURRENCY     PIC X(1) VALUE \"Y\".");
			out.print("\n");
			// The unnamed LOW-VALUES fillers here and above reserve bytes that no generated
			// statement names, and this 16-byte one ends the record.
			out.print("    05  FILLER                  PIC X(16) VALUE LOW-VALUES.");
			out.print("\n");

		out.popTemplateName();
	}
}
