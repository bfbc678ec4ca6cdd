package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.build.java.EGLJavaBuildPlanGenerator;
import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.api.EGLProgramGenerator;
import com.ibm.etools.egl.compiler.api.EGLTableGenerator;
import com.ibm.etools.egl.compiler.api.EGLUiRecordGenerator;
import com.ibm.etools.egl.compiler.api.Result;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.compiler.parts.UIRecord;
import com.ibm.etools.egl.compiler.utils.EGLMessage;
import com.ibm.etools.egl.compiler.utils.GeneratorException;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.analyzers.DataStructureAnalyzer;
import com.ibm.etools.egl.generation.java.analyzers.ProgramAnalyzer;
import com.ibm.etools.egl.generation.java.info.ProgramInfo;
import com.ibm.etools.egl.generation.java.mapfile.MapFileGenerator;

import java.io.File;

/*
 * The main EGL Java generator class
 */
public class EGLJavaGenerator 
	implements EGLProgramGenerator, EGLTableGenerator, EGLUiRecordGenerator
{
	public EGLJavaGenerator()
	{
	}
	
	/*
	 * Generates a program: runs the analyzer, then passes the call off to
	 * the program, properties, map file and build plan generators.
	 */
	public void generate(Program program, CompilerOptions options, Result result) throws Exception 
	{
		// The analyzer, every action and the map file step share this context. The map file step
		// later reads ProgramInfo and map info from it.
		Context context = new Context(options, result);
		context.setProgram(program);
		
		// If the user requested that we generate it in the project, then just skip.
		if (!CommonUtilities.generateInProject(options))
		{
	        File f = new File(options.getGenDirectory());
	        // The exists check is needed because mkdirs returns false when the directory already
	        // exists. Without it, regenerating into an existing directory would fail with 8001.
	        if (!f.exists())
	        {
	            boolean okay = f.mkdirs();
	            
	            if (!okay)
	            {
	            	// Message 8001 carries the generation directory as its only argument.
	            	EGLMessage message = EGLMessage.createEGLValidationErrorMessage("8001", null, new String[] { options.getGenDirectory() });
	            	throw new GeneratorException(message);
	            }
	        }	        
		}
		
		ProgramAnalyzer analyzer = new ProgramAnalyzer();
		analyzer.doAnalysis(program, context);
		
		Action action = context.getFactory().getAction("PROGRAM_GENERATOR");
		action.perform(program, context);		
	
		// Very specific rules for generating these...
		if (options.getGenProperties() && !options.getSystem().equalsIgnoreCase("JAVAWRAPPER"))
		{
			// Outcomes: system JAVAWRAPPER skips this step; debug without J2EE uses PROPERTIES;
			// debug with J2EE, or any non-debug run, uses J2EE_ENVIRONMENT. getSystem() must not
			// return null here.
			String name; 
			if (CommonUtilities.generateForDebug(options))
				name = (options.getJ2EE()) ? "J2EE_ENVIRONMENT" : "PROPERTIES"; 
			else
				name = "J2EE_ENVIRONMENT";
			
			Action propAction = context.getFactory().getAction(name);
			propAction.perform(program, context);
		}
		
		// Unlike the step above, this also runs when the system is JAVAWRAPPER.
		if (options.getGenProperties())
		{
			Action linkAction = context.getFactory().getAction("LINKAGE_PROPERTIES");
			linkAction.perform(program, context);
		}
		
		// Generate the map file...
		if (CommonUtilities.generateForDebug(options))
		{		
			MapFileGenerator mfg = new MapFileGenerator();
			ProgramInfo info = (ProgramInfo) context.getInfo(program);
			// For example, alias PGM1 gives PGM1_debug.xml.
			String fileName = info.getAlias() + "_debug.xml";
			JavaGenStringWriter writer = new JavaGenStringWriter(fileName);
			mfg.perform(context.getMapInfo(), writer);
			CommonUtilities.closeUtf8Writer(writer, options);
		}
		
		// Now we need to see if we need to create the build plan/prep...		
		if (!CommonUtilities.generateForDebug(options) && 
			!CommonUtilities.generateInProject(options) &&
			(options.getPrep() || options.getBuildPlan())
		)
		{
			// This runs last, so it receives the generated-file list after every action above has
			// run. It never runs for debug or in-project generation.
			EGLJavaBuildPlanGenerator planGen = new EGLJavaBuildPlanGenerator();
			planGen.generate(program, options, context.getGeneratedFiles());
		}
	}	
	
	/*
	 * Generates a table: runs the analyzer, then passes the call off to
	 * the table, table content and build plan generators.
	 */
	public void generate(Table table, CompilerOptions options, Result result) throws Exception 
	{
		Context context = new Context(options, result);		
		
		// If the user requested that we generate it in the project, then just skip.
		if (!CommonUtilities.generateInProject(options))
		{
	        File f = new File(options.getGenDirectory());
	        if (!f.exists())
	        {
	            if (!f.mkdirs())
	            {
	            	EGLMessage message = EGLMessage.createEGLValidationErrorMessage("8001", null, new String[] { options.getGenDirectory() });
	            	throw new GeneratorException(message);
	            }
	        }	        
		}
		
		DataStructureAnalyzer analyzer = new DataStructureAnalyzer();
		analyzer.doAnalysis(table, context);		
		
		Action action = context.getFactory().getAction("TABLE_GENERATOR");
		action.perform(table, context);

		// The table content action runs after the table action, on the same context.
		action = context.getFactory().getAction("TABLE_CONTENT_GENERATOR");
		action.perform(table, context);		
		
		if (!CommonUtilities.generateForDebug(options) && 
			!CommonUtilities.generateInProject(options) &&
			(options.getPrep() || options.getBuildPlan())
		)
		{
			EGLJavaBuildPlanGenerator planGen = new EGLJavaBuildPlanGenerator();
			planGen.generate(table, options, context.getGeneratedFiles());
		}
	}	

	/*
	 * UI Records don't get part generators!
	 */
	public void generate(final UIRecord uiRecord, CompilerOptions options, Result result) 
	{
	}
}
