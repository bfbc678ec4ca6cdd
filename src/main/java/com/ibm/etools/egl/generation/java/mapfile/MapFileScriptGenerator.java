/*
 * Writes one script's section of the map file. perform stores the script and writer and then runs
 * the script template, which calls back here. Line numbers are printed as decimal text. The
 * statements and variables sections each choose between an empty-form template and a list
 * template. The list callbacks pass each statement or variable to a single generator reused across
 * the loop, which overwrites its stored state on each perform.
 */
package com.ibm.etools.egl.generation.java.mapfile;

import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.JavaGenStringWriter;
import com.ibm.etools.egl.generation.java.mapfile.info.ScriptMapInfo;
import com.ibm.etools.egl.generation.java.mapfile.info.StatementMapInfo;
import com.ibm.etools.egl.generation.java.mapfile.info.VariableMapInfo;
import com.ibm.etools.egl.generation.java.mapfile.templates.MapFileScriptTemplates;

import java.util.Iterator;

public class MapFileScriptGenerator implements Action, MapFileScriptTemplates.Interface {
  private ScriptMapInfo script;
  private JavaGenStringWriter out;
  
  public void endingLineNumber() throws Exception {
    out.print(Integer.toString(script.endingLineNumber));
  }

  public void perform(Object target, Object context) throws Exception {
    script = (ScriptMapInfo) target;
    out = (JavaGenStringWriter) context;
    MapFileScriptTemplates.genScript(this, out);
  }

  public void resourceName() throws Exception {
    out.print(script.resourceName);
  }

  public void startingLineNumber() throws Exception {
    out.print(Integer.toString(script.startingLineNumber));
  }

  public void statementList() throws Exception {
    // One generator serves every statement because its perform replaces the stored statement and
    // writer each time.
    MapFileStatementGenerator stmtGen = new MapFileStatementGenerator();

    Iterator statements = script.statements.iterator();

    while (statements.hasNext()) {
      StatementMapInfo stmt = (StatementMapInfo) statements.next();
      stmtGen.perform(stmt, out);
    }

  }

  public void statements() throws Exception {

    // An empty statement list gets its own template instead of an empty list section.
    if (script.statements.isEmpty()) {
      MapFileScriptTemplates.genNoStatements(this, out);
    } else {
      MapFileScriptTemplates.genStatements(this, out);
    }
  }

  public void targetScriptName() throws Exception {
    out.print(script.targetScriptName);
  }

  public void variableList() throws Exception {
    MapFileVariableGenerator varGen = new MapFileVariableGenerator();

    Iterator variables = script.variables.iterator();

    while (variables.hasNext()) {
      VariableMapInfo var = (VariableMapInfo) variables.next();
      varGen.perform(var, out);
    }

  }

  public void variables() throws Exception {
    // An empty variable list is likewise written with its own template rather than an empty list.
    if (script.variables.isEmpty()) {
      MapFileScriptTemplates.genNoVariables(this, out);
    } else {
      MapFileScriptTemplates.genVariables(this, out);
    }
  }
}
