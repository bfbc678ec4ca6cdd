package com.ibm.etools.egl.generation.cobol.delegators;

import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;

/**
 * Decides how to handle the record generation. SQL, MQ and file records get their own
 * generators; other records that are not redefined go to working storage.
 * 
 */
public class RecordDefinitionDelegator implements Action {

	public Record record;
	public Context context;

	/**
	 * Performs the action on the target using the given context.
	 */
	public void perform(Object target, Object theContext) throws Exception {
		this.record = (Record) target;
		this.context = (Context) theContext;

		Action action = null;

		// SQL is tested before the IO-object kinds, so a record that is both gets only the SQL row
		// generator.
		if (record.isSQLRecord()) {

			action = context.getFactory().getAction("SQL_ROW_RECORD_GENERATOR");

		} else if (record.isIOObject()) {

			if (record.isMQRecord()) {
				action = context.getFactory().getAction("MQ_MESSAGE_RECORD_GENERATOR");
			} else if (record.isRelativeRecord() || record.isSerialRecord() || record.isIndexedRecord()) {
				action = context.getFactory().getAction("FILE_RECORD_GENERATOR");
			} else if (record.isUIRecord()) {
				// no generator for UI records
			}

		} else if (!record.isRedefinedRecord()) {
			action = context.getFactory().getAction("WORKING_STORAGE_RECORD_GENERATOR");
		}

		// Redefined records are never generated, even an SQL or IO record that chose an action
		// above. UI records and other IO kinds leave the action null.
		if (!record.isRedefinedRecord() && action != null) {
			action.perform(record, context);
		}

	}

}
