/*
 * Writes one COBOL working-storage group, 01 EZEWORDS, to a COBOLWriter by mixing fixed text with
 * three callbacks from a caller-supplied Interface. The order of output is fixed: a blank line,
 * the 01 header, then global() before the header's closing period, then the long fixed body. The
 * body ends inside the opening quote of EZESYS's VALUE literal, so targetSystem() supplies that
 * literal's text. The tail then closes the quote and finishes the group. The template name is
 * pushed before any output and popped after the last print, so it brackets everything this method
 * and its callbacks write; an exception from a callback propagates before the pop runs.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class EzewordControlBlockTemplates {

/**
 * Callbacks that let the caller fill in the variable parts. Each one is invoked at a fixed point
 * in the output and is expected to print straight to the same writer.
 */
public static interface Interface {

	void blankLine() throws Exception;

	void global() throws Exception;

	void targetSystem() throws Exception;

}

/**
 * Produces the whole EZEWORDS block in one pass. The method keeps no state, so the same context
 * can be reused for each call.
 */
public static final void genEZEwordControlBlock( Interface context, COBOLWriter buffer ) throws Exception {
  buffer.pushTemplateName( "EzewordControlBlockTemplates/genEZEwordControlBlock" );
  // The blank line comes before the 01 entry, which separates it from whatever the writer printed
  // last.
  context.blankLine();
  buffer.print( "\n01  EZEWORDS" );
  // This runs between the level name and the period, so anything global() prints becomes part of
  // the same 01 data-description entry. If it prints nothing, the entry is just "01  EZEWORDS.".
  context.global();
  // The EZEWORDS-I group has two REDEFINES that overlay equal lengths. EZEDLTRM reuses the one
  // digit of EZECNVCM. EZERT8-CICS splits EZERT8's 1+1+2+1+3 = 8 digits into two 4-digit fields.
  // EZEMNO is S9(4), so its range is -9999 to 9999, and its three 88 conditions split that range:
  // 0 is NO-ERROR, 9999 is RE-CONVERSE, and every other value is ERROR. EZESQRRM is a 70-byte
  // table indexed by EZESQSUB. The string deliberately ends with an opening double quote.
  buffer.print( ".\n    05  EZEEZE-ID               PIC X(8) VALUE \"ELARHEZE\".\n    05  EZEWORDS-LL             PIC S9(9) COMP VALUE +334.\n    05  EZEWORDS-I.\n      10  EZEAID                PIC X(2) VALUE SPACES.\n        88  EZEAID-ENTER        VALUE \"  \".\n        88  EZEAID-CLEAR        VALUE \"CL\".\n        88  EZEAID-PAKEY        VALUE \"P1\" \"P2\" \"P3\".\n        88  EZEAID-PA1          VALUE \"P1\".\n        88  EZEAID-PA2          VALUE \"P2\".\n        88  EZEAID-PA3          VALUE \"P3\".\n      10  EZEAID-BYPASS-SW      PIC X(1) VALUE SPACES.\n        88  EZEAID-BYPASS       VALUE \"Y\".\n        88  EZEAID-NO-BYPASS    VALUE \"N\".\n      10  EZEAID-HELP-SW        PIC X(1) VALUE SPACES.\n        88  EZEAID-HELP         VALUE \"Y\".\n        88  EZEAID-NO-HELP      VALUE \"N\".\n      10  EZEAPP                PIC X(8) VALUE SPACES.\n      10  EZECNVCM              PIC 9(1) VALUE 0.\n        88  EZECNVCM-NOCOMMIT   VALUE 0.\n        88  EZECNVCM-COMMIT     VALUE 1.\n      10  EZEDLTRM REDEFINES EZECNVCM PIC 9(1).\n      10  EZEREPLY              PIC 9(1) VALUE ZEROES.\n        88  EZEREPLY-TERMINATE  VALUE 0.\n        88  EZEREPLY-CONTINUE   VALUE 1.\n      10  FILLER                PIC X(4) VALUE LOW-VALUES.\n      10  EZELOC                PIC X(8) VALUE SPACES.\n      10  EZEDLCER              PIC X(2) VALUE \"00\".\n      10  EZEDLCON              PIC X(2) VALUE \"00\".\n      10  FILLER                PIC 9(7) VALUE ZEROES.\n      10  EZEFEC                PIC 9(1) VALUE ZEROES.\n        88  EZEFEC-TERMINATE    VALUE 0.\n        88  EZEFEC-CONTINUE     VALUE 1.\n      10  EZEDLERR              PIC 9(1) VALUE ZEROES.\n        88  EZEDLERR-TERMINATE  VALUE 0.\n        88  EZEDLERR-CONTINUE   VALUE 1.\n      10  EZESQISL              PIC 9(1) VALUE ZEROES.\n      10  EZEMNO                PIC S9(4) COMP VALUE ZEROES.\n        88  EZEMNO-ERROR        VALUES 1 THRU 9998\n                                   -9999 THRU -1.\n        88  EZEMNO-NO-ERROR     VALUE 0.\n        88  EZEMNO-RE-CONVERSE  VALUE 9999.\n      10  EZEMNO-MSG-FILE-SW    PIC X(1) VALUE \"N\".\n        88  EZEMNO-APP-MSG-FILE VALUE \"Y\".\n        88  EZEMNO-SYS-MSG-FILE VALUE \"N\".\n      10  EZEMSG                PIC X(78).\n        88  EZEMSG-SPACES       VALUE SPACES.\n      10  EZEOVER               PIC 9(1) VALUE ZEROES.\n        88  EZEOVER-DEFAULT     VALUE 0.\n        88  EZEOVER-TERMINATE   VALUE 1.\n        88  EZEOVER-CONTINUE    VALUE 2.\n      10  EZEOVERS              PIC 9(1) VALUE ZEROES.\n      10  EZERCODE              PIC S9(9) COMP VALUE ZEROES.\n      10  EZERT2                PIC X(2) VALUE SPACES.\n      10  EZERT8.\n        15  EZERT8FS.\n          20  EZERT8FH          PIC 9(1).\n          20  EZERT8FL          PIC 9(1).\n        15  EZERT8VS.\n          20  EZERT8VR          PIC 9(2).\n          20  EZERT8VF          PIC 9(1).\n          20  EZERT8VB          PIC 9(3).\n      10  EZERT8-CICS REDEFINES EZERT8.\n        15  EZERT8-RESP         PIC 9(4).\n        15  EZERT8-RESP2        PIC 9(4).\n      10  EZESEGM               PIC 9(1) VALUE 0.\n        88  EZESEGM-NONSEGMENT  VALUE 0.\n        88  EZESEGM-SEGMENTED   VALUE 1.\n        88  EZESEGM-DEFINED     VALUE 0.\n      10  EZECONVT              PIC X(8) VALUE SPACES.\n      10  EZETST                PIC S9(4) COMP VALUE ZEROES.\n      10  EZETST2               PIC S9(4) COMP VALUE ZEROES.\n      10  EZESQLCA.\n        15  EZESQNAM            PIC X(8) VALUE SPACES.\n        15  EZESQABC            PIC S9(9) COMP VALUE ZEROES.\n        15  EZESQCOD            PIC S9(9) COMP VALUE ZEROES.\n        15  EZESQRRL            PIC S9(4) COMP VALUE ZEROES.\n        15  EZESQRRM.\n          20 EZESQRET PIC X OCCURS 70 TIMES INDEXED BY EZESQSUB.\n        15  EZESQRRP.\n          20  EZESQRPP          PIC X(3) VALUE SPACES.\n          20  EZESQRVM          PIC X(5) VALUE SPACES.\n        15  EZESQRD1            PIC S9(9) COMP VALUE ZEROES.\n        15  EZESQRD2            PIC S9(9) COMP VALUE ZEROES.\n        15  EZESQRD3            PIC S9(9) COMP VALUE ZEROES.\n        15  EZESQRD4            PIC S9(9) COMP VALUE ZEROES.\n        15  EZESQRD5            PIC S9(9) COMP VALUE ZEROES.\n        15  EZESQRD6            PIC S9(9) COMP VALUE ZEROES.\n        15  FILLER              PIC X(1) VALUE SPACES.\n        15  EZESQWN1            PIC X(1) VALUE SPACES.\n        15  FILLER              PIC X(4) VALUE SPACES.\n        15  EZESQWN6            PIC X(1) VALUE SPACES.\n        15  FILLER              PIC X(9) VALUE SPACES.\n      10  EZEDL-PCB-INFO.\n        15  EZEDLDBD            PIC X(8) VALUE SPACES.\n        15  EZEDLLEV            PIC 9(2) VALUE ZEROES.\n        15  EZEDLSTC            PIC X(2) VALUE SPACES.\n        15  EZEDLPRO            PIC X(4) VALUE SPACES.\n        15  FILLER              PIC X(4) VALUE SPACES.\n        15  EZEDLSEG            PIC X(8) VALUE SPACES.\n        15  EZEDLKYL            PIC S9(4) COMP VALUE 1.\n        15  EZEDLSSG            PIC S9(4) COMP VALUE ZEROES.\n    05  EZEMNO-LOOKED-UP-SW     PIC X(1) VALUE \"N\".\n        88  EZEMNO-LOOKED-UP    VALUE \"Y\".\n        88  EZEMNO-NOT-LOOKED-UP VALUE \"N\".\n    05  EZESYS                  PIC X(8) VALUE \"" );
  // This text lands inside the quoted VALUE of EZESYS, which is PIC X(8). It must not contain a
  // double quote, and it must be at most 8 characters. Each EZESYS-* condition below compares
  // against one of the listed names, all of them 8 characters or fewer, so a condition is true
  // only when this text equals that name.
  context.targetSystem();
  // Closes the EZESYS literal and lists its 88-level target-system conditions. It then ends the
  // group with a 2-byte FILLER and the EZEDLKEY group, whose last line ends in a newline.
  buffer.print( "\".\n        88  EZESYS-IMSVS        VALUE \"IMSVS\".\n        88  EZESYS-IMSBMP       VALUE \"IMSBMP\".\n        88  EZESYS-MVSBATCH     VALUE \"MVSBATCH\".\n        88  EZESYS-MVSCICS      VALUE \"MVSCICS\".\n        88  EZESYS-OS2CICS      VALUE \"OS2CICS\".\n        88  EZESYS-TSO          VALUE \"TSO\".\n        88  EZESYS-VSECICS      VALUE \"VSECICS\".\n        88  EZESYS-VSEBATCH     VALUE \"VSEBATCH\".\n        88  EZESYS-OS400        VALUE \"OS400\".\n        88  EZESYS-OS2GUI       VALUE \"OS2GUI\".\n        88  EZESYS-OS2          VALUE \"OS2\".\n        88  EZESYS-AIX          VALUE \"AIX\".\n        88  EZESYS-WINGUI       VALUE \"WINGUI\".\n        88  EZESYS-AIXCICS      VALUE \"AIXCICS\".\n        88  EZESYS-VMCMS        VALUE \"VMCMS\".\n        88  EZESYS-VMBATCH      VALUE \"VMBATCH\".\n        88  EZESYS-HP           VALUE \"HP\".\n        88  EZESYS-ITF          VALUE \"ITF\".\n        88  EZESYS-NTCICS       VALUE \"NTCICS\".\n        88  EZESYS-WINNT        VALUE \"WINNT\".\n        88  EZESYS-SOLARIS      VALUE \"SOLARIS\".\n        88  EZESYS-SOLACICS     VALUE \"SOLACICS\".\n        88  EZESYS-SCO          VALUE \"SCO\".\n        88  EZESYS-WIN          VALUE \"WIN\".\n        88  EZESYS-USS          VALUE \"USS\".\n    05  FILLER                  PIC X(2) VALUE LOW-VALUES.\n    05  EZEDLKEY.\n      10  EZEDLKYC              PIC X(1).\n" );
  buffer.print( "" );
  buffer.popTemplateName();
}

}
