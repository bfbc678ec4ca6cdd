/*
 * Generates the COBOL for an update I/O statement against a CICS VSAM file. doPerform caches the
 * statement, its record, the record's file and their Info objects, then hands itself to the update
 * template. The template calls back into the public methods, which either print an alias or name
 * straight to the writer or pass the record to another generator looked up in the shared
 * ActionFactory. Every callback reads fields that doPerform sets, so they only work while
 * genUpdate is running.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.IoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.CicsVsamUpdateTemplates;

public class CicsVsamUpdateGenerator extends COBOLGenerator implements Action,
                                                                       CobolConstants, CicsVsamUpdateTemplates.Interface {

    /**
     * Per-call state that doPerform overwrites on each call. The callbacks read these fields, so
     * they always reflect the statement most recently passed to doPerform.
     */
    private Context context;
    private IoStatement statement;
    private IoStatementInfo statementInfo;
    private Record record;
    private RecordInfo recordInfo;
    private LogicalFile file;
    private LogicalFileInfo fileInfo;
    private COBOLWriter writer;
    private ActionFactory factory;

    public void checkEibresp() throws Exception
    {
            // The end label and check type go into the shared Context before the delegate runs
            // with that same context. For a statement named UPD1 the label becomes
            // EZEIOPR-UPD1-END.
            context.setEndLabel( "EZEIOPR-" + statementInfo.getName() + "-END" );
    	    context.setEibrespCheckType(CALL_CONVERT_EZEFILEX_LOCK);
            Action generator = factory.getAction("EIBRESP_CHECK_GENERATOR");
            generator.perform(record, context);
    }

    public void doPerform(Object target, Object aContext) throws Exception
    {
        // The casts assume the target is an IoStatement and the context a Context; anything else
        // fails with ClassCastException here. The file is reached only through the record
        // binding's RecordInfo.
        context = (Context)aContext;
        writer = context.getWriter();
        statement = (IoStatement)target;
        statementInfo = (IoStatementInfo)context.getInfo(statement);
        record = statement.getRecordBinding();
        recordInfo = (RecordInfo)context.getInfo( record );
        file = recordInfo.getFile();
        fileInfo = (LogicalFileInfo)context.getInfo(file);
        factory = context.getFactory();

        // Everything after this point is driven by the template, which calls back into this
        // object.
        CicsVsamUpdateTemplates.genUpdate( this, writer);
    }

    public void fileName() throws Exception
    {
        writer.print( ( (Info)fileInfo ).getAlias() );
    }

    public void moveFromIndexedKey() throws Exception
    {
        // The code fetches the RecordInfo again from the context instead of reading the recordInfo
        // field. The move is emitted only when the record needs output conversion and is also
        // indexed. In every other case nothing is printed.
        RecordInfo info = (RecordInfo)context.getInfo(record);
        if ( info.needsOutputEzeconv() && record.isIndexedRecord() )
        {
            Action generator = factory.getAction("MOVE_FROM_KEY_GENERATOR");
            generator.perform(record, context);
        }
    }

    public void moveFromKey() throws Exception
    {
            // Unlike moveFromIndexedKey, this delegates with no condition. MoveFromKeyGenerator
            // itself still prints nothing for a record that is neither indexed nor relative.
            Action generator = factory.getAction("MOVE_FROM_KEY_GENERATOR");
            generator.perform(record, context);
    }

    public void readUpdate() throws Exception
    {
        // The delegate receives a CicsCommand wrapping the record with the READ_UPDATE request,
        // not the record itself.
        CicsCommand command =
            new CicsCommand(record, READ_UPDATE, false);
        Action generator = factory.getAction("CICS_COMMAND_GENERATOR");
        generator.perform(command, context);
    }

    public void recordName() throws Exception
    {
        writer.print( recordInfo.getAlias() );
    }

    public void setScanOff() throws Exception
    {
        Action generator = factory.getAction("SET_SCAN_OFF_GENERATOR");
        generator.perform(record, context);
    }

    public void statementName() throws Exception
    {
        writer.print( statementInfo.getName() );
    }

    public void updateVariableLengthItem() throws Exception
    {
        // A record with no variable-length item produces no output from this callback.
        if ( recordInfo.getVariableLengthItem() != null )
        {
            Action generator =
                factory.getAction(
                    "UPDATE_VARIABLE_LENGTH_ITEM_GENERATOR");
            generator.perform(record, context);
        }
    }
}
