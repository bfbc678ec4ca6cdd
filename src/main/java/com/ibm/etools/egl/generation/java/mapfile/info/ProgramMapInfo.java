/*
 * Builds the debug map entry for one program. It records the program's name, its generated class
 * name, a creation timestamp and the path of its debug map file, then fills a ScriptMapInfo with
 * the program's variables in a fixed order: a synthetic entry first, then parameters, records,
 * tables, working storage, structures and items. Each program variable becomes a VariableMapInfo
 * built from the same context, so those constructors resolve their own generation info.
 */
package com.ibm.etools.egl.generation.java.mapfile.info;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.ast.Declaration;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.compiler.parts.Table;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.EclipseUtilities;
import com.ibm.etools.egl.generation.java.UnresolvedInfoException;
import com.ibm.etools.egl.generation.java.info.ProgramInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProgramMapInfo {
	public String name;
	public String targetName;
	public String timestamp;
	public String mapFileName;
	public ScriptMapInfo script;
	public List functions = new ArrayList();
	
public ProgramMapInfo() {}
	
public ProgramMapInfo(Program program, Context context)
	throws UnresolvedInfoException, Exception
{
	CompilerOptions options = context.getOptions();
	ProgramInfo info = (ProgramInfo) context.getInfo(program);
	String pkg = options.getPackageName();
	
	name = program.getName();
	// The class name is the package plus the alias, e.g. package "a.b" and alias "P1" give
	// "a.b.P1".
	targetName = pkg + "." + info.getAlias();
	// Milliseconds since the epoch, kept as a decimal string.
	timestamp = Long.toString(System.currentTimeMillis());
	if ( CommonUtilities.generateInProject(options) ) {
		// When generating into a project, an empty byte stream is passed and the returned value is
		// stored as the map file name.
		mapFileName = EclipseUtilities.writeFileInWorkspace(new ByteArrayInputStream(new byte[0]), info.getAlias() + "_debug.xml", options); 
	}
	else {
		// Outside a project the path is the generation directory plus alias plus "_debug.xml",
		// e.g. alias "P1" gives ".../P1_debug.xml".
		File file = new File(options.getGenDirectory(), info.getAlias() + "_debug.xml");
		mapFileName = file.getAbsolutePath();
	}
	script = new ScriptMapInfo();
	
	//script source
	script.resourceName = ((Declaration) program.getDeclaration()).getResourceName();
	script.targetScriptName = "start";
	if( CommonUtilities.workspaceExists() ) {
		// The declaration's resource name is replaced by its workspace location only when a
		// workspace exists.
		script.resourceName = EclipseUtilities.getResourceLocation(script.resourceName);
	}
	
	// This synthetic entry has fixed names and is added before any program data, so it is always
	// the first variable.
	VariableMapInfo ezeDebugSupport = new VariableMapInfo();
	ezeDebugSupport.name = "EZE Words";
	ezeDebugSupport.targetVariableName = "ezeDebugSupport";
	script.variables.add(ezeDebugSupport);
	
//	variables
	Data[] parameters = ((Function) program).getParameters();
	if (parameters != null && parameters.length > 0) {
		for (int i = 0; i < parameters.length; i++) {
			// A parameter that is neither a data item nor a data structure is skipped and gets no
			// variable entry.
			if (parameters[i].isDataItem()) {
				script.variables.add(new VariableMapInfo(((DataItem) parameters[i]), context));
			} else if (parameters[i].isDataStructure()) {
				script.variables.add(new VariableMapInfo(((DataStructure) parameters[i]), context));
			}
		}
	}
	
	Record[] records = ((Function) program).getRecords();
	if (records != null && records.length > 0) {
		for (int i = 0; i < records.length; i++) {
			script.variables.add(new VariableMapInfo(records[i], context));
		}
	}
	
	Table[] tables = program.getTables();
	if (tables != null && tables.length > 0) {
		for (int i = 0; i < tables.length; i++) {
			script.variables.add(new VariableMapInfo(tables[i], context));
		}
	}
	
	if (program.getWorkingStorage() != null) {
		// Working storage is mapped with the DataStructure constructor, so it gets a target source
		// name and its top-level items as sub-items.
		script.variables.add(new VariableMapInfo((DataStructure)program.getWorkingStorage(), context));
	}
	
	Structure[] structures = ((Function) program).getStructures();
	if (structures != null && structures.length > 0) {
		for (int i = 0; i < structures.length; i++) {
			script.variables.add(new VariableMapInfo(structures[i], context));
		}
	}
	
	DataItem[] items = ((Function) program).getItems();
	if (items != null && items.length > 0) {
		for (int i = 0; i < items.length; i++) {
			script.variables.add(new VariableMapInfo(items[i], context));
		}
	}
}

}
