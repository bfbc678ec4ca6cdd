/*
 * Generates the COBOL for a delete against a CICS VSAM file by handing the statement to the delete
 * template, which takes this object as its callback interface. doPerform caches the statement, its
 * info, the writer and the file bound to the statement's record, and every other public method
 * reads those fields, so doPerform must run first on each use. Each callback fills one fragment.
 * It either prints a name directly or sets a mode on the shared Context and passes the work to a
 * named action from the factory.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.IoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.CicsVsamDeleteTemplates;

public class CicsVsamDeleteGenerator extends COBOLGenerator
    implements Action, CobolConstants, CicsVsamDeleteTemplates.Interface {

    IoStatement statement;
    IoStatementInfo statementInfo;
    LogicalFile file;
    Context context;
    COBOLWriter writer;

    public void checkEibresp() throws Exception {
        // Takes the first record the logical file returns, whereas cicsDelete and setScanOff use
        // the statement's own record binding.
        Record rec = (Record) file.getRecords().iterator().next();

        // The end label is built from the statement name, so a statement named DEL1 gives
        // EZEIOPR-DEL1-END. It must be on the context before the check action runs.
        context.setEndLabel("EZEIOPR-"
            + statementInfo.getName()
            + "-END");

        context.setEibrespCheckType(NOCALL);
        Action checkEibresp =
            context.getFactory().getAction("EIBRESP_CHECK_GENERATOR");
        checkEibresp.perform(rec, context);
    }

    public void checkUpdate() throws Exception {
        Action checkUpdate =
            context.getFactory().getAction("CHECK_UPDATE_GENERATOR");
        // The check type is placed on the shared context before perform, because the action reads
        // it from there rather than from its arguments.
        context.setUpdateCheckType(FOR_DELETE);
        checkUpdate.perform(statement, context);
    }

    public void cicsDelete() throws Exception {
        CicsCommand cicsCommand =
            new CicsCommand(statement.getRecordBinding(), DELETE, false);
        Action cicsCommandAction =
            context.getFactory().getAction("CICS_COMMAND_GENERATOR");
        cicsCommandAction.perform(cicsCommand, context);
    }

    public void doPerform(Object target, Object aContext) throws Exception {
        statement = (IoStatement) target;
        context = (Context) aContext;
        statementInfo = (IoStatementInfo) context.getInfo(statement);
        writer = context.getWriter();
        // The file is reached through the info of the bound record, and getInfo must return a
        // RecordInfo for that record or the cast throws.
        file =
            ((RecordInfo) context
                .getInfo(statement.getRecordBinding()))
                .getFile();
        CicsVsamDeleteTemplates.genDelete(this, writer);
    }

    public void endBrowse() throws Exception {
        Record rec = (Record) file.getRecords().iterator().next();
        RecordInfo recInfo = (RecordInfo) context.getInfo(rec);

        context.setEndLabel("EZEIOPR-"
            + statementInfo.getName()
            + "-END");

        Action endBrowse =
            context.getFactory().getAction("CICS_END_BROWSE_GENERATOR");
        endBrowse.perform(rec, context);

    }

    public void fileName() throws Exception {
        writer.print(context.getInfo(file).getAlias());
    }

    public void setScanOff() throws Exception {
        Action setScanOff =
            context.getFactory().getAction("SET_SCAN_OFF_GENERATOR");
        setScanOff.perform(statement.getRecordBinding(), context);
    }

}
