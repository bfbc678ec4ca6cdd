/*
 * Emits the initialization routine for a message queue record. doPerform resolves the record's
 * info, its logical file and that file's info, then the initialize template calls back here for
 * aliases, 1/0 flags and conversion table text. Each of the five set...RecordPointer callbacks
 * loads one optional options record into the shared optionRecord and optionType fields, then runs
 * the pointer assignment template. That template reads the fields back through MQOptionRecord and
 * optionType, and a missing options record skips its assignment.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.MQRecord;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.template.MQInitializeRoutineTemplates;

public class MQInitializeRoutineGenerator extends COBOLGenerator implements MQInitializeRoutineTemplates.Interface, CobolConstants, Action
{
    private MQRecord record;
    private Context context;
    private RecordInfo recordInfo;
    private COBOLWriter writer;
    private LogicalFile file;
    private LogicalFileInfo fileInfo;
    /**
     * Shared with the pointer assignment template. It is meaningful only during a
     * set...RecordPointer call; afterwards it holds whatever the last such call loaded, possibly
     * null.
     */
    private Record optionRecord;
    private String optionType;

    public MQInitializeRoutineGenerator()
    {
        super();
    }

    public void conversionTableMove() throws Exception
    {
        // Conversion code is generated only when the file info names a conversion table. An empty
        // name skips it, as in setConversionDescriptorPointer.
        if (fileInfo.getConversionTableName().length() > 0)
        {
        	MQInitializeRoutineTemplates.genConversionTableMove(this, writer);
        }
    }

    public void doPerform(Object target, Object aContext) throws Exception
    {
        record = (MQRecord) target;
        context = (Context) aContext;
        
        recordInfo = (RecordInfo) context.getInfo(record);
        writer = context.getWriter();
        file = recordInfo.getFile();
        fileInfo = (LogicalFileInfo) context.getInfo(file);

        MQInitializeRoutineTemplates.genMQInitialize(this, writer);
    }

    public void fileAlias() throws Exception
    {
        writer.print(((Info) fileInfo).getAlias());
    }

    public void inTransaction() throws Exception
    {
        if (record.isIncludeMessageInTransaction())
        {
            writer.print("1");
        }
        else
        {
            writer.print("0");
        }
    }

    public void MQOptionRecord() throws Exception
    {
        // Reads optionRecord, so it gives the right alias only while a set...RecordPointer call is
        // running the pointer assignment template.
        writer.print(context.getInfo(optionRecord).getAlias());
    }

    public void openExclusive() throws Exception
    {
        if (record.isOpenInputQueueForExclusiveUse())
        {
            writer.print("1");
        }
        else
        {
            writer.print("0");
        }
    }

    public void optionType() throws Exception
    {
        writer.print(optionType);
    }

    public void recordAlias() throws Exception
    {
        writer.print(recordInfo.getAlias());
    }

    public void setConversionDescriptorPointer() throws Exception
    {
        if (fileInfo.getConversionTableName().length() > 0)
        {
            MQInitializeRoutineTemplates.genSetConversionDescriptorPointer(this, writer);
        }
    }

    public void setMQGMORecordPointer() throws Exception
    {
        optionRecord = record.getGetOptionsRecord();

        if (optionRecord != null)
        {
            // Both shared fields are set before the template runs, because the template reads them
            // back through MQOptionRecord and optionType.
            optionType = new String("MQGMO");
            MQInitializeRoutineTemplates.genMQPointerAssignment(this, writer);
        }
    }

    public void setMQMDRecordPointer() throws Exception
    {
        optionRecord = record.getMessageDescriptorRecord();

        if (optionRecord != null)
        {
            optionType = new String("MQMD");
            MQInitializeRoutineTemplates.genMQPointerAssignment(this, writer);
        }
    }

    public void setMQODRecordPointer() throws Exception
    {
        optionRecord = record.getQueueDescriptorRecord();

        if (optionRecord != null)
        {
            optionType = new String("MQOD");
            MQInitializeRoutineTemplates.genMQPointerAssignment(this, writer);
        }
    }

    public void setMQOORecordPointer() throws Exception
    {
        optionRecord = record.getOpenOptionsRecord();

        if (optionRecord != null)
        {
            optionType = new String("MQOPT");
            MQInitializeRoutineTemplates.genMQPointerAssignment(this, writer);
        }
    }

    public void setMQPMORecordPointer() throws Exception
    {
        optionRecord = record.getPutOptionsRecord();

        if (optionRecord != null)
        {
            optionType = new String("MQPMO");
            MQInitializeRoutineTemplates.genMQPointerAssignment(this, writer);
        }
    }

    public void tableName() throws Exception
    {
        // The name is upper-cased first, so EZECONVT matches in any letter case. That name is
        // printed bare, and any other is wrapped in double quotes, e.g. mytab becomes "MYTAB" with
        // the quotes.
        String name = fileInfo.getConversionTableName().toUpperCase();

        if (name.equals("EZECONVT"))
        {
            writer.print(name);
        }
        else
        {
            writer.print("\"" + name + "\"");
        }
    }
}
