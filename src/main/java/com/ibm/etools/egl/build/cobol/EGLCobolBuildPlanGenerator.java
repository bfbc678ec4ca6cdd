package com.ibm.etools.egl.build.cobol;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.api.EGLProgramGenerator;
import com.ibm.etools.egl.compiler.api.EGLTableGenerator;
import com.ibm.etools.egl.compiler.api.Result;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.EglCOBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.TableInfo;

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
	
	// The program is analyzed as its generation does, and the plan lists the files generation
	// writes for it: the source (listed by the analysis), the link edit, the CICS entries unless
	// none are asked for, and the bind with SQL I/O.
	Context cobolContext = new EglCOBOLGenerator().analyze(program, options);
	ProgramInfo info = (ProgramInfo) cobolContext.getInfo(program);
	ArrayList theList = info.getOutputFileList();
	theList.add(info.getAlias() + ".led");
	if (!options.getCicsEntries().equals("NONE"))
		theList.add(info.getAlias() + ".ppt");
	if (info.hasSqlIO())
		theList.add(info.getAlias() + ".bnd");
	generate(program, options, cobolContext);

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
	
	// As for a program: the table's source, link edit and CICS entries.
	Context cobolContext = new EglCOBOLGenerator().analyze(table, options);
	TableInfo info = (TableInfo) cobolContext.getInfo(table);
	info.getOutputFileList().add(info.getAlias() + ".led");
	if (!options.getCicsEntries().equals("NONE"))
		info.getOutputFileList().add(info.getAlias() + ".ppt");
	generate(table, options, cobolContext);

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
