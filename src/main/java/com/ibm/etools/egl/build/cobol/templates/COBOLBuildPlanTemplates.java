package com.ibm.etools.egl.build.cobol.templates;

import java.io.PrintWriter;

/**
 * Templates that write the XML build plan of a COBOL program or table part. Each Interface
 * callback prints its own piece to the same writer, so the order of calls is the order of the text.
 */
public class COBOLBuildPlanTemplates {

	public static interface Interface {
		public void bindBuildScriptName() throws Exception;
		public void bindCommandBuildScript() throws Exception;
		public void bindInputFileList() throws Exception;
		public void bindInputFiles() throws Exception;
		public void buildHost() throws Exception;
		public void buildPlan() throws Exception;
		public void buildPlatform() throws Exception;
		public void buildPort() throws Exception;
		public void buildResultsFileName() throws Exception;
		public void clientCodepage() throws Exception;
		public void codepage() throws Exception;
		public void commandID() throws Exception;
		public void compileBuildScriptName() throws Exception;
		public void compileCommandBuildScript() throws Exception;
		public void compileInputFileList() throws Exception;
		public void compileInputFiles() throws Exception;
		public void compilePgmTablesCommandBuildScript() throws Exception;
		public void dependentFileDirectory() throws Exception;
		public void dependentFileList() throws Exception;
		public void dependentFiles() throws Exception;
		public void environmentVariables() throws Exception;
		public void fileName() throws Exception;
		public void fileType() throws Exception;
		public void genDirectory() throws Exception;
		public void host() throws Exception;
		public void hostUserID() throws Exception;
		public void inputFileDirectory() throws Exception;
		public void outputNamePrefix() throws Exception;
		public void partName() throws Exception;
		public void prevCommandID() throws Exception;
		public void serverCodepage() throws Exception;
		public void symbolicParameterKey() throws Exception;
		public void symbolicParameterValue() throws Exception;
		public void targetSystem() throws Exception;
		public void timestamp() throws Exception;
	}

	/**
	 * The whole document: the XML declaration, then the plan.
	 */
	public static final void genCOBOLBuildPlan(Interface ctx, PrintWriter out) throws Exception {

		out.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		ctx.buildPlan();
	}

	/**
	 * The plan names the part, the source directory and the results document the build writes.
	 * The bind command follows the compile command it depends on; the program's tables come last,
	 * since their commands leave the context describing the last table.
	 */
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
		ctx.host();
		ctx.codepage();
		ctx.compileCommandBuildScript();
		ctx.bindCommandBuildScript();
		ctx.compilePgmTablesCommandBuildScript();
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

	public static final void genCodepage(Interface ctx, PrintWriter out) throws Exception {

		out.print("  <CODEPAGE client=\"");
		ctx.clientCodepage();
		out.print("\" server=\"");
		ctx.serverCodepage();
		out.print("\"/>\n");
	}

	/**
	 * The command line is the build script followed by the target system (printed with its
	 * trailing space) and the part name.
	 */
	public static final void genCompileCommand(Interface ctx, PrintWriter out) throws Exception {

		out.print("  <COMMAND id=\"");
		ctx.commandID();
		out.print("\" script=\"");
		ctx.compileBuildScriptName();
		out.print("\"\n    commandLine=\"");
		ctx.compileBuildScriptName();
		out.print(" ");
		ctx.targetSystem();
		ctx.partName();
		out.print("\"\n    outputPrefix=\"");
		ctx.outputNamePrefix();
		out.print("\">\n");
		ctx.environmentVariables();
		ctx.compileInputFiles();
		ctx.dependentFiles();
		out.print("  </COMMAND>\n");
	}

	/**
	 * The bind runs after the compile command written just before it.
	 */
	public static final void genBindCommand(Interface ctx, PrintWriter out) throws Exception {

		out.print("  <COMMAND id=\"");
		ctx.commandID();
		out.print("\" after=\"");
		ctx.prevCommandID();
		out.print("\" script=\"");
		ctx.bindBuildScriptName();
		out.print("\"\n    commandLine=\"");
		ctx.bindBuildScriptName();
		out.print(" ");
		ctx.targetSystem();
		ctx.partName();
		out.print("\"\n    outputPrefix=\"");
		ctx.outputNamePrefix();
		out.print("\">\n");
		ctx.environmentVariables();
		ctx.bindInputFiles();
		out.print("  </COMMAND>\n");
	}

	public static final void genCompileInputFiles(Interface ctx, PrintWriter out) throws Exception {

		out.print("    <INPUTFILES directory=\"");
		ctx.inputFileDirectory();
		out.print("\">\n");
		ctx.compileInputFileList();
		out.print("    </INPUTFILES>\n");
	}

	public static final void genBindInputFiles(Interface ctx, PrintWriter out) throws Exception {

		out.print("    <INPUTFILES directory=\"");
		ctx.inputFileDirectory();
		out.print("\">\n");
		ctx.bindInputFileList();
		out.print("    </INPUTFILES>\n");
	}

	public static final void genDependentFiles(Interface ctx, PrintWriter out) throws Exception {

		out.print("    <DEPENDENTFILES directory=\"");
		ctx.dependentFileDirectory();
		out.print("\">\n");
		ctx.dependentFileList();
		out.print("    </DEPENDENTFILES>\n");
	}

	public static final void genFile(Interface ctx, PrintWriter out) throws Exception {

		out.print("      <FILE name=\"");
		ctx.fileName();
		out.print("\" type=\"");
		ctx.fileType();
		out.print("\"/>\n");
	}

	public static final void genEnv(Interface ctx, PrintWriter out) throws Exception {

		out.print("    <ENV name=\"");
		ctx.symbolicParameterKey();
		out.print("\" value=\"");
		ctx.symbolicParameterValue();
		out.print("\"/>\n");
	}
}
