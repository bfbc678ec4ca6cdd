package com.ibm.etools.egl.build.cobol;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.api.EGLProgramGenerator;
import com.ibm.etools.egl.compiler.api.EGLTableGenerator;
import com.ibm.etools.egl.compiler.api.Result;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;

import java.util.ArrayList;

/**
 * Entry point that creates a COBOL plan context for a program or table and runs the matching
 * action named in EGLBuildPlanGenActions.
 */
public class EGLCobolBuildPlanGenerator implements EGLProgramGenerator, EGLTableGenerator {

/**
 * EGLCobolBuildPlanGenerator constructor.
 */
public EGLCobolBuildPlanGenerator() {
	super();
}

/**
 * Generate the program.
 * @param Program - Program to generate.
 * @param CompilerOptions - Compiler options.
 * @param Result - Result from the compiler.
 */
public void generate(Program program, CompilerOptions options, Result result) throws Exception {
	
	CobolBuildPlanContext context = new CobolBuildPlanContext(options);
	// This overload fills the context with a fixed part name and the file list Cnvert.cbl and
	// Cnvert.led, not with values from a COBOL context.
	context.setCobolContext(null);	
	context.setPartName("CNVERT"); 
	context.setPartIsProgram(true);	
	context.setPartHasSqlIO(false); 		
	ArrayList theList = new ArrayList(20);
	theList.add("Cnvert.cbl");
	theList.add("Cnvert.led");
	context.setOutputFileList(theList);
			
	// get the action from the context
	
	Action action = context.getFactory().getAction("COBOL_PROGRAM_BUILD_PLAN");

	action.perform(program, context);		

}
/**
 * Generate the program.
 * @param Program - Program to generate.
 * @param CompilerOptions - Compiler options.
 * @param Context - Cobol context.
 */
public void generate(Program program, CompilerOptions options, Context cobolContext) throws Exception {
	
	CobolBuildPlanContext context = new CobolBuildPlanContext(options);
	// Part name, SQL flag and file list are left for perform to fill from the part info in
	// cobolContext.
	context.setCobolContext(cobolContext);	
	context.setPartIsProgram(true);		
			
	// get the action from the context
	
	Action action = context.getFactory().getAction("COBOL_PROGRAM_BUILD_PLAN");

	action.perform(program, context);		

}

/**
 * Generate the table.
 * @param Table - Table to generate.
 * @param CompilerOptions - Compiler options.
 * @param Result - Result from the compiler.
 */
public void generate(Table table, CompilerOptions options, Result result) throws Exception {
	
	CobolBuildPlanContext context = new CobolBuildPlanContext(options);
	// Same fixed setup as the program overload, with part name MYTBL and the same two file names.
	context.setCobolContext(null);	
	context.setPartName("MYTBL"); 
	context.setPartIsProgram(false);	
	context.setPartHasSqlIO(false); 		
	ArrayList theList = new ArrayList(20);
	theList.add("Cnvert.cbl");
	theList.add("Cnvert.led");
	context.setOutputFileList(theList);
			
	// get the action from the context
	
	Action action = context.getFactory().getAction("COBOL_TABLE_BUILD_PLAN");

	action.perform(table, context);		

}
/**
 * Generate the table.
 * @param Table - Table to generate.
 * @param CompilerOptions - Compiler options.
 * @param Context - Cobol context.
 */
public void generate(Table table, CompilerOptions options, Context cobolContext) throws Exception {
	
	CobolBuildPlanContext context = new CobolBuildPlanContext(options);
	context.setCobolContext(cobolContext);	
	// Marks the part as a table, so perform casts the source to Table and sets no SQL I/O.
	context.setPartIsProgram(false);		
			
	// get the action from the context
	
	Action action = context.getFactory().getAction("COBOL_TABLE_BUILD_PLAN");

	action.perform(table, context);		

}
}
