/*
 * Writes a program's map file by passing itself to MapFileTemplates, whose templates call back
 * into these methods to print each value to the writer. perform must run first, because it sets
 * the program and writer that every callback reads. While functionList runs the function template,
 * funcInfo holds the current function. As a result, script prints that function's script, or the
 * program's script when no function is current. The output for each script is handed to a new
 * MapFileScriptGenerator.
 */
package com.ibm.etools.egl.generation.java.mapfile;

import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.EclipseUtilities;
import com.ibm.etools.egl.generation.java.JavaGenStringWriter;
import com.ibm.etools.egl.generation.java.mapfile.info.FunctionMapInfo;
import com.ibm.etools.egl.generation.java.mapfile.info.ProgramMapInfo;
import com.ibm.etools.egl.generation.java.mapfile.info.ScriptMapInfo;
import com.ibm.etools.egl.generation.java.mapfile.templates.MapFileTemplates;

import java.util.Iterator;

public class MapFileGenerator implements Action, MapFileTemplates.Interface {
  private ProgramMapInfo program;
  private FunctionMapInfo funcInfo;
  private JavaGenStringWriter out;
  private final static String GENERATORS_PLUGIN = "com.ibm.etools.egl.generators";
  
  public void dtdPath() throws Exception {
    // Stays empty when no workspace exists, so the template still gets a value to print outside
    // the workbench.
    String pluginPath = "";

    if (CommonUtilities.workspaceExists())
      pluginPath = EclipseUtilities.getPluginLocation(GENERATORS_PLUGIN);

    out.print(pluginPath);
  }

  public void functionList() throws Exception {
    Iterator functions = program.functions.iterator();

    while (functions.hasNext()) {
      funcInfo = (FunctionMapInfo) functions.next();
      MapFileTemplates.genFunction(this, out);
    }

    // Clearing funcInfo makes any later script callback fall back to the program's own script.
    funcInfo = null;
  }

  public void functionName() throws Exception {
    out.print(funcInfo.name);
  }

  public void functions() throws Exception {
    // An empty function list suppresses the whole functions section, not just its entries.
    if (!program.functions.isEmpty()) {
      MapFileTemplates.genFunctions(this, out);
    }
  }

  public void perform(Object target, Object context) throws Exception {
    program = (ProgramMapInfo) target;
    out = (JavaGenStringWriter) context;
    MapFileTemplates.genMapFile(this, out);
  }

  public void programName() throws Exception {
    out.print(program.name);
  }

  public void programTargetName() throws Exception {
    out.print(program.targetName);
  }

  public void script() throws Exception {
    // A null script, for either the function or the program, writes nothing for this section.
    ScriptMapInfo script = null;
    if (funcInfo != null) {
      script = funcInfo.script;
    } else {
      script = program.script;
    }

    if (script != null) {
      MapFileScriptGenerator scriptGen = new MapFileScriptGenerator();
      scriptGen.perform(script, out);
    }
  }

  public void timestamp() throws Exception {
    out.print(program.timestamp);
  }
}
