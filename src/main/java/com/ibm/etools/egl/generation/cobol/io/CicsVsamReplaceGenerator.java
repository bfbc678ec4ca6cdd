/*
 * Generates the COBOL for a replace (CICS REWRITE) on a VSAM file by running the replace template
 * with this object as its callbacks. doPerform caches the statement, its info, the writer, the
 * factory and the bound record's logical file, and the callbacks rely on those fields, so it has
 * to run first. Callbacks compute the record length, check that an update is allowed, issue the
 * REWRITE, check EIBRESP, end a browse or turn scanning off. Each does this by setting any needed
 * mode on the shared Context and then calling a named factory action.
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
import com.ibm.etools.egl.generation.cobol.info.IoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.CicsVsamReplaceTemplates;

public class CicsVsamReplaceGenerator extends COBOLGenerator
    implements Action, CobolConstants, CicsVsamReplaceTemplates.Interface {

    IoStatement statement;

    IoStatementInfo statementInfo;

    Context context;

    ActionFactory factory;

    COBOLWriter writer;

    LogicalFile file;

    public void calculateRecordLength() throws Exception {
        Action calculateRecordLength =
            factory.getAction("CALCULATE_RECORD_LENGTH_GENERATOR");
        calculateRecordLength.perform(statement.getRecordBinding(), context);
    }

    public void checkEibresp() throws Exception {
        // Checks against the statement's bound record, while the delete generator checks against
        // the file's first record.
        Record rec = statement.getRecordBinding();

        // A statement named REP1 yields the end label EZEIOPR-REP1-END. The label must be set
        // before the check action runs.
        context.setEndLabel("EZEIOPR-"
            + statementInfo.getName()
            + "-END");

        context.setEibrespCheckType(NOCALL);
        Action checkEibresp =
            factory.getAction("EIBRESP_CHECK_GENERATOR");
        checkEibresp.perform(rec, context);
    }

    public void checkUpdate() throws Exception {
        Action checkUpdate = factory.getAction("CHECK_UPDATE_GENERATOR");
        // FOR_REPLACE must be on the context before perform, since the update-check action reads
        // the type from there.
        context.setUpdateCheckType(FOR_REPLACE);
        checkUpdate.perform(statement, context);
    }

    public void cicsRewrite() throws Exception {
        CicsCommand cicsCommand =
            new CicsCommand(statement.getRecordBinding(), REWRITE, false);
        Action cicsCommandAction = factory.getAction("CICS_COMMAND_GENERATOR");
        cicsCommandAction.perform(cicsCommand, context);
    }

    public void doPerform(Object target, Object aContext) throws Exception {

        statement = (IoStatement) target;
        context = (Context) aContext;

        statementInfo = (IoStatementInfo) context.getInfo(statement);
        writer = context.getWriter();
        factory = context.getFactory();

        // The file is needed only by endBrowse and fileName. It is reached through the bound
        // record's RecordInfo.
        file =
            ((RecordInfo) context
                .getInfo(statement.getRecordBinding()))
                .getFile();

        CicsVsamReplaceTemplates.genReplace(this, writer);
    }

    public void endBrowse() throws Exception {
        // Ends the browse for the first record the file returns, which may differ from the
        // statement's bound record.
        Record rec = (Record) file.getRecords().iterator().next();

        context.setEndLabel("EZEIOPR-"
            + statementInfo.getName()
            + "-END");

        Action endBrowse =
            factory.getAction("CICS_END_BROWSE_GENERATOR");
        endBrowse.perform(rec, context);

    }

    public void fileName() throws Exception {
        writer.print(context.getInfo(file).getAlias());
    }

    public void setScanOff() throws Exception {
        Action setScanOff =
            factory.getAction("SET_SCAN_OFF_GENERATOR");
        setScanOff.perform(statement.getRecordBinding(), context);
    }

}
