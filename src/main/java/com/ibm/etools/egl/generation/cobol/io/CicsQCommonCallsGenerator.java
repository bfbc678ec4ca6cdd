/*
 * Shared base for the CICS queue generators: its methods emit calls to the record-length,
 * EIBRESP-check and variable-length-item actions for the current record. The fields are protected
 * and never set here, so a subclass must fill context, record, recordInfo and statementInfo before
 * any method runs.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.ast.FileTypeConstants;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.IoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;

public abstract class CicsQCommonCallsGenerator
	extends COBOLGenerator
	implements Action, CobolConstants, FileTypeConstants {

	protected Context context;
	protected RecordInfo recordInfo;
	protected Record record;
	protected IoStatementInfo statementInfo;

	public void calculateRecordLength() throws Exception {

		Action generator =
			context.getFactory().getAction("CALCULATE_RECORD_LENGTH_GENERATOR");
		generator.perform(record, context);
	}

	public void checkEIBRESP() throws Exception {

		// The end label is built from the statement name, so a statement named X gives
		// EZEIOPR-X-END. It and the NOCALL check type are placed on the shared context, since the
		// check action receives only the record and the context.
		context.setEndLabel(
			"EZEIOPR-" + statementInfo.getName() + "-END");
		context.setEibrespCheckType(NOCALL);
		Action generator =
			context.getFactory().getAction("EIBRESP_CHECK_GENERATOR");
		generator.perform(record, context);
	}
	
	public void updateVariableLengthItem() throws Exception {
		
		// Records without a variable-length item get no update call.
		if(recordInfo.getVariableLengthItem()!=null){
			Action generator =
				context.getFactory().getAction("UPDATE_VARIABLE_LENGTH_ITEM_GENERATOR");
			generator.perform(record, context);
		}
	}
}
