/*
 * Emits the extra constructor arguments of an MQ record: a quoted logical file name followed by
 * the two unquoted values from the context.
 */
package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

/**
 * Contains MQ Record generator templates
 */
public class MQRecordTemplates
{
    public interface Interface
    {
        public void logicalFileName() throws Exception;
        public void includeMsgInTransaction() throws Exception;
        public void openQueueForExclusiveUse() throws Exception;
    }
            
    public static final void genMQRecordArgs(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// The text starts with a comma, so it can only be appended after arguments already written, giving
// for example , "NAME", a, b.
buffer.print( ", \"" ); context.logicalFileName(); buffer.print( "\", " ); context.includeMsgInTransaction(); buffer.print( ", " ); context.openQueueForExclusiveUse(); 
    }
}
