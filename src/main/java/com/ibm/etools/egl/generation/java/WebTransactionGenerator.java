package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates;
import com.ibm.etools.egl.generation.java.templates.WebProgramTemplates;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Generates web transaction program code: the server methods of every program, getFirstUI (the
 * first UI record of the program) and runEditFunctions, which runs the edit functions of the UI
 * record passed in: those of its items, then its own.
 */
public class WebTransactionGenerator extends
	com.ibm.etools.egl.generation.java.ProgramGenerator implements
		WebProgramTemplates.Interface {

/**
 * Attribute for storing the firstUI Record name.	 
 */
protected String firstUIName;
protected List recordsWithLocalRecordEdits;
protected Map fieldsWithLocalEdits;
protected List recordsWithLocalEdits;
protected String currentEditFunctionName;
protected String currentItemName;
/**
 * The UI record whose edits are being written, and the edit function being called.
 */
protected Record currentRecord;
protected Function currentEditFunction;

public void appSuperClass() throws Exception {
	ServerProgramTemplates.genWebSuperClass(this, out);
}

/**
 * @see WebProgramTemplates.Interface#editFunctionName()
 */
public void editFunctionName() throws Exception {
	out.print("$func" + context.getInfo(currentEditFunction).getAlias());
}


/**
 * Collects the UI records of the program that have edit functions: for each, the items with an
 * edit function, and whether the record has one itself.
 */
private boolean findLocalEdits() {
	recordsWithLocalEdits = new ArrayList();
	recordsWithLocalRecordEdits = new ArrayList();
	fieldsWithLocalEdits = new HashMap();
	Record[] records = ((Function) program).getRecords();
	for (int i = 0; i < records.length; i++) {
		if (!records[i].isUIRecord()) {
			continue;
		}
		List fields = new ArrayList();
		DataItem[] items = ((Data) records[i]).getAllItems();
		for (int j = 0; j < items.length; j++) {
			if (items[j].getEditFunction() != null) {
				fields.add(items[j]);
			}
		}
		if (!fields.isEmpty()) {
			fieldsWithLocalEdits.put(records[i], fields);
		}
		if (records[i].getEditFunction() != null) {
			recordsWithLocalRecordEdits.add(records[i]);
		}
		if (!fields.isEmpty() || records[i].getEditFunction() != null) {
			recordsWithLocalEdits.add(records[i]);
		}
	}
	return !recordsWithLocalEdits.isEmpty();
}

/**
 * @see WebProgramTemplates.Interface#firstUIRecName()
 */
public void firstUIRecName() throws Exception {
	out.print(firstUIName);
}

/**
 * @see WebProgramTemplates.Interface#isEZEC10()
 */
public void isEZEC10() throws Exception {
	// The match ignores case, so "ezec10" also counts.
	if (currentEditFunctionName.equalsIgnoreCase("EZEC10")) {
		WebProgramTemplates.genTrue(this, out);
	} else {
		WebProgramTemplates.genFalse(this, out);
	}
}

/**
 * @see WebProgramTemplates.Interface#itemEdits()
 */
public void itemEdits() throws Exception {
	List fields = (List) fieldsWithLocalEdits.get(currentRecord);
	for (int i = 0; fields != null && i < fields.size(); i++) {
		DataItem item = (DataItem) fields.get(i);
		currentItemName = context.getInfo(item).getAlias();
		setEditFunction(item.getEditFunction());
		WebProgramTemplates.genItemEdit(this, out);
	}
} 

public void perform(Object target, Object newContext) throws Exception {
	super.perform(target, newContext);
}

/**
 * @see WebProgramTemplates.Interface#recordEdit()
 */
public void recordEdit() throws Exception {
	if (recordsWithLocalRecordEdits.contains(currentRecord)) {
		setEditFunction(currentRecord.getEditFunction());
		WebProgramTemplates.genRecordEdit(this, out);
	}
}

/**
 * @see WebProgramTemplates.Interface#runRecordEditMethod()
 */
public void runRecordEditMethod() throws Exception {
	for (Iterator i = recordsWithLocalEdits.iterator(); i.hasNext(); ) {
		currentRecord = (Record) i.next();
		WebProgramTemplates.genEditMethodCall(this, out);
	}
}

/**
 * The server methods of every program, getFirstUI when the program has a UI record, and
 * runEditFunctions with an edit method per UI record when any has edit functions.
 */
public void serverMethods() throws Exception {
	super.serverMethods();

	firstUIName = null;
	Record[] records = ((Function) program).getRecords();
	for (int i = 0; firstUIName == null && i < records.length; i++) {
		if (records[i].isUIRecord()) {
			firstUIName = context.getInfo(records[i]).getAlias();
		}
	}
	if (firstUIName != null) {
		WebProgramTemplates.genGetFirstUI(this, out);
	}

	if (findLocalEdits()) {
		WebProgramTemplates.genRunEditFunctions(this, out);
		for (Iterator i = recordsWithLocalEdits.iterator(); i.hasNext(); ) {
			currentRecord = (Record) i.next();
			WebProgramTemplates.genUiEditMethod(this, out);
		}
	}
}

private void setEditFunction(Function function) {
	currentEditFunction = function;
	currentEditFunctionName = ((Part) function).getName();
}

/**
 * @see WebProgramTemplates.Interface#uiEditFunctionCall()
 */
public void uiEditFunctionCall() throws Exception {
	// This prefix test is case-sensitive, unlike isEZEC10. A name starting with "eze" takes the
	// general function call.
	if (currentEditFunctionName.startsWith("EZE")) {
		WebProgramTemplates.genUiEditEzeCall(this, out);
	} else {
		WebProgramTemplates.genUiEditFunctionCall(this, out);
	}
}

/**
 * @see WebProgramTemplates.Interface#uiEditMethodName()
 */
public void uiEditMethodName() throws Exception {
	out.print("$edit" + context.getInfo(currentRecord).getAlias());
}

/**
 * @see WebProgramTemplates.Interface#uiItemWithEdits()
 */
public void uiItemWithEdits() throws Exception {
	out.print(currentItemName);
}

/**
 * @see WebProgramTemplates.Interface#uiRecWithEdits()
 */
public void uiRecWithEdits() throws Exception {
	out.print(context.getInfo(currentRecord).getAlias());
}

					
}
