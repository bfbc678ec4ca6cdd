/*
 * Generates the COBOL data-division declarations for one file's external control block, a record
 * whose data names take the form EZEFILEX-<alias>-<suffix>. Each static gen method prints fixed
 * source text into a COBOLWriter and calls back into an Interface implementation wherever the text
 * varies: the alias, numeric sizes, PIC and usage clauses, and whole optional sections.
 * genExternalFileControlBlock lays out the full record and hands the optional parts to callbacks.
 * The smaller gen methods emit those parts, several of them in pairs where one declares named
 * fields and the other a FILLER. Every gen method pushes its template name on entry and pops it on
 * exit, so the writer's name stack stays balanced across nested calls unless a callback throws.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class ExternalFileControlBlockTemplates {
	/**
	 * Callbacks the templates invoke in the middle of a line. The templates print text right
	 * before and after each call and add no spacing or punctuation of their own, so an
	 * implementation must produce exactly the fragment that fits its slot. Because every method
	 * declares Exception, a failure in any callback propagates unchanged through the gen method
	 * that called it.
	 */
	public interface Interface {
	   /**
	    * fileAlias is called before almost every data name, so it must print the same alias on
	    * each call within one block or the generated names will not match one another.
	    */
	   void fileAlias() throws Exception;
	   void externalTag() throws Exception;
	   void cicsIoFiller() throws Exception;
	   /**
	    * fillerLength, ezelocLreclLength, filexLLLength, filexItemFillerSize, keyValueFillerSize,
	    * spoolOrTempStorageFillerSize and cicsRCFillerSize are printed inside PIC S9(n), 9(n) or
	    * X(n), so each must print a bare positive integer.
	    */
	   void fillerLength() throws Exception;
	   void accessMethod() throws Exception;
	   void accessMethodCode() throws Exception;
	   void cicsIoEzeloc() throws Exception;
	   void ezelocFillerClause() throws Exception;
	   void ezelocUsage() throws Exception;
	   void ezelocLreclLength() throws Exception;
	   void relativeKeyOrFiller() throws Exception;
	   void filexItem() throws Exception;
	   void logicalLengthFiller() throws Exception;
	   void dynamicExternalControlBlock() throws Exception;
	   void filexItemFillerSize() throws Exception;
	   void filexLLLength() throws Exception;
	   void endbrSwitch() throws Exception;
	   void reqId() throws Exception;
	   void keyValue() throws Exception;
	   void keyValueFillerSize() throws Exception;
	   void spoolOrTempStorage() throws Exception;
	   void spoolOrTempStorageFillerSize() throws Exception;
	   void token() throws Exception;
	   void cicsRC() throws Exception;
	   void cicsRCFillerSize() throws Exception;
	   void keyValueClauses() throws Exception;
	   void blankLine() throws Exception;
	};
	/**
	 * Emits one level-10, one-byte indicator named EZELOC-IND. The line has no leading spaces, so
	 * its column comes entirely from the indent the caller has pushed.
	 */
	public static final void genCicsIoEzeloc(
		Interface						context,
		COBOLWriter						buffer
	) throws Exception {
		buffer.pushTemplateName( "ExternalFileControlBlockTemplates/genCicsIoEzeloc" );
		buffer.print( "10  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-EZELOC-IND        PIC X(1)." );
		buffer.print( "\n" );
		buffer.print( "" );
		buffer.popTemplateName();
	}
			
	/**
	 * Emits an unnamed level-15 signed four-digit binary slot. It uses no alias, so the output is
	 * identical for every file. Being level 15, it must land under a level-10 group.
	 */
	public static final void genCicsIoFiller(
		Interface						context,
		COBOLWriter						buffer
	) throws Exception {
		buffer.pushTemplateName( "ExternalFileControlBlockTemplates/genCicsIoFiller" );
		buffer.print( "15  FILLER                                  PIC S9(4) COMP." );
		buffer.print( "\n" );
		buffer.print( "" );
		buffer.popTemplateName();
	}
			
	/**
	 * Emits the level-05 group CICS-RC containing two signed eight-digit binary fields, RC1 and
	 * RC2. The subordinate lines carry two extra spaces so the 10 levels sit under the 05 once the
	 * caller's indent is prepended. The output ends with its own newline.
	 */
	public static final void genCicsRC(
		Interface						context,
		COBOLWriter						buffer
	) throws Exception {
		buffer.pushTemplateName( "ExternalFileControlBlockTemplates/genCicsRC" );
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-CICS-RC." );
		buffer.print( "\n" );
		buffer.print( "  10  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-CICS-RC1     PIC S9(8) COMP." );
		buffer.print( "\n" );
		buffer.print( "  10  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-CICS-RC2     PIC S9(8) COMP." );
		buffer.print( "\n" );
		buffer.print( "" );
		buffer.popTemplateName();
	}
			
	/**
	 * Emits the trailing level-05 fields of the control block. Fixed fields such as the lock and
	 * loop switches, the location/destination group and DDNAME are interleaved with callbacks that
	 * insert optional items. Where an optional item's length can vary, a FILLER follows it whose
	 * size comes from a separate callback, so the offsets of every later field depend on the two
	 * callbacks agreeing. Lines start at the 05 level with no leading spaces, so the caller's
	 * indent sets their column.
	 */
	public static final void genDynamicExternalFileControlBlock(
		Interface						context,
		COBOLWriter						buffer
	) throws Exception {
		buffer.pushTemplateName( "ExternalFileControlBlockTemplates/genDynamicExternalFileControlBlock" );
		// Nine-byte unnamed gap at the start of this section; its width is fixed here and no
		// callback adjusts it.
		buffer.print( "05  FILLER                               PIC X(9)." );
		buffer.print( "\n" );
		// The empty pushIndent/popIndent pair brackets the callback's output, and the pop restores
		// the writer's indent stack before the next fixed line.
		buffer.pushIndent( "" );
				context.endbrSwitch();
		buffer.popIndent();
		// LOCK-SW is tested through its two condition names, LOCK-ON for "Y" and LOCK-OFF for "N";
		// any other byte value satisfies neither, and LOOP-SW below follows the same pattern.
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-LOCK-SW        PIC X(1)." );
		buffer.print( "\n" );
		buffer.print( "  88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-LOCK-ON      VALUE \"Y\"." );
		buffer.print( "\n" );
		buffer.print( "  88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-LOCK-OFF     VALUE \"N\"." );
		buffer.print( "\n" );
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-LOOP-SW        PIC X(1)." );
		buffer.print( "\n" );
		buffer.print( "  88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-LOOP-ON      VALUE \"Y\"." );
		buffer.print( "\n" );
		buffer.print( "  88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-LOOP-OFF     VALUE \"N\"." );
		buffer.print( "\n" );
		buffer.pushIndent( "" );
				context.reqId();
		buffer.popIndent();
		// LOC-DEST groups an 8-byte EZELOC and a 65-byte EZEDEST, 73 bytes in all, so a move of
		// the group handles both fields together.
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-LOC-DEST." );
		buffer.print( "\n" );
		buffer.print( "  10  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-EZELOC       PIC X(8)." );
		buffer.print( "\n" );
		buffer.print( "  10  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-EZEDEST      PIC X(65)." );
		buffer.print( "\n" );
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-DDNAME         PIC X(8)." );
		buffer.print( "\n" );
		buffer.print( "05  FILLER                               PIC X(3)." );
		buffer.print( "\n" );
		buffer.pushIndent( "" );
				context.keyValue();
		buffer.popIndent();
		// The width comes from keyValueFillerSize, independently of what keyValue printed. For
		// example, if it prints 12 the line reads "05  FILLER ... PIC X(12).".
		buffer.print( "05  FILLER                               PIC X(" );
				context.keyValueFillerSize();
		buffer.print( ")." );
		buffer.print( "\n" );
		buffer.pushIndent( "" );
				context.spoolOrTempStorage();
		buffer.popIndent();
		// Sized by spoolOrTempStorageFillerSize in the same way, so it must account for whichever
		// section spoolOrTempStorage emitted just above.
		buffer.print( "05  FILLER                               PIC X(" );
				context.spoolOrTempStorageFillerSize();
		buffer.print( ")." );
		buffer.print( "\n" );
		// Fixed five-byte gap before MODCBF that no callback resizes.
		buffer.print( "05  FILLER                               PIC X(5)." );
		buffer.print( "\n" );
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-MODCBF         PIC X(1)." );
		buffer.print( "\n" );
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		// LAST-FIB is declared USAGE IS POINTER, so it holds an address rather than character
		// data.
		buffer.print( "-LAST-FIB       USAGE IS POINTER." );
		buffer.print( "\n" );
		buffer.pushIndent( "" );
				context.token();
		buffer.popIndent();
				// cicsRC is the only callback in this method without an indent pair, and a newline
				// is printed right after it regardless of what it wrote.
				context.cicsRC();
		buffer.print( "\n" );
		buffer.print( "05  FILLER                               PIC X(" );
				context.cicsRCFillerSize();
		buffer.print( ")." );
		buffer.print( "\n" );
		// Three reserved fields close the block: one byte followed by two signed nine-digit binary
		// words.
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-RESERVED1      PIC X(1)." );
		buffer.print( "\n" );
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-RESERVED2      PIC S9(9) COMP." );
		buffer.print( "\n" );
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-RESERVED3      PIC S9(9) COMP." );
		buffer.print( "\n" );
		buffer.print( "" );
		buffer.popTemplateName();
	}
			
	/**
	 * One-byte FILLER with the same PIC X(1) width as the ENDBR-SW field from genEndbrSwitch, so
	 * either can occupy that slot without shifting the fields after it.
	 */
	public static final void genEndbrFiller(
		Interface						context,
		COBOLWriter						buffer
	) throws Exception {
		buffer.pushTemplateName( "ExternalFileControlBlockTemplates/genEndbrFiller" );
		buffer.print( "05  FILLER                               PIC X(1)." );
		buffer.print( "\n" );
		buffer.print( "" );
		buffer.popTemplateName();
	}
			
	/**
	 * Emits the one-byte ENDBR-SW field with condition names ENDBR-ON for "Y" and ENDBR-OFF for
	 * "N".
	 */
	public static final void genEndbrSwitch(
		Interface						context,
		COBOLWriter						buffer
	) throws Exception {
		buffer.pushTemplateName( "ExternalFileControlBlockTemplates/genEndbrSwitch" );
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-ENDBR-SW       PIC X(1)." );
		buffer.print( "\n" );
		buffer.print( "  88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-ENDBR-ON     VALUE \"Y\"." );
		buffer.print( "\n" );
		buffer.print( "  88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-ENDBR-OFF    VALUE \"N\"." );
		buffer.print( "\n" );
		buffer.print( "" );
		buffer.popTemplateName();
	}
			
	/**
	 * Emits the level-01 record CONTROL in two level-03 parts. COMMON holds the eye-catcher, name,
	 * program, attributes and open status. EXT holds open id, use count, validation flag, the
	 * optional key and length items, request, return code and VSAM status, and then whatever
	 * dynamicExternalControlBlock adds.
	 */
	public static final void genExternalFileControlBlock(
		Interface						context,
		COBOLWriter						buffer
	) throws Exception {
		buffer.pushTemplateName( "ExternalFileControlBlockTemplates/genExternalFileControlBlock" );
				// Whatever blankLine prints is followed by an unconditional newline, separating
				// this record from the source printed before it.
				context.blankLine();
		buffer.print( "\n" );
		buffer.print( "01  EZEFILEX-" );
				context.fileAlias();
		// "-CONTROL " ends in a space and "SYNC." follows externalTag directly, so a non-empty tag
		// must supply its own trailing space. For example, a tag "ABC " yields "01
		// EZEFILEX-F1-CONTROL ABC SYNC.".
		buffer.print( "-CONTROL " );
				context.externalTag();
		buffer.print( "SYNC." );
		buffer.print( "\n" );
		buffer.print( "    03  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-COMMON." );
		buffer.print( "\n" );
		// EZEXCB-ID and its eye-catcher condition carry no alias, so every block generated here
		// declares those same two names. The condition's literal is eight characters, filling the
		// PIC X(8) exactly.
		buffer.print( "      05  EZEXCB-ID                               PIC X(8)." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEXCB-ID-EYECATCHER                  VALUE \"ELAFHXCB\"." );
		buffer.print( "\n" );
		buffer.print( "      05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-NAME              PIC X(8)." );
		buffer.print( "\n" );
		buffer.print( "      05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-PROGRAM           PIC X(8)." );
		buffer.print( "\n" );
		buffer.print( "      05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-ATTRIBUTES." );
		buffer.print( "\n" );
		buffer.print( "       10  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-RECORD-ID." );
		buffer.print( "\n" );
		buffer.print( "         15  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-KEY-OFFSET    PIC S9(8) COMP." );
		buffer.print( "\n" );
		// The nine-space indent puts cicsIoFiller's output in the column of the surrounding
		// level-15 items, the level genCicsIoFiller writes.
		buffer.pushIndent( "         " );
				context.cicsIoFiller();
		buffer.popIndent();
		buffer.print( "         15  EZEFILEX-" );
				context.fileAlias();
		// fillerLength supplies KEYL's digit count; if it prints 4, the line ends "PIC S9(4)
		// COMP.".
		buffer.print( "-KEYL          PIC S9(" );
				context.fillerLength();
		buffer.print( ") COMP." );
		buffer.print( "\n" );
		buffer.print( "       10  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-ACC-METH        PIC X(1)." );
		buffer.print( "\n" );
		buffer.print( "         88  EZEFILEX-" );
				context.fileAlias();
		// Both the condition name and its value come from callbacks. With alias F1, accessMethod
		// printing ABC and accessMethodCode printing X, the line becomes 88 EZEFILEX-F1-ABC VALUE
		// "X". The code should be one character to fit ACC-METH's PIC X(1).
		buffer.print( "-" );
				context.accessMethod();
		buffer.print( " VALUE \"" );
				context.accessMethodCode();
		buffer.print( "\"." );
		buffer.print( "\n" );
		buffer.print( "       10  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-RECFM           PIC X(1)." );
		buffer.print( "\n" );
		buffer.print( "         88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-FIXED         VALUE \"F\"." );
		buffer.print( "\n" );
		buffer.print( "         88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-VARIABLE      VALUE \"V\"." );
		buffer.print( "\n" );
		buffer.print( "       10  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-IOAPI           PIC X(1)." );
		buffer.print( "\n" );
		buffer.print( "         88  EZEFILEX-" );
				context.fileAlias();
		// A blank byte selects the COBOL condition through VALUE SPACE, while "E" selects EXEC and
		// "A" selects RS.
		buffer.print( "-COBOL         VALUE SPACE." );
		buffer.print( "\n" );
		buffer.print( "         88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-EXEC          VALUE \"E\"." );
		buffer.print( "\n" );
		buffer.print( "         88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-RS            VALUE \"A\"." );
		buffer.print( "\n" );
		// cicsIoEzeloc runs with a seven-space indent, which places genCicsIoEzeloc's unindented
		// level-10 line under ATTRIBUTES.
		buffer.pushIndent( "       " );
				context.cicsIoEzeloc();
		buffer.popIndent();
		// The FILLER's PIC and usage both come from callbacks joined by one space, and the period
		// is printed here. For example, "S9(4)" and "COMP" give "PIC S9(4) COMP.".
		buffer.print( "        10  FILLER                               PIC " );
				context.ezelocFillerClause();
		buffer.print( " " );
				context.ezelocUsage();
		buffer.print( "." );
		buffer.print( "\n" );
		buffer.print( "        10  EZEFILEX-" );
				context.fileAlias();
		// LRECL's digit count comes from ezelocLreclLength, in the same way as KEYL above.
		buffer.print( "-LRECL          PIC S9(" );
				context.ezelocLreclLength();
		buffer.print( ") COMP." );
		buffer.print( "\n" );
		buffer.print( "      05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-OPEN-STATUS      PIC X(2)." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		// The OPEN condition's value list continues on a second fixed line. It covers I, IO, O and
		// EX but not C, so OPEN and CLOSED are never true at the same time.
		buffer.print( "-OPEN           VALUES ARE" );
		buffer.print( "\n" );
		buffer.print( "                                       \"I\" \"IO\" \"O\" \"EX\"." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-INPUT          VALUE \"I\"." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-I-O            VALUE \"IO\"." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-OUTPUT         VALUE \"O\"." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-EXTEND         VALUE \"EX\"." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-CLOSED         VALUE \"C\"." );
		buffer.print( "\n" );
		buffer.print( "      05  FILLER                                 PIC X(2)." );
		buffer.print( "\n" );
		buffer.print( "    03  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-EXT." );
		buffer.print( "\n" );
		buffer.print( "      05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-OPEN-ID          PIC S9(9) COMP." );
		buffer.print( "\n" );
		buffer.print( "      05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-USE-COUNT        PIC S9(4) COMP." );
		buffer.print( "\n" );
		buffer.print( "      05  FILLER                                 PIC X(1)." );
		buffer.print( "\n" );
		buffer.print( "      05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-VALIDATE         PIC X(1)." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-VALID          VALUE \"Y\"." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-NOT-VALID      VALUE \"N\"." );
		buffer.print( "\n" );
		// Three optional EXT items are each emitted under a six-space indent, the column of the
		// 05-level lines around them. They come before LL, so any size difference they introduce
		// shifts LL and every later EXT field.
		buffer.pushIndent( "      " );
				context.relativeKeyOrFiller();
		buffer.popIndent();
		buffer.pushIndent( "      " );
				context.filexItem();
		buffer.popIndent();
		buffer.pushIndent( "      " );
				context.logicalLengthFiller();
		buffer.popIndent();
		// LL is declared here unconditionally, with digits from filexLLLength; it uses the same
		// PIC that genLogicalLength writes.
		buffer.print( "      05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-LL                PIC 9(" );
				context.filexLLLength();
		buffer.print( ") COMP." );
		buffer.print( "\n" );
		buffer.print( "      05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-CURRENT          PIC X(18)." );
		buffer.print( "\n" );
		buffer.print( "      05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-REQUEST          PIC X(8)." );
		buffer.print( "\n" );
		// REQUEST is eight bytes, and each condition literal is at most eight characters; READNEXT
		// and READPREV fill it exactly.
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-REQ-CLOSE      VALUE \"CLOSE\"." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-REQ-DELETE     VALUE \"DELETE\"." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-REQ-ENDBR      VALUE \"ENDBR\"." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-REQ-OPENI      VALUE \"OPENI\"." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-REQ-OPENIO     VALUE \"OPENIO\"." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-REQ-OPENO      VALUE \"OPENO\"." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-REQ-OPENX      VALUE \"OPENX\"." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-REQ-READ       VALUE \"READ\"." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-REQ-READNEXT   VALUE \"READNEXT\"." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-REQ-READPREV   VALUE \"READPREV\"." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-REQ-READU      VALUE \"READU\"." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-REQ-START      VALUE \"START\"." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-REQ-REWRITE    VALUE \"REWRITE\"." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-REQ-UNLOCK     VALUE \"UNLOCK\"." );
		buffer.print( "\n" );
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-REQ-WRITE      VALUE \"WRITE\"." );
		buffer.print( "\n" );
		buffer.print( "      05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-RC               PIC 9(2)." );
		buffer.print( "\n" );
		// ERR is true for 01 through 03 and 05 through 99, so 00 and 04 are the only two-digit
		// values that leave it false. For example, RC 04 does not count as an error.
		buffer.print( "        88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-ERR            VALUES ARE 01 THRU 03" );
		buffer.print( "\n" );
		buffer.print( "                                           05 THRU 99." );
		buffer.print( "\n" );
		buffer.print( "      05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-VSAM-STATUS." );
		buffer.print( "\n" );
		buffer.print( "        10  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-VSAM-RC       PIC S9(4) COMP." );
		buffer.print( "\n" );
		buffer.print( "        10  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-VSAM-FUNC     PIC S9(4) COMP." );
		buffer.print( "\n" );
		buffer.print( "        10  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-VSAM-FDBK     PIC S9(4) COMP." );
		buffer.print( "\n" );
		// The six-space indent puts whatever dynamicExternalControlBlock prints at the 05 column
		// after VSAM-STATUS. Nothing is printed after it, not even a newline.
		buffer.pushIndent( "      " );
				context.dynamicExternalControlBlock();
		buffer.popIndent();
		buffer.popTemplateName();
	}
			
	/**
	 * Emits the named level-05 ITEM field as signed four-digit binary. genFiller is the unnamed
	 * counterpart whose digit count comes from filexItemFillerSize instead of being fixed at 4.
	 */
	public static final void genFilexItem(
		Interface						context,
		COBOLWriter						buffer
	) throws Exception {
		buffer.pushTemplateName( "ExternalFileControlBlockTemplates/genFilexItem" );
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-ITEM              PIC S9(4) COMP." );
		buffer.print( "\n" );
		buffer.print( "" );
		buffer.popTemplateName();
	}
			
	/**
	 * If filexItemFillerSize prints 4, the output is "05  FILLER ... PIC S9(4) COMP.", the same
	 * PIC as genFilexItem's field.
	 */
	public static final void genFiller(
		Interface						context,
		COBOLWriter						buffer
	) throws Exception {
		buffer.pushTemplateName( "ExternalFileControlBlockTemplates/genFiller" );
		buffer.print( "05  FILLER                                  PIC S9(" );
				context.filexItemFillerSize();
		buffer.print( ") COMP." );
		buffer.print( "\n" );
		buffer.print( "" );
		buffer.popTemplateName();
	}
			
	/**
	 * Emits KEY-VALUE-G containing one level-10 KEY-VALUE item. keyValueClauses prints everything
	 * after the name, and this method adds the closing period, so the clauses must not end with
	 * one. For example, "PIC X(10)" gives "10  EZEFILEX-F1-KEY-VALUE    PIC X(10).".
	 */
	public static final void genKeyValue(
		Interface						context,
		COBOLWriter						buffer
	) throws Exception {
		buffer.pushTemplateName( "ExternalFileControlBlockTemplates/genKeyValue" );
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-KEY-VALUE-G." );
		buffer.print( "\n" );
		buffer.print( "  10  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-KEY-VALUE    " );
				context.keyValueClauses();
		buffer.print( "." );
		buffer.print( "\n" );
		buffer.print( "" );
		buffer.popTemplateName();
	}
			
	/**
	 * Emits the unsigned binary LL field with digits from filexLLLength, the same line
	 * genExternalFileControlBlock writes inline.
	 */
	public static final void genLogicalLength(
		Interface						context,
		COBOLWriter						buffer
	) throws Exception {
		buffer.pushTemplateName( "ExternalFileControlBlockTemplates/genLogicalLength" );
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-LL                PIC 9(" );
				context.filexLLLength();
		buffer.print( ") COMP." );
		buffer.print( "\n" );
		buffer.print( "" );
		buffer.popTemplateName();
	}
			
	/**
	 * A fixed signed four-digit FILLER; neither its sign nor its width follows filexLLLength,
	 * unlike the LL field it parallels.
	 */
	public static final void genLogicalLengthFiller(
		Interface						context,
		COBOLWriter						buffer
	) throws Exception {
		buffer.pushTemplateName( "ExternalFileControlBlockTemplates/genLogicalLengthFiller" );
		buffer.print( "05  FILLER                                  PIC S9(4) COMP." );
		buffer.print( "\n" );
		buffer.print( "" );
		buffer.popTemplateName();
	}
			
	/**
	 * Emits REQID as signed four-digit binary. genRecIdFiller writes a FILLER with the identical
	 * PIC, so either fits the same slot.
	 */
	public static final void genRecId(
		Interface						context,
		COBOLWriter						buffer
	) throws Exception {
		buffer.pushTemplateName( "ExternalFileControlBlockTemplates/genRecId" );
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-REQID          PIC S9(4) COMP." );
		buffer.print( "\n" );
		buffer.print( "" );
		buffer.popTemplateName();
	}
			
	public static final void genRecIdFiller(
		Interface						context,
		COBOLWriter						buffer
	) throws Exception {
		buffer.pushTemplateName( "ExternalFileControlBlockTemplates/genRecIdFiller" );
		buffer.print( "05  FILLER                               PIC S9(4) COMP." );
		buffer.print( "\n" );
		buffer.print( "" );
		buffer.popTemplateName();
	}
			
	/**
	 * Emits REL-KEY as an unsigned nine-digit binary field.
	 */
	public static final void genRelativeKey(
		Interface						context,
		COBOLWriter						buffer
	) throws Exception {
		buffer.pushTemplateName( "ExternalFileControlBlockTemplates/genRelativeKey" );
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-REL-KEY           PIC 9(9) COMP." );
		buffer.print( "\n" );
		buffer.print( "" );
		buffer.popTemplateName();
	}
			
	/**
	 * Emits three character fields: NODEID and USERID of eight bytes each and CLASS of one, 17
	 * bytes of PIC X data in all.
	 */
	public static final void genSpool(
		Interface						context,
		COBOLWriter						buffer
	) throws Exception {
		buffer.pushTemplateName( "ExternalFileControlBlockTemplates/genSpool" );
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-NODEID         PIC X(8)." );
		buffer.print( "\n" );
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-USERID         PIC X(8)." );
		buffer.print( "\n" );
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-CLASS          PIC X(1)." );
		buffer.print( "\n" );
		buffer.print( "" );
		buffer.popTemplateName();
	}
			
	/**
	 * Emits DELBYTE with hexadecimal condition values X"00" for ACTIVE and X"01" for DELETED, and
	 * an ACTION byte whose conditions use the characters "0", "1" and "2". It then adds two binary
	 * counters, NUMITEMS and TS-WRITE, between fixed two-byte and ten-byte fillers.
	 */
	public static final void genTempStorage(
		Interface						context,
		COBOLWriter						buffer
	) throws Exception {
		buffer.pushTemplateName( "ExternalFileControlBlockTemplates/genTempStorage" );
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-DELBYTE        PIC X(1)." );
		buffer.print( "\n" );
		buffer.print( "  88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-ACTIVE       VALUE X\"00\"." );
		buffer.print( "\n" );
		buffer.print( "  88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-DELETED      VALUE X\"01\"." );
		buffer.print( "\n" );
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-ACTION         PIC X(1)." );
		buffer.print( "\n" );
		buffer.print( "  88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-ACT-ERROR    VALUE \"0\"." );
		buffer.print( "\n" );
		buffer.print( "  88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-ACT-WRITE    VALUE \"1\"." );
		buffer.print( "\n" );
		buffer.print( "  88  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-ACT-REWRITE  VALUE \"2\"." );
		buffer.print( "\n" );
		buffer.print( "05  FILLER                               PIC X(2)." );
		buffer.print( "\n" );
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-NUMITEMS       PIC S9(4) COMP." );
		buffer.print( "\n" );
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-TS-WRITE       PIC S9(4) COMP." );
		buffer.print( "\n" );
		buffer.print( "05  FILLER                               PIC X(10)." );
		buffer.print( "\n" );
		buffer.print( "" );
		buffer.popTemplateName();
	}
			
	/**
	 * Emits the eight-byte TOKEN field. genTokenFiller writes an eight-byte FILLER of the same
	 * width in its place.
	 */
	public static final void genToken(
		Interface						context,
		COBOLWriter						buffer
	) throws Exception {
		buffer.pushTemplateName( "ExternalFileControlBlockTemplates/genToken" );
		buffer.print( "05  EZEFILEX-" );
				context.fileAlias();
		buffer.print( "-TOKEN          PIC X(8)." );
		buffer.print( "\n" );
		buffer.print( "" );
		buffer.popTemplateName();
	}
			
	public static final void genTokenFiller(
		Interface						context,
		COBOLWriter						buffer
	) throws Exception {
		buffer.pushTemplateName( "ExternalFileControlBlockTemplates/genTokenFiller" );
		buffer.print( "05  FILLER                               PIC X(8)." );
		buffer.print( "\n" );
		buffer.print( "" );
		buffer.popTemplateName();
	}
			
	}
