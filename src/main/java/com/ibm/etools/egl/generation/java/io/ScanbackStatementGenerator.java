package com.ibm.etools.egl.generation.java.io;

import com.ibm.etools.egl.compiler.ast.statements.ScanbackStatement;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.io.templates.ScanbackStatementTemplates;

/**
 * Translates the EGL SCANBACK statement into Java code.
 */
public class ScanbackStatementGenerator extends SqlStatementGenerator implements Action, ScanbackStatementTemplates.Interface {

	/**
	 * Generates the code for the SCANBACK statement.
	 * 
	 * @param object
	 * @param context
	 * @throws Exception
	 */
	
	public void perform(
		Object object,
		Object context)
		throws Exception {
		// Fields are set before setMapInfo and the template, since the generator callbacks read
		// statement, context and out.
		statement = (ScanbackStatement)object;
		super.context = (Context)context;
		out = super.context.getWriter();
		setMapInfo();
		ScanbackStatementTemplates.genScanbackStatement(this, out);
	}
}
