/*
 * Emits the routine behind one I/O statement on a message queue record. doPerform takes the
 * statement and resolves its info, the record bound to it, the record's logical file and the file
 * info. It then hands itself to the process-routine template, which calls back here. The callbacks
 * branch on the statement type code: 15, 16 and 21 select the runtime module, and only 15 and 21
 * add the buffer pointer and message-length moves.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.ast.statements.Statement;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.FileRecord;
import com.ibm.etools.egl.compiler.parts.MQRecord;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.IoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.template.MQIoRoutineTemplates;

public class MQIoRoutineGenerator extends COBOLGenerator implements MQIoRoutineTemplates.Interface, CobolConstants, Action
{
    private IoStatement ioStatement;
    private IoStatementInfo ioStatementInfo;
    private Context context;
    private MQRecord record;
    private RecordInfo recordInfo;
    private COBOLWriter writer;
    private LogicalFile file;
    private LogicalFileInfo fileInfo;
    
    public MQIoRoutineGenerator()
    {
        super();
    }
    
    public void addMessageLengthMove() throws Exception
    {
        // Only statement type 15 gets a length move. A number-of-occurs item takes precedence over
        // a variable-length item, and a record with neither gets no move.
        if (((Statement) ioStatement).getStatementType() == 15)
        {
            if (((FileRecord)record).getNumberOfOccursItem() != null)
            {
				MQIoRoutineTemplates.genNumberOfOccursItemRecordLength(this, writer);
			}
			else if (((FileRecord)record).getVariableLengthItem() != null)
			{
				MQIoRoutineTemplates.genVariableLengthItemRecordLength(this, writer);
			}
        }      
    }
    
    public void bufferPointer() throws Exception
    {
        // Type 15 and 21 statements get a buffer pointer; type 16 and any other type get none.
        if (((Statement) ioStatement).getStatementType() == 15 || ((Statement) ioStatement).getStatementType() == 21)
        {
			MQIoRoutineTemplates.genBufferPointer(this, writer);
        }
    }
    
    public void doPerform(Object target, Object aContext) throws Exception
    {
        ioStatement = (IoStatement) target;
        context = (Context) aContext;
        ioStatementInfo = (IoStatementInfo) context.getInfo(ioStatement);
        // The record bound to the statement must be an MQRecord, and the length callbacks further
        // cast it to FileRecord.
        record = (MQRecord) ioStatement.getRecordBinding();
        recordInfo = (RecordInfo) context.getInfo(record);
        writer = context.getWriter();
        file = recordInfo.getFile();
        fileInfo = (LogicalFileInfo) context.getInfo(file);
              
        MQIoRoutineTemplates.genMQProcessRoutine(this, writer);
    }
    
    public void fileAlias() throws Exception
    {
        writer.print(((Info) fileInfo).getAlias());
    }

    public void ioStatementName() throws Exception
    {
        writer.print(ioStatementInfo.getName());
    }
    
    public void numberOfOccursItem() throws Exception
    {
        DataItemInfo NumberOfOccursItemInfo = (DataItemInfo) context.getInfo(((FileRecord)record).getNumberOfOccursItem());        
        writer.print(NumberOfOccursItemInfo.getFullName());
    }
    
    public void occuringItem() throws Exception
    {  
        DataItem[] dataItems = ((Data) record).getTopLevelItems();
        // The last top-level item is taken as the occurring item. The record therefore needs at
        // least one top-level item, or the index throws ArrayIndexOutOfBoundsException.
        DataItem occuringItem = dataItems[dataItems.length - 1];
        DataItemInfo occuringItemInfo = (DataItemInfo) context.getInfo(occuringItem);
        writer.print(occuringItemInfo.getFullName());
    }
    
    public void recordAlias() throws Exception
    {
        writer.print(recordInfo.getAlias());
    }

    public void recordFixedSize() throws Exception
    {
        writer.print(((DataStructure) record).getFixedBytes());
    }
    
    public void RTSModule() throws Exception
    {
        String rtsModuleName = null;

        // Statement types other than 15, 16 and 21 leave rtsModuleName null when it is printed.
        switch (((Statement) ioStatement).getStatementType())
        {
            case 15 :
                rtsModuleName = "ELACADD";
                break;

            case 16 :
                rtsModuleName = "ELACCLS";
                break;

            case 21 :
                rtsModuleName = "ELACSCN";
                break;
        }
        
        writer.print(rtsModuleName);
    }
    
    public void scanMessageLengthMove() throws Exception
    {
        // For type 21, a length move is written only when the record declares a variable-length
        // item. The occurs item is not consulted here, unlike in addMessageLengthMove.
        if (((Statement) ioStatement).getStatementType() == 21 && ((FileRecord)record).getVariableLengthItem() != null)
        {
			MQIoRoutineTemplates.genScanMessageLengthMove(this, writer);
        }
    }
    
    public void variableLengthItem() throws Exception
    {
        DataItemInfo VariableLengthInfo = (DataItemInfo) context.getInfo(((FileRecord)record).getVariableLengthItem());        
        writer.print(VariableLengthInfo.getFullName());
    }
}
