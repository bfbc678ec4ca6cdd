/*
 * Abstract base for generating the control section of a called batch program; the section template
 * calls back into these methods. Only reportTerminationErrors is implemented here, and subclasses
 * supply every other callback. It finds the program's call linkage under the program's own name
 * and writes the termination error report only when that linkage is not remote. Nothing in this
 * class assigns program, context or writer, so a subclass must set them before the template runs.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.lookup.CallLinkageBinding;
import com.ibm.etools.egl.compiler.lookup.LinkageBinding;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.template.CalledBatchControlSectionTemplates;

public abstract class CalledBatchControlSectionGenerator extends COBOLGenerator implements Action, CalledBatchControlSectionTemplates.Interface, CobolConstants {

	/**
	 * Shared state that the template callbacks read; a subclass must assign all three fields.
	 */
	protected Program program;
	protected Context context;
	protected COBOLWriter writer;

	public void reportTerminationErrors() throws Exception {
		// The binding is reached by a chain of lookups: program name, then call linkage, then its
		// binding. It is then cast to LinkageBinding to test isRemote.
		CallLinkageBinding binding = program.getLinkageManager().getCallLinkage(((Part) program).getName()).getCallLinkageBinding();
		if (!((LinkageBinding) binding).isRemote()) {
			// A remote linkage writes nothing here, so its control section has no termination
			// error report.
			CalledBatchControlSectionTemplates.genReportTerminationErrors(this, writer);
		}
	}
	
	/**
	 * Each abstract method from here on is a callback that the section template may invoke, and
	 * each subclass writes the matching COBOL.
	 */
	public abstract void offsetOfOccurringItem() throws Exception;

	public abstract void sendEzecloseMessage() throws Exception;

	public abstract void recordLengthItemName() throws Exception;

	public abstract void recordName() throws Exception;

	public abstract void bytesInOccurringItem() throws Exception;

	public abstract void numberOfOccurrencesItem() throws Exception;

	public abstract void maximumRecordSize() throws Exception;

	public abstract void computeVariableRecordLength() throws Exception;

	public abstract void clearRecordParameterStorage() throws Exception;

	public abstract void maxCommareaLength() throws Exception;

	public abstract void setInvalidParameterListMessage() throws Exception;

	public abstract void endCallByVGAppCleanup() throws Exception;

	public abstract void forceProfileNull() throws Exception;
	
	public abstract void checkErrorStatusOnOSCall() throws Exception;

	public abstract void setupCommdataRemoteParms() throws Exception;

	public abstract void freeCommareaForCalls() throws Exception;

	public abstract void getCommareaForCalls() throws Exception;
	
	public abstract void initializeCommareaParameters() throws Exception;

	public abstract void establishAbendHandler() throws Exception;

	public abstract void establishRTSBlock() throws Exception;
}
