/*
 * Emits the COBOL for a single keyed READ on a CICS VSAM file through the inquiry template, which
 * receives this object as its callback interface. doPerform stores the statement, its info, the
 * bound record, that record's logical file and file info, the writer and the action factory in
 * fields. All callbacks depend on those fields, so doPerform must come first. Callbacks either
 * print names directly or delegate to factory actions, after placing any needed mode, such as the
 * end label or the EIBRESP check type, on the shared Context.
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
import com.ibm.etools.egl.generation.cobol.io.template.CicsVsamInquiryTemplates;

public class CicsVsamInquiryGenerator extends COBOLGenerator
    implements Action, CobolConstants, CicsVsamInquiryTemplates.Interface {

    IoStatement statement;
    
    IoStatementInfo statementInfo;
    
    Context context;
    
    LogicalFile file;
    
    LogicalFileInfo fileInfo;
    
    COBOLWriter writer;
    
    Record record;
    
    ActionFactory factory;

	public void checkEibResp() throws Exception {
        
        // For a statement named INQ1 this gives EZEIOPR-INQ1-END, set before the check action
        // reads the context.
        context.setEndLabel("EZEIOPR-"
            + statementInfo.getName()
            + "-END");

        // The inquiry uses the CALL_CONVERT_EZEFILEX mode, unlike the NOCALL mode chosen by the
        // delete and replace generators.
        context.setEibrespCheckType(CALL_CONVERT_EZEFILEX);
        Action checkEibresp = factory.getAction("EIBRESP_CHECK_GENERATOR");
        checkEibresp.perform(record, context);
        
	}
    
    public void cicsRead() throws Exception {
        // The READ targets the statement's bound record, and the false flag is passed to the
        // command unchanged.
        CicsCommand cicsCommand = new CicsCommand(record, READ, false);
        Action cicsCommandAction = factory.getAction("CICS_COMMAND_GENERATOR");
        cicsCommandAction.perform(cicsCommand, context);
    }
    
    public void doPerform(Object target, Object aContext) throws Exception {

        context = (Context) aContext;

        statement = (IoStatement) target;                 
        statementInfo = (IoStatementInfo) context.getInfo(statement);
        // getInfo must return a RecordInfo for the bound record, or this cast throws before any
        // output is written.
        file = ((RecordInfo) context.getInfo(statement.getRecordBinding())).getFile();
        fileInfo = (LogicalFileInfo) context.getInfo(file);
        writer = context.getWriter();             
        record = statement.getRecordBinding();        
        factory = context.getFactory();        
              
        CicsVsamInquiryTemplates.genInquiry(this, writer);              
       
    }

	public void fileName() throws Exception {
	    // The file info is cast to Info to reach its alias, which is what gets printed into the
	    // generated command.
	    writer.print(((Info)fileInfo).getAlias());
	}
	
	public void moveFromKey() throws Exception {        
        Action moveFromKey =
            factory.getAction("MOVE_FROM_KEY_GENERATOR");
        moveFromKey.perform(record, context);
    }
	
    public void setScanOff() throws Exception {
        Action setScanOff = factory.getAction("SET_SCAN_OFF_GENERATOR");
        setScanOff.perform(record, context);
    }
    
    public void statementName() throws Exception {
        writer.print(statementInfo.getName());
    }	
    
    public void updateVariableLengthItem() throws Exception {
        RecordInfo recordInfo = (RecordInfo) context.getInfo(record);
        // Nothing is emitted for records without a variable-length item, so fixed-length records
        // get no length-update code.
        if (recordInfo.getVariableLengthItem() != null) {
            Action updateVariableLengthItem = factory.getAction("UPDATE_VARIABLE_LENGTH_ITEM_GENERATOR");
            updateVariableLengthItem.perform(record, context);
        }
    }
}
