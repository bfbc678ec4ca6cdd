/*
 * Emits COBOL data descriptions for three runtime stacks: literal bytes, local storage bytes and
 * parameter pointers. For each stack, one method writes a layout with an eight-byte tag, next and
 * previous pointers, a current count and a data area. Another method writes a control block plus
 * an initial copy whose unnamed fields follow that same layout field by field. Sizes are written
 * by context callbacks at the point they are called. A layout and its initial copy line up only
 * when the same callback reports the same value for both.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class FunctionStorageTemplates
{
    /**
     * Callbacks through which the caller supplies the variable parts of the output; each template
     * calls them exactly where their text must appear between the fixed strings.
     */
    public interface Interface
    {
        void maxParameterStack() throws Exception;
        void maxLiteralStack() throws Exception;
        void maxLocalStorageStack() throws Exception;
        void blankLine() throws Exception;
    }
    
    public static final void genLinkageLiteralStack(Interface context, COBOLWriter buffer) throws Exception
    {
        // Every template records its name on the writer before printing and pops it as its last
        // step, so pushes and pops stay paired on normal completion.
        buffer.pushTemplateName("FunctionStorageTemplates/genLinkageLiteralStack");
        context.blankLine();
        // The data area is declared as single bytes, so the literal stack maximum counts bytes; a
        // maximum of 500 yields PIC X(1) OCCURS 500 TIMES.
        buffer.print("\n" +
			"01  EZELITSTACK.\n" +
			"    05  EZELITSTACK-HEADER.\n" +
			"        10  EZELITSTACK-HDR     PIC X(8).\n" +
			"        10  EZELIT-NEXT         USAGE POINTER.\n" +
			"        10  EZELIT-PREV         USAGE POINTER.\n" +
			"        10  EZELIT-CUR          PIC S9(9) COMP.\n" +
			"    05  EZELIT-DATA.\n" +
			"        10  EZELIT-ELEMENT      PIC X(1) OCCURS ");
        context.maxLiteralStack();
        buffer.print(" TIMES.\n" +
			"\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genLinkageLocalStorageStack(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("FunctionStorageTemplates/genLinkageLocalStorageStack");
        context.blankLine();
        // Unlike the literal stack layout, this one adds an 88-level condition that is true
        // whenever EZELSSTACK-CUR holds 0, giving generated code a named empty test.
        buffer.print("\n" +
			"01  EZELSSTACK.\n" +
			"    05  EZELSSTACK-HEADER.\n" +
			"        10  EZELSSTACK-HDR      PIC X(8).\n" +
			"        10  EZELSSTACK-NEXT     USAGE POINTER.\n" +
			"        10  EZELSSTACK-PREV     USAGE POINTER.\n" +
			"        10  EZELSSTACK-CUR      PIC S9(9) COMP.\n" +
			"            88  EZELSSTACK-EMPTY  VALUE 0.\n" +
			"    05  EZELSSTACK-DATA.\n" +
			"        10  EZELSSTACK-ELEMENT  PIC X(1) OCCURS ");
        context.maxLocalStorageStack();
        buffer.print(" TIMES.\n" +
			"\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genLinkageParameterStack(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("FunctionStorageTemplates/genLinkageParameterStack");
        context.blankLine();
        // Each element here is a pointer rather than a byte, so the maximum counts entries; a
        // maximum of 10 reserves ten pointers, not ten bytes.
        buffer.print("\n" +
			"01  EZEPARMSTACK.\n" +
			"    05  EZEPARM-HEADER.\n" +
			"        10  EZEPARM-HDR         PIC X(8).\n" +
			"        10  EZEPARM-NEXT        USAGE POINTER.\n" +
			"        10  EZEPARM-PREVIOUS    USAGE POINTER.\n" +
			"        10  EZEPARM-CURRENT     PIC S9(9) COMP.\n" +
			"            88  EZEPARM-EMPTY   VALUE 0.\n" +
			"    05  EZEPARM-DATA.\n" +
			"        10  EZEPARM-ELEMENT     USAGE POINTER OCCURS ");
        context.maxParameterStack();
        buffer.print(" TIMES.\n" +
			"\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genLiteralStackStorage(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("FunctionStorageTemplates/genLiteralStackStorage");
        context.blankLine();
        // The control block starts with a null current pointer and a zero byte count. Both
        // MAX-BYTES and the initial data area size come from maxLiteralStack, so the limit always
        // equals the reserved size.
        buffer.print("\n" +
			"01  EZELITSTACK-CONTROL.\n" +
			"    05  EZELIT-CURPTR          USAGE POINTER VALUE NULL.\n" +
			"    05  EZELIT-ROOT            USAGE POINTER.\n" +
			"    05  EZELIT-BYTECOUNT       PIC S9(9) COMP VALUE ZERO.\n" +
			"    05  EZELIT-MAX-BYTES       PIC S9(9) COMP VALUE ");
        context.maxLiteralStack();
        buffer.print(".\n");
        buffer.pushIndent("");
        context.blankLine();
        buffer.popIndent();
        // These FILLER fields repeat the EZELITSTACK header order: tag, two null pointers and a
        // zero count. The eight-character literal exactly fills the PIC X(8) tag.
        buffer.print("01  EZELIT-INITIAL-STACK.\n" +
			"    05 FILLER                   PIC X(8) VALUE \"EZELTSTK\".\n" +
			"    05 FILLER                   USAGE POINTER VALUE NULL.\n" +
			"    05 FILLER                   USAGE POINTER VALUE NULL.\n" +
			"    05 FILLER                   PIC S9(9) COMP VALUE ZERO.\n" +
			"    05 FILLER                   PIC X(");
        context.maxLiteralStack();
        buffer.print(").\n" +
			"\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genLocalStorageStorage(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("FunctionStorageTemplates/genLocalStorageStorage");
        context.blankLine();
        // Same shape as the literal control block, but sized by maxLocalStorageStack and carrying
        // its own eight-character tag.
        buffer.print("\n" +
			"01  EZELSSTACK-CONTROL.\n" +
			"    05  EZELSSTACK-CURPTR       USAGE POINTER VALUE NULL.\n" +
			"    05  EZELSSTACK-ROOT         USAGE POINTER.\n" +
			"    05  EZELSSTACK-BYTECOUNT    PIC S9(9) COMP VALUE ZERO.\n" +
			"    05  EZELSSTACK-MAX-BYTES    PIC S9(9) COMP VALUE ");
        context.maxLocalStorageStack();
        buffer.print(".\n");
        buffer.pushIndent("");
        context.blankLine();
        buffer.popIndent();
        buffer.print("01  EZELSSTACK-INITIAL-STACK.\n" +
			"    05 FILLER                   PIC X(8) VALUE \"EZELSSTK\".\n" +
			"    05 FILLER                   USAGE POINTER VALUE NULL.\n" +
			"    05 FILLER                   USAGE POINTER VALUE NULL.\n" +
			"    05 FILLER                   PIC S9(9) COMP VALUE ZERO.\n" +
			"    05 FILLER                   PIC X(");
        context.maxLocalStorageStack();
        buffer.print(").\n" +
			"\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
    public static final void genParameterStackStorage(Interface context, COBOLWriter buffer) throws Exception
    {
        buffer.pushTemplateName("FunctionStorageTemplates/genParameterStackStorage");
        context.blankLine();
        // The parameter control block counts entries in EZEPARM-CNT against EZEPARM-MAX-ENTRIES
        // rather than bytes, matching the pointer-sized elements of EZEPARMSTACK.
        buffer.print("\n" +
			"01  EZEPARMSTACK-CONTROL.\n" +
			"    05  EZEPARM-CURPTR          USAGE POINTER VALUE NULL.\n" +
			"    05  EZEPARM-ROOT            USAGE POINTER.\n" +
			"    05  EZEPARM-CNT             PIC S9(9) COMP VALUE ZERO.\n" +
			"    05  EZEPARM-MAX-ENTRIES     PIC S9(9) COMP VALUE ");
        context.maxParameterStack();
        buffer.print(".\n");
        buffer.pushIndent("");
        context.blankLine();
        buffer.popIndent();
        // Only the header fields get VALUE clauses; the pointer data area that follows has none,
        // so just the header starts out null or zero.
        buffer.print("01  EZEPARM-INITIAL-STACK.\n" +
			"    05 FILLER                   PIC X(8) VALUE \"EZEADSTK\".\n" +
			"    05 FILLER                   USAGE POINTER VALUE NULL.\n" +
			"    05 FILLER                   USAGE POINTER VALUE NULL.\n" +
			"    05 FILLER                   PIC S9(9) COMP VALUE ZERO.\n" +
			"    05 FILLER                   USAGE POINTER OCCURS ");
        context.maxParameterStack();
        buffer.print(".\n" +
			"\n");
        buffer.print("");
        buffer.popTemplateName();
    }
    
}
