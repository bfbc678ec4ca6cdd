/*
 * Generates the setup call for each kind of record as one line of the form <alias>.setup( args );.
 * The record kind fixes which context values are passed and in what order. Indexed, serial and MQ
 * records pass size and item information. Parameter, redefined, SQL and working-storage records
 * pass a single argument. Relative records pass two. Each argument comes from a context callback
 * made at its place in the argument list.
 */
package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

/**
 * Contains record setup related generator template functions
 */
public class RecordSetupTemplates
{
    /**
     * Callbacks that print the record alias and each setup argument; baseAlias names the record
     * that a redefined record is set up from.
     */
    public interface Interface
    {
        public void alias() throws Exception;
        public void physicalLength() throws Exception;
        public void recordIdItem() throws Exception;
        public void recordLengthItem() throws Exception;
        public void numberOfOccursItem() throws Exception;
        public void fixedLength() throws Exception;
        public void maxArrayElementLength() throws Exception;
        public void queueObjectDescriptor() throws Exception;
        public void openOptionsDescriptor() throws Exception;
        public void messageDescriptor() throws Exception;
        public void getMsgOptionsDescriptor() throws Exception;
        public void putMsgOptionsDescriptor() throws Exception;
        public void baseAlias() throws Exception;
    }

    public static final void genIndexedRecordSetup(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// Six arguments in this order: physical length, record id item, record length item,
// number-of-occurs item, fixed length and maximum array element length.
context.alias(); buffer.print( ".setup( " ); context.physicalLength(); buffer.print( ", " ); context.recordIdItem(); buffer.print( ", " ); context.recordLengthItem(); buffer.print( ", " ); context.numberOfOccursItem(); buffer.print( ", " ); context.fixedLength(); buffer.print( ", " ); context.maxArrayElementLength(); buffer.print( " );\n" ); 
    }

    public static final void genMQRecordSetup(
        Interface context,
        TabbedWriter buffer 
        )
            throws Exception
    {
// Same as the serial setup, without a record id item, plus five descriptors (queue object, open
// options, message, get options, put options) on a continuation line indented eight spaces, ten
// arguments in all.
context.alias(); buffer.print( ".setup( " ); context.physicalLength(); buffer.print( ", " ); context.recordLengthItem(); buffer.print( ", " ); context.numberOfOccursItem(); buffer.print( ", " ); context.fixedLength(); buffer.print( ", " ); context.maxArrayElementLength(); buffer.print( ",\n        " ); context.queueObjectDescriptor(); buffer.print( ", " ); context.openOptionsDescriptor(); buffer.print( ", " ); context.messageDescriptor(); buffer.print( ", " ); context.getMsgOptionsDescriptor(); buffer.print( ", " ); context.putMsgOptionsDescriptor(); buffer.print( " );\n" ); 
    }

    public static final void genRecordParamSetup(
        Interface context,
        TabbedWriter buffer 
        )
            throws Exception
    {
// The argument is the alias prefixed with $param, so alias R gives R.setup( $paramR );.
context.alias(); buffer.print( ".setup( $param" ); context.alias(); buffer.print( " );\n" ); 
    }

    public static final void genRedefinedRecordSetup(
        Interface context,
        TabbedWriter buffer 
        )
            throws Exception
    {
// Passes the base record's alias, so the redefined record is set up from that record rather than
// from a length.
context.alias(); buffer.print( ".setup( " ); context.baseAlias(); buffer.print( " );\n" ); 
    }

    public static final void genRelativeRecordSetup(
        Interface context,
        TabbedWriter buffer 
        )
            throws Exception
    {
// Only the physical length and the record id item are passed.
context.alias(); buffer.print( ".setup( " ); context.physicalLength(); buffer.print( ", " ); context.recordIdItem(); buffer.print( " );\n" ); 
    }

    public static final void genSerialRecordSetup(
        Interface context,
        TabbedWriter buffer 
        )
            throws Exception
    {
// Five arguments: physical length, record length item, number-of-occurs item, fixed length and
// maximum array element length, in that order.
context.alias(); buffer.print( ".setup( " ); context.physicalLength(); buffer.print( ", " ); context.recordLengthItem(); buffer.print( ", " ); context.numberOfOccursItem(); buffer.print( ", " ); context.fixedLength(); buffer.print( ", " ); context.maxArrayElementLength(); buffer.print( " );\n" ); 
    }

    public static final void genSqlRecordSetup(
        Interface context,
        TabbedWriter buffer 
        )
            throws Exception
    {
// Always passes the constant 0; no length comes from the context.
context.alias(); buffer.print( ".setup( 0 );\n" ); 
    }
 
    public static final void genWorkingStorageRecordSetup(
        Interface context,
        TabbedWriter buffer 
        )
            throws Exception
    {
// Passes the physical length alone.
context.alias(); buffer.print( ".setup( " ); context.physicalLength(); buffer.print( " );\n" ); 
    }
}
