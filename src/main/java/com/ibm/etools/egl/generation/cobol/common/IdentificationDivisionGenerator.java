/*
 * Writes the COBOL identification division for a program: doPerform stores program, context and
 * writer and hands this object to the template, whose programName callback prints the program's
 * alias.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.template.IdentificationDivisionTemplates;

public class IdentificationDivisionGenerator
	extends COBOLGenerator
	implements IdentificationDivisionTemplates.Interface, Action {

	private Program program;
	private Context context;
	private COBOLWriter writer;

	public void doPerform(Object target, Object aContext) throws Exception {
		program = (Program) target;
		context = (Context) aContext;
		writer = context.getWriter();
		
		IdentificationDivisionTemplates.genIdentificationDivision(this, context.getWriter()) ;
	}
	
	public void programName() throws Exception {
		ProgramInfo info = (ProgramInfo) context.getInfo(program);
		writer.print(info.getAlias());
	}
}
