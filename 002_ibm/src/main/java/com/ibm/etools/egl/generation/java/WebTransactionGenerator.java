package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.generation.java.templates.ServerProgramTemplates;
import com.ibm.etools.egl.generation.java.templates.WebProgramTemplates;

import java.util.List;
import java.util.Map;

/**
 * Generates web transaction program code. Only the superclass and edit-call callbacks print
 * anything.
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

public void appSuperClass() throws Exception {
	ServerProgramTemplates.genWebSuperClass(this, out);
}

/**
 * @see WebProgramTemplates.Interface#editFunctionName()
 */
public void editFunctionName() throws Exception {

}


/**
 * Always returns false; no local edits are looked up.
 */
private boolean findLocalEdits() {
	boolean found = false;;
	
	return found;
}

/**
 * @see WebProgramTemplates.Interface#firstUIRecName()
 */
public void firstUIRecName() throws Exception {

}

/**
 * @see WebProgramTemplates.Interface#isEZEC10()
 */
public void isEZEC10() throws Exception {
	// currentEditFunctionName must be set before this callback runs. The match ignores case, so
	// "ezec10" also counts.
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

} 

public void perform(Object target, Object newContext) throws Exception {
	super.perform(target, newContext);
}

/**
 * @see WebProgramTemplates.Interface#recordEdit()
 */
public void recordEdit() throws Exception {

}

/**
 * @see WebProgramTemplates.Interface#runRecordEditMethod()
 */
public void runRecordEditMethod() throws Exception {

}

public void serverMethods() throws Exception {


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
		
}

/**
 * @see WebProgramTemplates.Interface#uiItemWithEdits()
 */
public void uiItemWithEdits() throws Exception {

}

/**
 * @see WebProgramTemplates.Interface#uiRecWithEdits()
 */
public void uiRecWithEdits() throws Exception {


}

					
}
