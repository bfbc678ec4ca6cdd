/*
 * Emits COBOL for a forward scan of a CICS VSAM file through the scan template. The parts are
 * start browse, read next, end browse, key moves, unlock and EIBRESP checks. doPerform caches the
 * statement, record, record info, file, file info, writer and factory, and the callbacks use them,
 * so doPerform must run first. browseSetup picks one of three setup templates by record kind,
 * re-entering the template class with this same object. The three EIBRESP check methods differ
 * only in the check type they place on the shared context before calling the same action on the
 * bound record.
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
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.IoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.CicsVsamScanTemplates;

public class CicsVsamScanGenerator extends COBOLGenerator
    implements Action, CobolConstants, CicsVsamScanTemplates.Interface {

    private Context context;
    private IoStatement statement;
    private IoStatementInfo statementInfo;
    private Record record;
    private RecordInfo recordInfo;
    private LogicalFile file;
    private LogicalFileInfo fileInfo;
    private COBOLWriter writer;
    private ActionFactory factory;

    public void browseSetup() throws Exception {
        // Indexed is tested before relative, then serial. A record of none of these kinds gets no
        // setup code at all.
        if (record.isIndexedRecord()) {
            CicsVsamScanTemplates.genIndexedBrowseSetup(this, writer);
        } else if (record.isRelativeRecord()) {
            CicsVsamScanTemplates.genRelativeBrowseSetup(this, writer);
        } else if (record.isSerialRecord()) {
            CicsVsamScanTemplates.genSerialBrowseSetup(this, writer);
        }
    }

    public void checkEibrespCallConvertEzefilex() throws Exception {
        // For a statement named SCN1 the label is EZEIOPR-SCN1-END. Each check method sets it
        // again before its action runs.
        context.setEndLabel("EZEIOPR-"
            + statementInfo.getName()
            + "-END");

        // This variant uses CALL_CONVERT_EZEFILEX. The two methods below use END_BROWSE and NOCALL
        // instead.
        context.setEibrespCheckType(CALL_CONVERT_EZEFILEX);
        Action checkEibresp =
            factory.getAction("EIBRESP_CHECK_GENERATOR");
        checkEibresp.perform(record, context);
    }

    public void checkEibrespEndBrowse() throws Exception {
        context.setEndLabel("EZEIOPR-"
            + statementInfo.getName()
            + "-END");

        context.setEibrespCheckType(END_BROWSE);
        Action checkEibresp =
            factory.getAction("EIBRESP_CHECK_GENERATOR");
        checkEibresp.perform(record, context);
    }

    public void checkEibrespNoCall() throws Exception {
        context.setEndLabel("EZEIOPR-"
            + statementInfo.getName()
            + "-END");

        context.setEibrespCheckType(NOCALL);
        Action checkEibresp =
            factory.getAction("EIBRESP_CHECK_GENERATOR");
        checkEibresp.perform(record, context);
    }

    public void doPerform(Object target, Object aContext) throws Exception {
        context = (Context) aContext;
        writer = context.getWriter();

        statement = (IoStatement) target;
        statementInfo = (IoStatementInfo) context.getInfo(statement);
        record = statement.getRecordBinding();
        recordInfo = (RecordInfo) context.getInfo(record);
        file = recordInfo.getFile();
        fileInfo = (LogicalFileInfo) context.getInfo(file);
        factory = context.getFactory();

        CicsVsamScanTemplates.genScan(this, writer);
    }

    public void endBrowse() throws Exception {
        CicsCommand cicsCommand = new CicsCommand(record, ENDBR, false);
        Action cicsCommandAction =
            factory.getAction("CICS_COMMAND_GENERATOR");
        cicsCommandAction.perform(cicsCommand, context);
    }

    public void fileName() throws Exception {
        writer.print(((Info) fileInfo).getAlias());
    }

    public void keyName() throws Exception {
        DataItemInfo datItemInfo = 
            (DataItemInfo) context.getInfo(fileInfo.getRecordKey());
        writer.print(datItemInfo.getFullName());
    }

    public void moveFromIndexedKey() throws Exception {
        Action moveFromKey = factory.getAction("MOVE_FROM_KEY_GENERATOR");
        moveFromKey.perform(record, context);
    }

    public void moveToRelativeKey() throws Exception {
        // Only relative records get this move, and the action is given the file rather than the
        // record.
        if (record.isRelativeRecord()) {
            Action moveToRelativeKey =
                factory.getAction("MOVE_TO_KEY_GENERATOR");
            moveToRelativeKey.perform(file, context);
        }
    }

    public void readNext() throws Exception {
        CicsCommand cicsCommand = new CicsCommand(record, READNEXT, false);
        Action cicsCommandAction =
            factory.getAction("CICS_COMMAND_GENERATOR");
        cicsCommandAction.perform(cicsCommand, context);
    }

    public void recordName() throws Exception {
        writer.print(recordInfo.getAlias());
    }

    public void startBrowse() throws Exception {
        CicsCommand cicsCommand = null;
        // Relative and indexed records start at the first key greater than or equal to the given
        // key, with the flag true. Serial records use an equal start with the flag false.
        if (record.isRelativeRecord() || record.isIndexedRecord()) {
            cicsCommand = new CicsCommand(record, START_GTEQ, true);
        } else if (record.isSerialRecord()) {
            cicsCommand = new CicsCommand(record, START_EQ, false);
        }
        Action cicsCommandAction =
            factory.getAction("CICS_COMMAND_GENERATOR");
        cicsCommandAction.perform(cicsCommand, context);
    }

    public void unlock() throws Exception {
        // The unlock action gets the same end label as the EIBRESP checks, set on the context just
        // before it runs.
        context.setEndLabel("EZEIOPR-"
            + statementInfo.getName()
            + "-END");
        
        Action cicsUnlock = 
            factory.getAction("CICS_UNLOCK_GENERATOR");
        cicsUnlock.perform(record, context);
    }
    public void updateVariableLengthItem() throws Exception {
        // Records with no variable-length item get no length-update code.
        if (recordInfo.getVariableLengthItem() != null) {
            Action updateVariableLengthItem = 
                factory.getAction("UPDATE_VARIABLE_LENGTH_ITEM_GENERATOR");
            updateVariableLengthItem.perform(record, context);
        }
    }
}
