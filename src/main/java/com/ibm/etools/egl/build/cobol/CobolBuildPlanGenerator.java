/*
 * Writes a COBOL build plan XML file for one program or table part and, when the prep option is
 * set, runs it. perform loads the part's info, SQL flag, output file list and alias into the
 * shared CobolBuildPlanContext, opens the plan file in the generation directory and passes this
 * object to COBOLBuildPlanTemplates. The public methods here print single values or call further
 * templates. They share state through fields: commandIndex numbers commands, parmKey and parmValue
 * carry one environment entry, and the inherited fileName holds the current file.
 */
package com.ibm.etools.egl.build.cobol;

import com.ibm.etools.egl.build.BuildPlanGenerator;
import com.ibm.etools.egl.build.cobol.templates.COBOLBuildPlanTemplates;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.TableInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;

public class CobolBuildPlanGenerator extends BuildPlanGenerator implements Action, COBOLBuildPlanTemplates.Interface {

	/**
	 * Hides the superclass's context field; perform sets both to the same object.
	 */
	CobolBuildPlanContext context;
	Part part; // part being processed
	/**
	 * Set to zero only here, so numbering continues if one instance performs more than once.
	 */
	int commandIndex = 0;
	/**
	 * Set by environmentVariables before each genEnv call and printed by symbolicParameterKey and
	 * symbolicParameterValue.
	 */
	String parmKey;
	String parmValue;

	private static final String SYMPARM_DISTBUILD_BUILD_SCRIPT = "DISTBUILD_BUILD_SCRIPT";
	
	public void bindBuildScriptName() throws Exception {
		super.out.print("fdabind");
	}
	public void bindCommandBuildScript() throws Exception {

		// A bind step is emitted only for a program with SQL I/O, never for a table.
		if (context.partIsProgram() && context.partHasSqlIO()) {
			COBOLBuildPlanTemplates.genBindCommand(this, super.out);
		}

	}	
	public void bindInputFileList() throws Exception {

		Iterator itr = context.getOutputFileList().iterator();
		while (itr.hasNext()) {
			// genFile reads the inherited fileName, so each entry is stored there first.
			super.fileName = (String) itr.next();
			if (super.fileName.indexOf(".bnd") == 
					super.fileName.length() - 4) {     // if extension is .bnd
				COBOLBuildPlanTemplates.genFile(this, super.out);
			}
		}

	}
	public void bindInputFiles() throws Exception {
		COBOLBuildPlanTemplates.genBindInputFiles(this, super.out);	
	}
	public void buildPlan() throws Exception {
		COBOLBuildPlanTemplates.genBuildPlan(this, super.out);
	}
	public void clientCodepage() throws Exception {
		
		String cp = null;
		cp = context.getOptions().getClientCodeSet();
		if (cp == null) {
			cp = "IBM-850";
		}
		super.out.print(cp);

	}
	public void codepage() throws Exception {
		COBOLBuildPlanTemplates.genCodepage(this, super.out);
	}
	public void commandID() throws Exception {
		// Incremented before printing, so the first command is Build1.
		commandIndex++;
		super.out.print("Build" + commandIndex);
	}
	public void compileBuildScriptName() throws Exception {
		
		HashMap symbolicParmMap = context.getOptions().getSymbolicParameters();
		String buildScriptName = (String) symbolicParmMap.get(SYMPARM_DISTBUILD_BUILD_SCRIPT);
		// A DISTBUILD_BUILD_SCRIPT symbolic parameter overrides the choice; otherwise a program
		// with SQL gets fdaptcl, one without gets fdatcl, and a table gets fdacl.
		if (buildScriptName == null) {
			if (context.partIsProgram()) {
				if (context.partHasSqlIO()) {
					buildScriptName = "fdaptcl";
				} else {
					buildScriptName = "fdatcl";
				}
			} else {
				buildScriptName = "fdacl";
			}
		}
		super.out.print(buildScriptName);
	}
	public void compileCommandBuildScript() throws Exception {
		COBOLBuildPlanTemplates.genCompileCommand(this, super.out);
	}
	public void compilePgmTablesCommandBuildScript() throws Exception {

		// Each table overwrites the part info, flags, file list and name in the shared context
		// before its compile command. These are not restored afterwards, so later callbacks see
		// the last table's values.
		if (context.partIsProgram() && context.getOptions().getGenTables()) {
			Table[] tables = ((Program) part).getTables();
			for (int i = 0; i < tables.length; i++) {
				TableInfo tablePartInfo = (TableInfo) context.getCobolContext().getInfo(tables[i]);
				context.setPartInfo(tablePartInfo);
				context.setPartIsProgram(false);
				context.setPartHasSqlIO(false);
				context.setOutputFileList(tablePartInfo.getOutputFileList());
				context.setPartName(tablePartInfo.getAlias());
				COBOLBuildPlanTemplates.genCompileCommand(this, super.out);
			}
		}

	}
	public void compileInputFileList() throws Exception {

		Iterator itr = context.getOutputFileList().iterator();
		while (itr.hasNext()) {
			super.fileName = (String) itr.next();
			if (super.fileName.indexOf(".cbl") == super.fileName.length() - 4) {      // if extension is .cbl
				COBOLBuildPlanTemplates.genFile(this, super.out);
			}
		}

	}
	public void compileInputFiles() throws Exception {
		COBOLBuildPlanTemplates.genCompileInputFiles(this, super.out);	
	}
	public void dependentFileDirectory() throws Exception {
		super.out.print(context.getOptions().getGenDirectory());	
	}
	public void dependentFileList() throws Exception {

		Iterator itr = context.getOutputFileList().iterator();
		while (itr.hasNext()) {
			super.fileName = (String) itr.next();			
			// Lists files that are neither source nor bind input, such as the .led and .ppt
			// entries.
			if (super.fileName.indexOf(".cbl") != super.fileName.length() - 4 &&
				super.fileName.indexOf(".bnd") != super.fileName.length() - 4) {      // not .cbl or .bnd
			COBOLBuildPlanTemplates.genFile(this, super.out);
			}
		}

	}
	public void dependentFiles() throws Exception {
		COBOLBuildPlanTemplates.genDependentFiles(this, super.out);	
	}
	public void environmentVariables() throws Exception {
	
		parmKey = "CGHLQ";
		parmValue = context.getOptions().getProjectID();
		if (parmValue == null) {
			// With no project ID, the high-level qualifier defaults to USER.
			parmValue = "USER";
		}
		COBOLBuildPlanTemplates.genEnv(this, super.out);
	
		parmKey = "DATA";
		parmValue = String.valueOf(context.getOptions().getData());
		// The value is first set by String.valueOf, then replaced by 31 when the option is null.
		if (context.getOptions().getData() == null) {
			parmValue = "31";
		}
		COBOLBuildPlanTemplates.genEnv(this, super.out);
		
		parmKey = "SYSTEM";
		parmValue = context.getOptions().getSystem();
		COBOLBuildPlanTemplates.genEnv(this, super.out);
	
		parmKey = "MBR";
		parmValue = context.partName;
		// Keeps at most eight characters, e.g. PAYROLLPGM becomes PAYROLLP.
		if (parmValue.length() > 8) {
			parmValue = parmValue.substring(0, 8);
		}
		COBOLBuildPlanTemplates.genEnv(this, super.out);
	
		// Every symbolic parameter with a non-null value is also emitted, in the map's iteration
		// order.
		HashMap symbolicParmMap = context.getOptions().getSymbolicParameters();
		Iterator keys = symbolicParmMap.keySet().iterator();
		while (keys.hasNext()) {
			parmKey = (String) keys.next();
			parmValue = (String) symbolicParmMap.get(parmKey);
			if (parmValue != null) {
				COBOLBuildPlanTemplates.genEnv(this, super.out);	
			}
		}
	
	}
	public void host() throws Exception {
		if (context.getOptions().getDestHost() != null) {
			COBOLBuildPlanTemplates.genHost(this, super.out);
		}
	}
	public void outputNamePrefix() {
		
		StringBuffer prefix = new StringBuffer(100);
		
		String genDir = context.getOptions().getGenDirectory();
		if (genDir != null) {
			prefix.append(genDir);	
			// Adds a separator only if missing, e.g. gen and PAY give gen/PAY where the separator
			// is a slash; with no directory only the part name is printed.
			if (genDir.lastIndexOf(File.separator) != genDir.length()-1) {
				prefix.append(File.separator);
			}
		}			
		prefix.append(context.getPartName());
			
		super.out.print(prefix.toString());
	}
	public void perform(Object source, Object newContext) throws Exception {

		File file = null;
		Info partInfo = null;
		Program program = null;
		Table table = null;
		
		context = (CobolBuildPlanContext) newContext;
		super.setContext(context);
			
		// The caller's partIsProgram flag decides whether the source is cast to Program or Table.
		if (context.partIsProgram()) {
			program = (Program) source;
			part = program;
			partInfo = (ProgramInfo) context.getCobolContext().getInfo(program);
			context.setPartInfo(partInfo);
			context.setPartHasSqlIO(((ProgramInfo) partInfo).hasSqlIO());
			context.setOutputFileList(((ProgramInfo) partInfo).getOutputFileList());
		} else {
			table = (Table) source;
			part = table;
 			partInfo = (TableInfo) context.getCobolContext().getInfo(table);
			context.setPartInfo(partInfo);
			context.setPartHasSqlIO(false);
			context.setOutputFileList(((TableInfo) partInfo).getOutputFileList());
		}
		context.setPartName(partInfo.getAlias());

		// Alias PAY gives PAYBuildPlan.xml inside the generation directory.
		String buildPlanName = context.getPartName() + "BuildPlan.xml";
		String directoryName = context.getOptions().getGenDirectory();
		file = new File(directoryName, buildPlanName);
		
		super.out = new PrintWriter(new FileOutputStream(file));
		// Stored in the context so that both hold the same open writer.
		context.setWriter(super.out);

		// Generate the build plan.

		try {
			// The finally block closes the file even when generation throws, and it is closed
			// before callBuild reads it.
			COBOLBuildPlanTemplates.genCOBOLBuildPlan(this, super.out);
		} finally {

			// Close the PrintWriter used.

			super.out.close();
		}
		
		// callBuild throws BuildException when the results document's return code is not 0.
		if (this.context.getOptions().getPrep()) {
			String buildPlanFileName = file.getPath();
			
			// Run the generated build plan and check its results.
			
			callBuild(buildPlanFileName);
		}
	}
	public void prevCommandID() throws Exception {
		// Prints the number of the command before the latest one, e.g. Build2 after Build3 has
		// been issued.
		super.out.print("Build" + (commandIndex-1));
	}
	public void serverCodepage() throws Exception {
		
		String cp = null;
		cp = context.getOptions().getServerCodeSet();
		if (cp == null) {
			// With no server code set, IBM-037 is used.
			cp = "IBM-037";
		}
		super.out.print(cp);

	}
	public void symbolicParameterKey() throws Exception {
		super.out.print(parmKey);
	}
	public void symbolicParameterValue() throws Exception {
		super.out.print(parmValue);
	}
}
