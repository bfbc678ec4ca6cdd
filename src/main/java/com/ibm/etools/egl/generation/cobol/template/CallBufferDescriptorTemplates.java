/*
 * Emits COBOL conversion-buffer descriptor entries for calls as complete source lines, with column
 * positions fixed in the literals rather than set by an indent. genConversionBufferDescriptors
 * asks the context for six descriptor groups in order. The other templates each write one 01-level
 * header or one 05-level filler, taking names, sizes, tags and values from Interface callbacks.
 * Headers carry a seven-space prefix and entries eleven, so a record is built by writing a header
 * and then its entries. Each template pushes and pops its own name on the writer around its
 * output.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class CallBufferDescriptorTemplates
{

public static final void genCommonConversionBuffer( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genCommonConversionBuffer
    //---------------------------------------

    buffer.pushTemplateName( "CallBufferDescriptorTemplates/genCommonConversionBuffer" );

    // Seven leading spaces put the 01 level in column 8 (Area A). The VALUE clause continues on
    // the next line, which COBOL allows because a clause may span lines within Area B.
    buffer.print( "       01  EZECNV-COMMON-BUFFER        PIC X(" );
    context.bufferSize();
    buffer.print( ")\n                                       VALUE LOW-VALUES.\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genComp( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genComp
    //---------------------------------------

    buffer.pushTemplateName( "CallBufferDescriptorTemplates/genComp" );

    // Eleven leading spaces start the 05 level in column 12 (Area B). The value callback must
    // write an integer that fits PIC S9(4), meaning at most four digits with an optional sign.
    buffer.print( "           05  FILLER                  PIC S9(4) COMP VALUE " );
    context.value();
    buffer.print( ".\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genConversionBufferDescriptors( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genConversionBufferDescriptors
    //---------------------------------------

    buffer.pushTemplateName( "CallBufferDescriptorTemplates/genConversionBufferDescriptors" );

        // Group order is records, CREATX records, record items, table items, data items, then
        // remote calls, with a newline after each group.
        context.processRecordBufferDescriptors();

    buffer.print( "\n" );

        context.processCreatxBufferDescriptors();

    buffer.print( "\n" );

        context.processRecordItemBufferDescriptors();

    buffer.print( "\n" );

        context.processTableItemBufferDescriptors();

    buffer.print( "\n" );

        context.processDataItemBufferDescriptors();

    buffer.print( "\n" );

        context.processRemoteCallBufferDescriptors();

    buffer.print( "\n" );

    buffer.popTemplateName();
}

public static final void genConversionCommareaHeader( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genConversionCommareaHeader
    //---------------------------------------

    buffer.pushTemplateName( "CallBufferDescriptorTemplates/genConversionCommareaHeader" );

    // Same hex-filler and halfword layout as genCommarea in BufferDescriptorsTemplates, but every
    // line carries its own column prefix. Nothing is read from the context.
    buffer.print( "       01  EZEBDESC-COMMAREA.\n           05  FILLER                  PIC X(1) VALUE X\"09\".\n           05  FILLER                  PIC S9(4) COMP VALUE 2.\n           05  FILLER                  PIC X(1) VALUE X\"09\".\n           05  FILLER                  PIC S9(4) COMP VALUE 2.\n           05  FILLER                  PIC X(1) VALUE X\"09\".\n           05  FILLER                  PIC S9(4) COMP VALUE 4.\n           05  FILLER                  PIC X(1) VALUE X\"09\".\n           05  FILLER                  PIC S9(4) COMP VALUE 4.\n           05  FILLER                  PIC X(1) VALUE X\"FF\".\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genCreatxDescriptor( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genCreatxDescriptor
    //---------------------------------------

    buffer.pushTemplateName( "CallBufferDescriptorTemplates/genCreatxDescriptor" );

    // Builds EZECRX-<name>-LL, a halfword starting at 0. A record name of ORDER gives
    // EZECRX-ORDER-LL, which is distinct from the EZECNV-ORDER-LL field written by
    // genVariableRecordDescriptorExternal.
    buffer.print( "           05  EZECRX-" );
    context.recordName();
    buffer.print( "-LL PIC S9(4) COMP VALUE 0.\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genCreatxRecordDescriporHeader( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genCreatxRecordDescriporHeader
    //---------------------------------------

    buffer.pushTemplateName( "CallBufferDescriptorTemplates/genCreatxRecordDescriporHeader" );

    // The EZEXDESC- prefix keeps this header apart from the EZEADESC- and EZEBDESC- headers built
    // from the same record name.
    buffer.print( "       01  EZEXDESC-" );
    context.recordName();
    buffer.print( ".\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genIndexedRecordDescriptorHeader( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genIndexedRecordDescriptorHeader
    //---------------------------------------

    buffer.pushTemplateName( "CallBufferDescriptorTemplates/genIndexedRecordDescriptorHeader" );

    // Emits the same EZEADESC-<name> header text as genRecordDescriptorHeader.
    buffer.print( "       01  EZEADESC-" );
    context.recordName();
    buffer.print( ".\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genItemDescriptorHeader( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genItemDescriptorHeader
    //---------------------------------------

    buffer.pushTemplateName( "CallBufferDescriptorTemplates/genItemDescriptorHeader" );

    // Item and table-item headers take their suffix from a conversion number rather than from
    // recordName.
    buffer.print( "       01  EZEBDESC-" );
    context.conversionItemNumber();
    buffer.print( ".\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genLiteralDescriptorHeader( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genLiteralDescriptorHeader
    //---------------------------------------

    buffer.pushTemplateName( "CallBufferDescriptorTemplates/genLiteralDescriptorHeader" );

    buffer.print( "       01  EZEBDESC-" );
    context.literalItemName();
    buffer.print( ".\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genMQMessageDescriptor( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genMQMessageDescriptor
    //---------------------------------------

    buffer.pushTemplateName( "CallBufferDescriptorTemplates/genMQMessageDescriptor" );

    // PIC S9(9) COMP is a signed binary fullword, so recordMaxSize must write at most nine digits.
    // The VALUE clause sits on a continuation line.
    buffer.print( "           05  FILLER                PIC S9(9) COMP\n                                     VALUE " );
    context.recordMaxSize();
    buffer.print( ".\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genRecordDescriptorHeader( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genRecordDescriptorHeader
    //---------------------------------------

    buffer.pushTemplateName( "CallBufferDescriptorTemplates/genRecordDescriptorHeader" );

    buffer.print( "       01  EZEADESC-" );
    context.recordName();
    buffer.print( ".\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genRecordName( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genRecordName
    //---------------------------------------

    buffer.pushTemplateName( "CallBufferDescriptorTemplates/genRecordName" );

    // A record name shorter than eighteen characters is padded with spaces, and the value must not
    // be longer than PIC X(18) allows.
    buffer.print( "           05  FILLER                PIC X(18)\n                                     VALUE \"" );
    context.recordName();
    buffer.print( "\".\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genTableItemDescriptorHeader( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genTableItemDescriptorHeader
    //---------------------------------------

    buffer.pushTemplateName( "CallBufferDescriptorTemplates/genTableItemDescriptorHeader" );

    buffer.print( "       01  EZEBDESC-" );
    context.tableItemConversionNumber();
    buffer.print( ".\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genTag( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genTag
    //---------------------------------------

    buffer.pushTemplateName( "CallBufferDescriptorTemplates/genTag" );

    // A hex literal for a PIC X(1) field needs exactly two hex digits from tag; for example, 09
    // yields one byte with hex value 09.
    buffer.print( "           05  FILLER                  PIC X(1) VALUE X\"" );
    context.tag();
    buffer.print( "\".\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genValue( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genValue
    //---------------------------------------

    buffer.pushTemplateName( "CallBufferDescriptorTemplates/genValue" );

    // PIC X(2) holds two bytes, so hexOccursValue must write exactly four hex digits; for example,
    // 000A gives the bytes 00 and 0A.
    buffer.print( "           05  FILLER                  PIC X(2) \n                                       VALUE X\"" );
    context.hexOccursValue();
    buffer.print( "\".\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genVariableRecordDescriptorExternal( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genVariableRecordDescriptorExternal
    //---------------------------------------

    buffer.pushTemplateName( "CallBufferDescriptorTemplates/genVariableRecordDescriptorExternal" );

    // Derives the EZECNV-<name>-LL halfword name from recordName.
    // genVariableRecordDescriptorInternal, by contrast, writes a fixed field name without using
    // the context.
    buffer.print( "           05  EZECNV-" );
    context.recordName();
    buffer.print( "-LL PIC S9(4) COMP VALUE 0.\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genVariableRecordDescriptorInternal( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genVariableRecordDescriptorInternal
    //---------------------------------------

    buffer.pushTemplateName( "CallBufferDescriptorTemplates/genVariableRecordDescriptorInternal" );

    // Takes nothing from the context, so every call emits identical text.
    buffer.print( "           05  EZEDESC-RETURN-LENGTH   PIC S9(4) COMP VALUE 0.\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

/**
 * Callbacks that fill the gaps in these templates, each writing to the writer the template was
 * given at the point between its surrounding prints. The six process methods produce whole groups
 * for genConversionBufferDescriptors; the others produce single tokens inside one line.
 */
public interface Interface
{
    void processRecordBufferDescriptors() throws Exception;
    void processCreatxBufferDescriptors() throws Exception;
    void processTableItemBufferDescriptors() throws Exception;
    void processRecordItemBufferDescriptors() throws Exception;
    void processDataItemBufferDescriptors() throws Exception;
    void processRemoteCallBufferDescriptors() throws Exception;
    void recordName() throws Exception;
    void conversionItemNumber() throws Exception;
    void tableItemConversionNumber() throws Exception;
    void literalItemName() throws Exception ;
    void bufferSize() throws Exception;
    void tag() throws Exception;
    void hexOccursValue() throws Exception;
    void value() throws Exception;
    void recordMaxSize() throws Exception;
}

}
