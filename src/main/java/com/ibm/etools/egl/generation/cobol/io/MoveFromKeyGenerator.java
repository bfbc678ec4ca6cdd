/*
 * Writes the COBOL that moves a file's key into its record. The target is a record, and the file
 * is reached through that record's Info. doPerform picks the indexed or relative template, and
 * writes nothing for any other record kind. The callbacks print the file and record aliases and
 * the key's full name. signFixup names a fixup on the context and passes the key to the item-fixup
 * generator.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.MoveFromKeyTemplates;

public class MoveFromKeyGenerator extends COBOLGenerator implements Action, MoveFromKeyTemplates.Interface
{

    private Record record;
    private RecordInfo info;
    private LogicalFile file;
    private LogicalFileInfo fileInfo;
    private Context context;
    private COBOLWriter writer;

	public void doPerform(Object target, Object aContext) throws Exception
    {
        record = (Record)target;
        context = (Context)aContext;
        info = (RecordInfo)context.getInfo(record);
        file = info.getFile();
        fileInfo = (LogicalFileInfo)context.getInfo(file);

        writer = context.getWriter();
        // The indexed test comes first, so a record reporting both kinds is treated as indexed.
        if (record.isIndexedRecord())
            MoveFromKeyTemplates.genMoveFromIndexedKey( this, writer );
        else if (record.isRelativeRecord())
            MoveFromKeyTemplates.genMoveFromRelativeKey( this, writer );
	}

	public void fileName() throws Exception
    {
        writer.print( ( (Info)fileInfo ).getAlias() );
	}

	public void keyName() throws Exception
    {
        // The key's Info is cast to DataItemInfo. keyName relies on the context returning that
        // type for the record key.
        DataItemInfo keyInfo =
            (DataItemInfo)context.getInfo(fileInfo.getRecordKey());
        
        writer.print( keyInfo.getFullName() );
    }
    
	public void recordName() throws Exception
    {
        writer.print( info.getAlias() );
    }

	public void signFixup() throws Exception
    {
        // The fixup name is stored before the delegate runs with the same context. For a file
        // alias CUSTF it is EZEFILEX-CUSTF-KEY-VALUE.
        context.setFixupName(
            "EZEFILEX-" + ( (Info)fileInfo ).getAlias() + "-KEY-VALUE");
            Action generator =
                context.getFactory().getAction( "ITEM_FIXUP_GENERATOR" );
		generator.perform( fileInfo.getRecordKey(), context );
	}
}
