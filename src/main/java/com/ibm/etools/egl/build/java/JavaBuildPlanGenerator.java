/*
 * Writes the build plan when run as an action: perform opens a writer on the part's plan file,
 * hands it to the templates, and the templates call back into the methods here to print each
 * value. Those callbacks read the context and writer that perform stores in fields, so perform
 * must run before any of them. The list of generated files is walked twice, once for compile
 * inputs and once for dependent files.
 */
package com.ibm.etools.egl.build.java;

import com.ibm.etools.egl.build.BuildPlanGenerator;
import com.ibm.etools.egl.build.java.templates.JavaBuildPlanTemplates;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Writes the Java build plan of one program or table part: one command that compiles the
 * generated .java files, with the other generated files (properties, table contents) as
 * dependent files.
 */
public class JavaBuildPlanGenerator extends BuildPlanGenerator implements JavaBuildPlanTemplates.Interface {

	JavaBuildPlanContext context;
	/**
	 * Not reset by perform, so command ids keep rising across calls on the same instance.
	 */
	int commandIndex = 0;

	private static final String SYMPARM_DISTBUILD_BUILD_SCRIPT = "DISTBUILD_BUILD_SCRIPT";

	public void buildPlan() throws Exception {
		JavaBuildPlanTemplates.genBuildPlan(this, super.out);
	}
	public void commandID() throws Exception {
		// Incremented before printing, so the first command gets the id Build1.
		commandIndex++;
		super.out.print("Build" + commandIndex);
	}
	public void compileBuildScriptName() throws Exception {
		HashMap symbolicParmMap = context.getOptions().getSymbolicParameters();
		String buildScriptName = (String) symbolicParmMap.get(SYMPARM_DISTBUILD_BUILD_SCRIPT);
		// Without the DISTBUILD_BUILD_SCRIPT symbolic parameter the command runs javac.
		if (buildScriptName == null) {
			buildScriptName = "javac";
		}
		super.out.print(buildScriptName);
	}
	public void compileCommandBuildScript() throws Exception {
		JavaBuildPlanTemplates.genCompileCommand(this, super.out);
	}
	public void compileInputFileList() throws Exception {
		Iterator itr = context.getOutputFileList().iterator();
		while (itr.hasNext()) {
			// The name goes into the shared fileName field because genFile reads it back through
			// the fileName callback; the .java test here and its negation in dependentFileList put
			// each file in exactly one list.
			super.fileName = (String) itr.next();
			if (super.fileName.endsWith(".java")) {
				JavaBuildPlanTemplates.genFile(this, super.out);
			}
		}
	}
	public void compileInputFileNames() throws Exception {
		Iterator itr = context.getOutputFileList().iterator();
		while (itr.hasNext()) {
			String name = (String) itr.next();
			if (name.endsWith(".java")) {
				super.out.print(" " + name);
			}
		}
	}
	public void compileInputFiles() throws Exception {
		JavaBuildPlanTemplates.genCompileInputFiles(this, super.out);
	}
	public void dependentFileList() throws Exception {
		Iterator itr = context.getOutputFileList().iterator();
		while (itr.hasNext()) {
			super.fileName = (String) itr.next();
			if (!super.fileName.endsWith(".java")) {
				JavaBuildPlanTemplates.genFile(this, super.out);
			}
		}
	}
	public void dependentFiles() throws Exception {
		JavaBuildPlanTemplates.genDependentFiles(this, super.out);
	}
	public void host() throws Exception {
		// With no destination host the HOST element is left out entirely.
		if (context.getOptions().getDestHost() != null) {
			JavaBuildPlanTemplates.genHost(this, super.out);
		}
	}
	public void perform(Object source, Object newContext) throws Exception {

		context = (JavaBuildPlanContext) newContext;
		super.setContext(context);

		// e.g. part PAY gives PAYBuildPlan.xml in the generation directory.
		String buildPlanName = context.getPartName() + "BuildPlan.xml";
		File file = new File(context.getOptions().getGenDirectory(), buildPlanName);
		
		super.out = new PrintWriter(new FileOutputStream(file));
		context.setWriter(super.out);

		try {
			JavaBuildPlanTemplates.genJavaBuildPlan(this, super.out);
		} finally {
			super.out.close();
		}
		
		if (this.context.getOptions().getPrep()) {
			callBuild(file.getPath());
		}
	}
}
