/*
 * Writes COBOL data-division descriptor records into a COBOLWriter by mixing fixed text with
 * callbacks on an Interface implementation, which supplies names, sizes and nested bodies.
 * genBufferDescriptors drives the top level by asking the context for each descriptor group. The
 * other templates emit single 01-level records or single 05-level fillers. Every template brackets
 * its output with pushTemplateName and popTemplateName on the shared writer, and there is no
 * finally block, so an exception from a callback leaves the name pushed. The callbacks return
 * nothing, so anything they contribute must be written to the same buffer between the surrounding
 * prints.
 */
package com.ibm.etools.egl.generation.cobol.template;

import com.ibm.etools.egl.generation.cobol.COBOLWriter;

public class BufferDescriptorsTemplates
{

/**
 * Emits the descriptor groups in a fixed order: records, structures, data items, remote-call
 * literals, then the output buffer. Each group is followed by a newline so adjacent groups never
 * share a line, and reordering these calls reorders the generated data division.
 */
public static final void genBufferDescriptors( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genBufferDescriptors
    //---------------------------------------

    buffer.pushTemplateName( "BufferDescriptorsTemplates/genBufferDescriptors" );

    context.recordDescriptors();

    buffer.print( "\n" );

    context.structureDescriptors();

    buffer.print( "\n" );

    context.dataItemDescriptors();

    buffer.print( "\n" );

    context.remoteCallLiteralDescriptors();

    buffer.print( "\n" );

    context.outputBuffer();

    buffer.print( "\n" );

    buffer.popTemplateName();
}

public static final void genCommarea( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genCommarea
    //---------------------------------------

    buffer.pushTemplateName( "BufferDescriptorsTemplates/genCommarea" );

    // Fixed communication-area descriptor made of four one-byte hex fillers, each followed by a
    // signed binary halfword (PIC S9(4) COMP), and a final one-byte hex filler. Nothing comes from
    // the context, so every call emits identical text.
    buffer.print( "01  EZEBDESC-COMMAREA.\n    05  FILLER                  PIC X(1) VALUE X\"09\".\n    05  FILLER                  PIC S9(4) COMP  VALUE 2.\n    05  FILLER                  PIC X(1)  VALUE X\"09\".\n    05  FILLER                  PIC S9(4) COMP  VALUE 2.\n    05  FILLER                  PIC X(1) VALUE X\"09\".\n    05  FILLER                  PIC S9(4) COMP VALUE 4.\n    05  FILLER                  PIC X(1) VALUE X\"09\".\n    05  FILLER                  PIC S9(4) COMP VALUE 4.\n    05  FILLER                  PIC X(1) VALUE X\"FF\".\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genDataItemDescriptor( Interface context, COBOLWriter buffer ) throws Exception
{
    // Generates a COBOL 01 level Data Item Descriptor record.

    //---------------------------------------
    // template: genDataItemDescriptor
    //---------------------------------------

    buffer.pushTemplateName( "BufferDescriptorsTemplates/genDataItemDescriptor" );

    // The record name is EZEBDESC- followed by whatever ezeconvItemNumber writes, so that callback
    // must produce text that is legal in a COBOL data name.
    buffer.print( "01  EZEBDESC-" );
    context.ezeconvItemNumber();
    buffer.print( ".\n" );
    // The indent pushed here applies only while the context writes the record body and is removed
    // straight after, so pushIndent and popIndent must stay paired around the callback.
    buffer.pushIndent( "" );

    context.dataItemDescriptor();

    buffer.popIndent();

    buffer.popTemplateName();
}

public static final void genEzecnvLogicalLength( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genEzecnvLogicalLength
    //---------------------------------------

    buffer.pushTemplateName( "BufferDescriptorsTemplates/genEzecnvLogicalLength" );

    // Declares EZECNV-<alias>-LL as a signed binary halfword starting at 0; an alias of CUST
    // yields EZECNV-CUST-LL.
    buffer.print( "    05  EZECNV-" );
    context.recordAlias();
    buffer.print( "-LL  PIC S9(4) COMP VALUE 0.\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genIndexedRecordKeyDescriptor( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genIndexedRecordKeyDescriptor
    //---------------------------------------

    buffer.pushTemplateName( "BufferDescriptorsTemplates/genIndexedRecordKeyDescriptor" );

    // Uses the EZEADESC- prefix rather than EZEBDESC-, so a key descriptor and a record descriptor
    // for the same alias get distinct names: for CUST, EZEADESC-CUST and EZEBDESC-CUST.
    buffer.print( "01  EZEADESC-" );
    context.recordAlias();
    buffer.print( ".\n" );
    buffer.pushIndent( "" );

    context.indexedRecordKeyDescriptor();

    buffer.popIndent();

    buffer.popTemplateName();
}

public static final void genMQRecordDescriptor( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genMQRecordDescriptor
    //---------------------------------------

    buffer.pushTemplateName( "BufferDescriptorsTemplates/genMQRecordDescriptor" );

    // PIC S9(9) COMP is a signed binary fullword, so recordMaximumBytes must write an integer of
    // at most nine digits.
    buffer.print( "    05  FILLER                  PIC S9(9) COMP VALUE " );
    context.recordMaximumBytes();
    buffer.print( ".\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genOutputBuffer( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genOutputBuffer
    //---------------------------------------

    buffer.pushTemplateName( "BufferDescriptorsTemplates/genOutputBuffer" );

    // The buffer length comes from maxBufferSize and must be a positive integer. VALUE LOW-VALUES
    // fills every byte of the buffer with the lowest collating value when the program starts.
    buffer.print( "01  EZECNV-COMMON-BUFFER        PIC X(" );
    context.maxBufferSize();
    buffer.print( ") VALUE LOW-VALUES.\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genRecordDescriptor( Interface context, COBOLWriter buffer ) throws Exception
{
    // Generates a COBOL 01 level Record Descriptor record, preceded by
    // the indexed record descriptor.

    //---------------------------------------
    // template: genRecordDescriptor
    //---------------------------------------

    buffer.pushTemplateName( "BufferDescriptorsTemplates/genRecordDescriptor" );

    // The indexed record descriptor is written before the record's own 01 level, and the leading
    // newline in the next print keeps the new 01 off the same line as that output.
    context.indexedRecordDescriptor();

    buffer.print( "\n01  EZEBDESC-" );
    context.recordAlias();
    buffer.print( ".\n" );
    buffer.pushIndent( "" );

    context.recordDescriptor();

    buffer.popIndent();

    buffer.popTemplateName();
}

public static final void genRecordNameDescriptor( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genRecordNameDescriptor
    //---------------------------------------

    buffer.pushTemplateName( "BufferDescriptorsTemplates/genRecordNameDescriptor" );

    // PIC X(18) holds eighteen characters and COBOL pads a shorter literal with trailing spaces,
    // so the alias written by recordAlias must not exceed eighteen characters.
    buffer.print( "    05  FILLER                  PIC X(18) VALUE \"" );
    context.recordAlias();
    buffer.print( "\".\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genRemoteCallLiteralDescriptor( Interface context, COBOLWriter buffer ) throws Exception
{
    // Generates a COBOL 01 level literal item descriptor, preceded by
    // the commarea.

    //---------------------------------------
    // template: genRemoteCallLiteralDescriptor
    //---------------------------------------

    buffer.pushTemplateName( "BufferDescriptorsTemplates/genRemoteCallLiteralDescriptor" );

    // The commarea text comes before the literal record, and the newline at the start of the next
    // print separates the two.
    context.commarea();

    buffer.print( "\n01  EZEBDESC-" );
    context.literalName();
    buffer.print( ".\n" );
    buffer.pushIndent( "" );

    context.literalDescriptor();

    buffer.popIndent();

    buffer.popTemplateName();
}

public static final void genReturnLength( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genReturnLength
    //---------------------------------------

    buffer.pushTemplateName( "BufferDescriptorsTemplates/genReturnLength" );

    // Takes nothing from the context, so each call emits the same EZEDESC-RETURN-LENGTH halfword,
    // initialised to 0.
    buffer.print( "    05  EZEDESC-RETURN-LENGTH   PIC S9(4) COMP VALUE 0.\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

public static final void genStructureDescriptor( Interface context, COBOLWriter buffer ) throws Exception
{
    // Generates a COBOL 01 level Structure Descriptor record.

    //---------------------------------------
    // template: genStructureDescriptor
    //---------------------------------------

    buffer.pushTemplateName( "BufferDescriptorsTemplates/genStructureDescriptor" );

    // Names the record from structureAlias, whereas genStructureNameDescriptor below takes its
    // eighteen-character filler value from recordAlias.
    buffer.print( "01  EZEBDESC-" );
    context.structureAlias();
    buffer.print( ".\n" );
    buffer.pushIndent( "" );

    context.structureDescriptor();

    buffer.popIndent();

    buffer.popTemplateName();
}

public static final void genStructureNameDescriptor( Interface context, COBOLWriter buffer ) throws Exception
{
    //---------------------------------------
    // template: genStructureNameDescriptor
    //---------------------------------------

    buffer.pushTemplateName( "BufferDescriptorsTemplates/genStructureNameDescriptor" );

    buffer.print( "    05  FILLER                  PIC X(18) VALUE \"" );
    context.recordAlias();
    buffer.print( "\".\n" );
    buffer.print( "" );

    buffer.popTemplateName();
}

/**
 * Callbacks the templates invoke to fill their gaps. An implementation must write to the same
 * COBOLWriter the template was given so that its text lands between the fixed prints. Several
 * templates share recordAlias, so its output must work both in 01-level names and inside quoted
 * literals.
 */
public interface Interface
{
    void recordDescriptors() throws Exception;
    void dataItemDescriptors() throws Exception;
    void structureDescriptors() throws Exception;
    void remoteCallLiteralDescriptors() throws Exception ;
    void outputBuffer() throws Exception;
    void indexedRecordDescriptor() throws Exception;
    void recordAlias() throws Exception;
    void recordDescriptor() throws Exception;
    void ezeconvItemNumber() throws Exception;
    void dataItemDescriptor() throws Exception ;
    void structureDescriptor() throws Exception;
    void commarea() throws Exception;
    void literalName() throws Exception;
    void literalDescriptor() throws Exception;
    void maxBufferSize() throws Exception;
    void indexedRecordKeyDescriptor() throws Exception;
    void recordMaximumBytes() throws Exception;
    void structureAlias() throws Exception;
}

}
