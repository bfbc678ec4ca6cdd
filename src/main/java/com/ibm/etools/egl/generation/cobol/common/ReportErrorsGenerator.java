/*
 * Writes the report-errors COBOL through ReportErrorsTemplates using the context's writer, and
 * keeps no state between calls.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.template.ReportErrorsTemplates;

public class ReportErrorsGenerator extends COBOLGenerator implements Action, ReportErrorsTemplates.Interface {

	public void doPerform(Object target, Object theContext) throws Exception {		
		COBOLWriter writer = ((Context) theContext).getWriter();
		ReportErrorsTemplates.genReportErrors(this, writer);		
	}
	


	/**
	 * This callback and the two below produce no output.
	 */
	public void sendEndUI() {
	}
	

	public void sendErrorMap() {
	}
	

	public void setReturnCode() {
	}	

}
