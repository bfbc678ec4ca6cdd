/*
 * Base for generating a program's application identification section: doPerform stores program,
 * context and writer in protected fields for subclasses and runs the section template against this
 * object. Subclasses must supply setParmValidationAddress, while setApplicationName and
 * setProcessName write nothing unless overridden.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.template.ApplicationIdentificationTemplates;

public abstract class IdentifyApplicationGenerator
	extends COBOLGenerator
	implements Action, ApplicationIdentificationTemplates.Interface {
	
	protected Program program;
	protected Context context;
	protected COBOLWriter writer;
	
	public void doPerform(Object target, Object aContext) throws Exception {
		program = (Program) target;
		context = (Context) aContext;
		writer = context.getWriter();
		
		ApplicationIdentificationTemplates.genApplicationIdentificationSection(this, writer);	
	}
	
	public void setApplicationName() throws Exception {
	}
	
	public abstract void setParmValidationAddress() throws Exception;
	
	public void setLocalTableBlockAddress() throws Exception {
		// The table block address is set only for programs with at least one table.
		if (program.getTables().length != 0) {
			ApplicationIdentificationTemplates.genSetLocalTableBlockAddress(this, writer);
		}
	}
	
	public void setProcessName() {		
	}
	
	public void setWorkingStorageRecordAddress() throws Exception {
		DataStructure wsr = program.getWorkingStorage();
		// A program without a working storage record gets no address statement.
		if (wsr != null) {
			ApplicationIdentificationTemplates.genSetWorkingStorageRecordAddress(this, writer);	
		}	
	}
	
	public void workingStorageRecordName() throws Exception {
		DataStructure wsr = program.getWorkingStorage();
		writer.print(context.getInfo(wsr).getAlias());
	}

}
