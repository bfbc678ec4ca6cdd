/*
 * Writes a record's setup code into the writer the context already holds, not into a new file, and
 * picks a RecordSetupTemplates variant from the record's kind. The template then calls back the
 * methods here, each of which prints one Java expression such as an alias, a length or the literal
 * null. Every callback reads the dataStructure and context fields set in perform, so perform must
 * come first.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.FileRecord;
import com.ibm.etools.egl.compiler.parts.IndexedRecord;
import com.ibm.etools.egl.compiler.parts.MQRecord;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.RedefinedRecord;
import com.ibm.etools.egl.compiler.parts.RelativeRecord;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.info.DataItemInfo;
import com.ibm.etools.egl.generation.java.info.DataStructureInfo;
import com.ibm.etools.egl.generation.java.templates.RecordSetupTemplates;

public class RecordSetupGenerator extends JavaGenerator implements Action, RecordSetupTemplates.Interface {
	Context context;
	DataStructure dataStructure;
public RecordSetupGenerator() {
	super();
}
public void alias() throws Exception {
	out.print(context.getInfo(dataStructure).getAlias());
}
public void baseAlias() throws Exception {
	out.print(context.getInfo(((RedefinedRecord)dataStructure).getRedefines()).getAlias());
}
public void fixedLength() throws Exception {
	// For a variable-length file record, the fixed part is the record's bytes minus the whole of
	// the first array found in getAllItems. E.g. a 100-byte record with an 8-byte item occurring
	// 10 times gives 20. Fixed-length records, and records without an array, print 0.
	if (((FileRecord)dataStructure).isVariableLength()) {
		DataItem[] items = ((Data)dataStructure).getAllItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].getOccurs() > 1) {
				out.print(Integer.toString(((Data)dataStructure).getBytes() - (((Data)items[i]).getBytes() * items[i].getOccurs())));
				return;
			}
		}	
	}
	out.print("0");
}
public void getMsgOptionsDescriptor() throws Exception {
	// Prints the alias of the linked options record, or the literal null in the generated code
	// when none is set; the other MQ descriptor methods follow the same rule.
	com.ibm.etools.egl.compiler.parts.Record record = ((MQRecord)dataStructure).getGetOptionsRecord();
	if (record != null) {
		out.print(context.getInfo(record).getAlias());
	} else {
		out.print("null");
	}
}
public void maxArrayElementLength() throws Exception {
	// Uses the same first item with occurs above 1 as fixedLength and prints the bytes of one
	// element, 8 in that example.
	if (((FileRecord)dataStructure).isVariableLength()) {
		DataItem[] items = ((Data)dataStructure).getAllItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].getOccurs() > 1) {
				out.print(Integer.toString(((Data)items[i]).getBytes()));
				return;
			}	
		}		
	}
	out.print("0");
}
public void messageDescriptor() throws Exception {
	com.ibm.etools.egl.compiler.parts.Record record = ((MQRecord)dataStructure).getMessageDescriptorRecord();
	if (record != null) {
		out.print(context.getInfo(record).getAlias());
	} else {
		out.print("null");
	}
}
public void numberOfOccursItem() throws Exception {
	DataItem item = ((FileRecord)dataStructure).getNumberOfOccursItem();
	if (item != null) {
		out.print(((DataItemInfo)context.getInfo(item)).getQualifiedAlias());
	} else {
		out.print("null");
	}
}
public void openOptionsDescriptor() throws Exception {
	com.ibm.etools.egl.compiler.parts.Record record = ((MQRecord)dataStructure).getOpenOptionsRecord();
	if (record != null) {
		out.print(context.getInfo(record).getAlias());
	} else {
		out.print("null");
	}
}
/**
 * Processes a DataStructure - output is a RecordSetup class appended to the current file.
 * @param target a DataStructure
 * @param newContext an instance of Context
 */
public void perform(Object target, Object newContext) throws Exception {
	dataStructure = (DataStructure) target;
	context = (Context) newContext;
	out = context.getWriter();	
	
	// Parameters are checked first, so a parameter gets the parameter setup whatever its kind; a
	// record matching none of the kinds writes nothing.
	if (((DataStructureInfo)context.getInfo(dataStructure)).isParameter()) {
		RecordSetupTemplates.genRecordParamSetup(this, out);
	} else if (((Part)dataStructure).isStructure()) {
		RecordSetupTemplates.genWorkingStorageRecordSetup(this, out);
	} else if (((Part)dataStructure).isRecord()) {
		Record rec = (Record)dataStructure;
		if (rec.isWorkingStorageRecord()) {
			RecordSetupTemplates.genWorkingStorageRecordSetup(this, out);
		} else if (rec.isIndexedRecord()) {
			RecordSetupTemplates.genIndexedRecordSetup(this, out);
		} else if (rec.isRelativeRecord()) {
			RecordSetupTemplates.genRelativeRecordSetup(this, out);
		} else if (rec.isSerialRecord()) {
			RecordSetupTemplates.genSerialRecordSetup(this, out);
		} else if (rec.isMQRecord()) {
			RecordSetupTemplates.genMQRecordSetup(this, out);
		} else if (rec.isSQLRecord()) {
			RecordSetupTemplates.genSqlRecordSetup(this, out);
		} else if (rec.isRedefinedRecord()) {
			RecordSetupTemplates.genRedefinedRecordSetup(this, out);
		}
	}
}
public void physicalLength() throws Exception {
	int length = 0;
	// Only top-level items that have sub-items add to the length, each as its bytes times its
	// actual occurs; e.g. a 20-byte group occurring twice adds 40, while a top-level leaf adds 0.
	DataItem[] recItems = ((Data)dataStructure).getTopLevelItems();
	for (int i = 0; i < recItems.length; i++) {
		DataItem[] item = ((Data)recItems[i]).getTopLevelItems();
		if (item.length > 0) {
			length += (((Data)recItems[i]).getBytes() * recItems[i].getActualOccurs());
		}
	}
	out.print(Integer.toString(length));
}
public void putMsgOptionsDescriptor() throws Exception {
	com.ibm.etools.egl.compiler.parts.Record record = ((MQRecord)dataStructure).getPutOptionsRecord();
	if (record != null) {
		out.print(context.getInfo(record).getAlias());
	} else {
		out.print("null");
	}
}
public void queueObjectDescriptor() throws Exception {
	com.ibm.etools.egl.compiler.parts.Record record = ((MQRecord)dataStructure).getQueueDescriptorRecord();
	if (record != null) {
		out.print(context.getInfo(record).getAlias());
	} else {
		out.print("null");
	}
}
public void recordIdItem() throws Exception {
	DataItem key = null;
	// Only indexed and relative records are asked for a key item; any other record, or one with no
	// key, prints null.
	if (((Record)dataStructure).isIndexedRecord()) {
		key = ((IndexedRecord)dataStructure).getKeyItem();
	} else
	if (((Record)dataStructure).isRelativeRecord()) {
		key = ((RelativeRecord)dataStructure).getKeyItem();
	}
	if (key == null) {
		out.print("null");
	} else {
		out.print(((DataItemInfo)context.getInfo(key)).getQualifiedAlias());
	}
}
public void recordLengthItem() throws Exception {
	// Prints the variable-length item's qualified alias, or null when the record has none.
	DataItem item = ((FileRecord)dataStructure).getVariableLengthItem();
	if (item != null) {
		out.print(((DataItemInfo)context.getInfo(item)).getQualifiedAlias());
	} else {
		out.print("null");
	}
}
}
