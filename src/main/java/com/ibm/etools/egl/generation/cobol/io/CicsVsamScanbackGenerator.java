/*
 * Emits COBOL for a backward scan of a CICS VSAM file through the scanback template. The parts are
 * a browse start at or after the key, reads of previous and next records, ending the browse,
 * EIBRESP checks, unlock, input conversion and variable-length updates. doPerform caches the
 * statement, record, infos, file, writer and factory before the template runs, and the callbacks
 * use those fields. Three fragments appear only when the record info says the record is used in a
 * set-scan. Two label methods switch the writer to Area A indentation before emitting.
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
import com.ibm.etools.egl.generation.cobol.io.template.CicsVsamScanbackTemplates;

public class CicsVsamScanbackGenerator extends COBOLGenerator
    implements Action, CobolConstants, CicsVsamScanbackTemplates.Interface {

    private Context context;
    private IoStatement statement;
    private IoStatementInfo statementInfo;
    private Record record;
    private RecordInfo recordInfo;
    private LogicalFile file;
    private LogicalFileInfo fileInfo;
    private COBOLWriter writer;
    private ActionFactory factory;

    public void checkEibresp() throws Exception {
        context.setEndLabel("EZEIOPR-"
            + statementInfo.getName()
            + "-END");

        // Only the END_BROWSE check type is used in this generator, with the end label set just
        // before it.
        context.setEibrespCheckType(END_BROWSE);
        Action checkEibresp =
            factory.getAction("EIBRESP_CHECK_GENERATOR");
        checkEibresp.perform(record, context);
    }

    public void checkScanSwitchOff() throws Exception {
        // This is skipped for records not used in a set-scan, the same test establishSetScan and
        // setScanSwitchOff apply.
        if (recordInfo.isUsedInSetScan()) {
            CicsVsamScanbackTemplates.genCheckScanSwitchOff(this, writer);
        }
    }

    public void convert() throws Exception {
        // Conversion is emitted only when the record info asks for it. The control block and
        // conversion type go on the context first because the convert action reads them from
        // there.
        if (recordInfo.needsEzeconv()) {
            Action convert =
             context.getFactory().getAction("CALL_CONVERT_GENERATOR");
            context.setControlBlock(FILECB_EZEFILEX);
            context.setConversionType(EZECONVTYPE_AFTER_INPUT);
            convert.perform(record, context);
        }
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

        CicsVsamScanbackTemplates.genScanback(this, writer);
    }

    public void endBrowse() throws Exception {
        CicsCommand cicsCommand = new CicsCommand(record, ENDBR, false);
        Action cicsCommandAction =
            factory.getAction("CICS_COMMAND_GENERATOR");
        cicsCommandAction.perform(cicsCommand, context);
    }

    public void establishSetScan() throws Exception {
        if (recordInfo.isUsedInSetScan()) {
            CicsVsamScanbackTemplates.genEstablishSetScan(this, writer);
        }
    }

    public void fileName() throws Exception {
        writer.print(((Info) fileInfo).getAlias());
    }

    public void moveFromIndexedKey() throws Exception {
        Action moveFromKey = factory.getAction("MOVE_FROM_KEY_GENERATOR");
        moveFromKey.perform(record, context);
    }

    public void readNext() throws Exception {
        CicsCommand cicsCommand = new CicsCommand(record, READNEXT, false);
        Action cicsCommandAction =
            factory.getAction("CICS_COMMAND_GENERATOR");
        cicsCommandAction.perform(cicsCommand, context);
    }

    public void readPrevious() throws Exception {
        CicsCommand cicsCommand = new CicsCommand(record, READPREV, false);
        Action cicsCommandAction =
            factory.getAction("CICS_COMMAND_GENERATOR");
        cicsCommandAction.perform(cicsCommand, context);
    }

    public void scanbackLabel2() throws Exception {
        // Area A indentation is turned on before the label template runs, so the label starts in
        // COBOL Area A, where paragraph names belong. Nothing here turns it off again.
        writer.setAreaAIndent(true);
        CicsVsamScanbackTemplates.genScanbackLabel2(this, writer);
    }
    
    public void scanbackStatusLabel() throws Exception {
        writer.setAreaAIndent(true);
        CicsVsamScanbackTemplates.genScanbackStatusLabel(this, writer);
    }
    
    public void setScanSwitchOff() throws Exception {
        if (recordInfo.isUsedInSetScan()) {
            CicsVsamScanbackTemplates.genSetScanSwitchOff(this, writer);
        }
    }

    public void startBrowse() throws Exception {
        // Unlike the forward scan, the start here is greater than or equal, with the flag false,
        // for every record kind.
        CicsCommand cicsCommand = new CicsCommand(record, START_GTEQ, false);
        Action cicsCommandAction =
            factory.getAction("CICS_COMMAND_GENERATOR");
        cicsCommandAction.perform(cicsCommand, context);
    }

    public void statementName() throws Exception {
        writer.print(statementInfo.getName());
    }

    public void unlock() throws Exception {
        // For a statement named SB1 the unlock action sees EZEIOPR-SB1-END as the end label.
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
