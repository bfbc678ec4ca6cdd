package com.ibm.etools.egl.build.java;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;

import java.util.ArrayList;

/**
 * Entry point that creates a Java plan context for a program or table and runs the matching
 * action named in EGLBuildPlanGenActions. The Java generator hands in the names of the files it
 * generated for the part.
 */
public class EGLJavaBuildPlanGenerator {

/**
 * EGLJavaBuildPlanGenerator constructor.
 */
public EGLJavaBuildPlanGenerator() {
	super();
}

/**
 * Generate the build plan of a program.
 * @param Program - Program generated.
 * @param CompilerOptions - Compiler options.
 * @param ArrayList - Names of the generated files.
 */
public void generate(Program program, CompilerOptions options, ArrayList generatedFiles) throws Exception {
	
	JavaBuildPlanContext context = new JavaBuildPlanContext(options);
	context.setPartName(((Part) program).getName());
	context.setOutputFileList(generatedFiles);
			
	// get the action from the context
	
	Action action = context.getFactory().getAction("JAVA_PROGRAM_BUILD_PLAN");

	action.perform(program, context);		

}

/**
 * Generate the build plan of a table.
 * @param Table - Table generated.
 * @param CompilerOptions - Compiler options.
 * @param ArrayList - Names of the generated files.
 */
public void generate(Table table, CompilerOptions options, ArrayList generatedFiles) throws Exception {
	
	JavaBuildPlanContext context = new JavaBuildPlanContext(options);
	context.setPartName(((Part) table).getName());
	context.setOutputFileList(generatedFiles);
			
	// get the action from the context
	
	Action action = context.getFactory().getAction("JAVA_TABLE_BUILD_PLAN");

	action.perform(table, context);		

}
}
