/*
 * Emits the message buffer definition for a message queue record. doPerform caches the record,
 * context, record info and writer, then the message-record template calls back for the alias, the
 * logical file's alias and system name, the maximum size and the record body. The body comes from
 * two generators looked up by name: one runs for each top-level item in list order, and the other
 * runs for the whole record as a file record.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.MQRecord;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.template.MQMessageRecordTemplates;

import java.util.ListIterator;

public class MQMessageRecordGenerator extends COBOLGenerator implements MQMessageRecordTemplates.Interface, CobolConstants, Action
{
    private MQRecord record;
    private Context context;
    private RecordInfo recordInfo;
    private COBOLWriter writer;
    
    public MQMessageRecordGenerator()
    {
        super();
    }

    public void alias() throws Exception
    {
        writer.print(recordInfo.getAlias());
    }
    
    public void dataItems() throws Exception
    {
        // Only top-level items are passed, in list order, to the shared data item action.
        ListIterator iterator = ((Data)record).getTopLevelItemsList().listIterator();
        
        Action generator = context.getFactory().getAction("DATA_ITEM_GENERATOR");

        while (iterator.hasNext())
        {
            generator.perform(iterator.next(), context);
        }
    }

    public void doPerform(Object target, Object aContext) throws Exception
    {
        record = (MQRecord) target;
        context = (Context) aContext;
        recordInfo = (RecordInfo) context.getInfo(record);
        writer = context.getWriter();

        MQMessageRecordTemplates.genMQMessageRecord(this, writer);
    }

    public void fileName() throws Exception
    {
        writer.print(context.getInfo(recordInfo.getFile()).getAlias());
    }

    public void fileRecordDefinition() throws Exception
    {
        Action generator = context.getFactory().getAction("FILE_RECORD_GENERATOR");
        
        generator.perform(record, context);       
    }

    public void maximumRecordSize() throws Exception
    {
        writer.print(((Data) record).getMaximumBytes());
    }
    
    public void queueName() throws Exception
    {
        // Prints the system name from the file info of the record's logical file, not the alias
        // that fileName prints.
        writer.print(((LogicalFileInfo) context.getInfo(recordInfo.getFile())).getSystemName());
    }
}
