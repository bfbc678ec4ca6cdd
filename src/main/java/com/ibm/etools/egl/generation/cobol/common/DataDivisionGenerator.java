/*
 * Writes the COBOL data division for a program. doPerform keeps the program and context, then runs
 * the data division template with this object as its callbacks. The linkage and working-storage
 * hooks each fetch a named action from the context's factory and perform it on the same program
 * and context, while fileSection writes nothing.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.template.DataDivisionTemplates;

public class DataDivisionGenerator
    extends COBOLGenerator
    implements Action, DataDivisionTemplates.Interface {

    public Program program;
    public Context context;

    public void doPerform(Object target, Object theContext) throws Exception{
        program = (Program) target;
        context = (Context) theContext;
        DataDivisionTemplates.genDataDivision(this, context.getWriter());
    }


    public void fileSection() throws java.lang.Exception {
    }

    public void linkageSection() throws java.lang.Exception {
        Action generator = context.getFactory().getAction("LINKAGE_SECTION_DELEGATOR");
        generator.perform(program, context); 

    }

    public void workingStorageSection() throws java.lang.Exception {
        Action generator = context.getFactory().getAction("WORKING_STORAGE_SECTION_GENERATOR");
        generator.perform(program, context); 

    }

}
