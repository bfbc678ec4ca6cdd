package com.ibm.etools.egl.generation.java.io;

import com.ibm.etools.egl.compiler.ast.statements.ScanStatement;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.io.templates.ScanStatementTemplates;

/**
 * Translates the EGL SCAN statement into Java code.
 */
public class ScanStatementGenerator extends SqlStatementGenerator implements Action, ScanStatementTemplates.Interface {

	/**
	 * Generates the code for the SCAN statement.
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
		statement = (ScanStatement)object;
		super.context = (Context)context;
		out = super.context.getWriter();
		setMapInfo();
		ScanStatementTemplates.genScanStatement(this, out);
	}
}
