package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;

/**
 * Delegates record generation to another action on the basis of the record type.
 * 
 */
public class RecordDelegator implements Action {
public RecordDelegator() {
	super();
}
/**
 * Processes a dataStructure - output is a java class for the dataStructure.
 * @param target a DataStructure
 * @param context an instance of Context
 */
public void perform(Object target, Object context) throws Exception {
	// The structure test must come first, because every later branch casts to Record. A record
	// kind that matches no branch generates nothing.
	DataStructure dataStruct = (DataStructure) target;
	ActionFactory factory = ((Context) context).getFactory();
	Action generator = null;
	// Redefined records are tested last, so a record that also answers true to an earlier kind
	// goes to that kind's generator.
	if (((Part) dataStruct).isStructure()) {
		generator = factory.getAction("STRUCTURE_GENERATOR");
	} else if (((Record) dataStruct).isWorkingStorageRecord()) {
		generator = factory.getAction("WORKING_STORAGE_RECORD_GENERATOR");
	} else if (((Record) dataStruct).isIndexedRecord() || ((Record) dataStruct).isRelativeRecord() || ((Record) dataStruct).isSerialRecord()) {
		generator = factory.getAction("FILE_RECORD_GENERATOR");
	} else if (((Record) dataStruct).isSQLRecord()) {
		generator = factory.getAction("SQL_RECORD_GENERATOR");
	} else if (((Record) dataStruct).isMQRecord()) {
		generator = factory.getAction("MQ_RECORD_GENERATOR");
	} else if (((Record) dataStruct).isUIRecord()) {
		generator = factory.getAction("UI_RECORD_GENERATOR");
	} else if (((Record) dataStruct).isRedefinedRecord()) {
		generator = factory.getAction("REDEFINED_RECORD_GENERATOR");
	}
	if (generator != null)
		generator.perform(target, context);
}
}
