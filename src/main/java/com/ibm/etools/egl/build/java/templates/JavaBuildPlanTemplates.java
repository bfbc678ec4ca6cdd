/*
 * Writes the XML build plan of a Java part by alternating fixed text with callbacks on one writer.
 * genJavaBuildPlan starts the document, and the implementer's buildPlan callback comes back into
 * genBuildPlan. Nested callbacks in turn reach genHost, genCompileCommand, the two file-section
 * templates and genFile. The implementer keeps the current file between a list callback and
 * genFile.
 */
package com.ibm.etools.egl.build.java.templates;

import java.io.PrintWriter;

/**
 * Templates that write the XML build plan of a Java program or table part. Each Interface
 * callback prints its own piece to the same writer, so the order of calls is the order of the text.
 */
public class JavaBuildPlanTemplates {

	/**
	 * Each callback either prints one value or writes a nested section by calling back into one of
	 * these templates.
	 */
	public static interface Interface {
		public void buildHost() throws Exception;
		public void buildPlan() throws Exception;
		public void buildPlatform() throws Exception;
		public void buildPort() throws Exception;
		public void buildResultsFileName() throws Exception;
		public void commandID() throws Exception;
		public void compileBuildScriptName() throws Exception;
		public void compileCommandBuildScript() throws Exception;
		public void compileInputFileList() throws Exception;
		public void compileInputFileNames() throws Exception;
		public void compileInputFiles() throws Exception;
		public void dependentFileList() throws Exception;
		public void dependentFiles() throws Exception;
		public void fileName() throws Exception;
		public void fileType() throws Exception;
		public void genDirectory() throws Exception;
		public void host() throws Exception;
		public void hostUserID() throws Exception;
		public void inputFileDirectory() throws Exception;
		public void partName() throws Exception;
		public void timestamp() throws Exception;
	}

	/**
	 * The whole document: the XML declaration, then the plan.
	 */
	public static final void genJavaBuildPlan(Interface ctx, PrintWriter out) throws Exception {

		out.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		// JavaBuildPlanGenerator answers this by calling genBuildPlan with the same writer.
		ctx.buildPlan();
	}

	public static final void genBuildPlan(Interface ctx, PrintWriter out) throws Exception {

		out.print("<BUILDPLAN part=\"");
		ctx.partName();
		out.print("\" timestamp=\"");
		ctx.timestamp();
		out.print("\"\n  sourceDirectory=\"");
		ctx.genDirectory();
		out.print("\"\n  resultsFile=\"");
		ctx.buildResultsFileName();
		out.print("\">\n");
		// May print nothing: JavaBuildPlanGenerator writes HOST only when the options name a
		// destination host.
		ctx.host();
		ctx.compileCommandBuildScript();
		out.print("</BUILDPLAN>\n");
	}

	public static final void genHost(Interface ctx, PrintWriter out) throws Exception {

		out.print("  <HOST name=\"");
		ctx.buildHost();
		out.print("\" port=\"");
		ctx.buildPort();
		out.print("\" platform=\"");
		ctx.buildPlatform();
		out.print("\" userid=\"");
		ctx.hostUserID();
		out.print("\"/>\n");
	}

	/**
	 * The command line is the build script followed by the generated Java source files.
	 */
	public static final void genCompileCommand(Interface ctx, PrintWriter out) throws Exception {

		out.print("  <COMMAND id=\"");
		// In JavaBuildPlanGenerator each call raises a counter before printing, so the first
		// command is Build1.
		ctx.commandID();
		out.print("\" script=\"");
		ctx.compileBuildScriptName();
		out.print("\"\n    commandLine=\"");
		ctx.compileBuildScriptName();
		// Each .java file name is printed with a leading space, so two files give javac A.java
		// B.java.
		ctx.compileInputFileNames();
		out.print("\">\n");
		ctx.compileInputFiles();
		ctx.dependentFiles();
		out.print("  </COMMAND>\n");
	}

	public static final void genCompileInputFiles(Interface ctx, PrintWriter out) throws Exception {

		out.print("    <INPUTFILES directory=\"");
		ctx.inputFileDirectory();
		out.print("\">\n");
		ctx.compileInputFileList();
		out.print("    </INPUTFILES>\n");
	}

	public static final void genDependentFiles(Interface ctx, PrintWriter out) throws Exception {

		out.print("    <DEPENDENTFILES directory=\"");
		// The dependent files use the input file directory, not a directory of their own.
		ctx.inputFileDirectory();
		out.print("\">\n");
		ctx.dependentFileList();
		out.print("    </DEPENDENTFILES>\n");
	}

	public static final void genFile(Interface ctx, PrintWriter out) throws Exception {

		out.print("      <FILE name=\"");
		// Prints the name that the list callback set just before it called genFile.
		ctx.fileName();
		out.print("\" type=\"");
		ctx.fileType();
		out.print("\"/>\n");
	}
}
