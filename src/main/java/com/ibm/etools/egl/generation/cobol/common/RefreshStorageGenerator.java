/*
 * Writes a program's refresh-storage COBOL by storing the program, context and writer, then
 * passing itself to the refresh-storage template as the callback object.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.template.RefreshStorageTemplates;

public class RefreshStorageGenerator extends COBOLGenerator implements Action, RefreshStorageTemplates.Interface {
	
	Program program;
	Context context;
	COBOLWriter writer;

	public void doPerform(Object target, Object theContext) throws Exception {
		program = (Program) target;
		context = (Context) theContext ;
		writer = context.getWriter();	
		RefreshStorageTemplates.genRefreshStorage(this, writer);	
	}	

	/**
	 * Template callback that writes nothing.
	 */
	public void refreshUIRFlags() {
	}
}
