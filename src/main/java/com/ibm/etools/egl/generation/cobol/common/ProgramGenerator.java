/*
 * Drives generation of a whole COBOL program. doPerform stores the program and context and passes
 * itself to the application template, which calls back for each division. The identification,
 * environment and data divisions come from actions named in the context's factory, while
 * subclasses supply the procedure division.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.template.COBOLApplicationTemplates;

public abstract class ProgramGenerator extends COBOLGenerator implements Action, COBOLApplicationTemplates.Interface{
    protected Context context;
    protected Program program;

	public void dataDivision() throws Exception{
         
		
		ActionFactory factory = context.getFactory();
		Action generator = factory.getAction("DATA_DIVISION_GENERATOR");
		generator.perform(program, context);
	}

	  /**
	   * Context and program must be set before the template runs, since each division hook reads
	   * them.
	   */
	  public void doPerform(Object target, Object theContext)
         throws Exception {
		this.context = (Context) theContext;
		this.program = (Program) target;
		COBOLApplicationTemplates.genCOBOLApplication(this, context
            .getWriter());
	   }

	public void environmentDivision() throws Exception{
		Action generator = context.getFactory().getAction("ENVIRONMENT_DIVISION_GENERATOR");
		generator.perform(program, context);
	}

	public void identificationDivision() throws Exception{    
		Action generator = context.getFactory().getAction("IDENTIFICATION_DIVISION_GENERATOR");
		generator.perform(program, context);
	}

	public abstract void procedureDivision() throws Exception;
}
