/*
 * Builds the map data for one function: its name, plus a script that holds its source resource,
 * its target script name and its variables. The target name prefixes the alias from the context's
 * info with "$func", so an alias "3" gives "$func3". Variables are added in a fixed order:
 * parameters first, then records, structures and items. Parameters that are neither data items nor
 * data structures are skipped.
 */
package com.ibm.etools.egl.generation.java.mapfile.info;

import com.ibm.etools.egl.compiler.ast.Declaration;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.generation.java.CommonUtilities;
import com.ibm.etools.egl.generation.java.Context;
import com.ibm.etools.egl.generation.java.EclipseUtilities;
import com.ibm.etools.egl.generation.java.UnresolvedInfoException;

public class FunctionMapInfo {
  public String name;
  public ScriptMapInfo script;

  /**
   * Leaves name and script null; MapFileGenerator.script then writes no script for this function.
   */
  public FunctionMapInfo() {
  }

  public FunctionMapInfo(Function function, Context context) throws UnresolvedInfoException {
    name = ((Part) function).getName();

    script = new ScriptMapInfo();
    script.resourceName = ((Declaration) ((Part) function).getDeclaration()).getResourceName();
    script.targetScriptName = "$func" + context.getInfo(function).getAlias();

    // Inside a workspace the declaration's resource name is replaced by its resolved location.
    if (CommonUtilities.workspaceExists()) {
      script.resourceName = EclipseUtilities.getResourceLocation(script.resourceName);
    }

    Data[] parameters = function.getParameters();
    if (parameters != null && parameters.length > 0) {
      for (int i = 0; i < parameters.length; i++) {
        if (((Part) parameters[i]).isDataItem()) {
          script.variables.add(new VariableMapInfo((DataItem) parameters[i], context));
        } else if (((Part) parameters[i]).isDataStructure()) {
          script.variables.add(new VariableMapInfo((DataStructure) parameters[i], context));
        }
      }
    }

    Record[] records = function.getRecords();
    if (records != null && records.length > 0) {
      for (int i = 0; i < records.length; i++) {
        script.variables.add(new VariableMapInfo(records[i], context));
      }
    }

    Structure[] structures = function.getStructures();
    if (structures != null && structures.length > 0) {
      for (int i = 0; i < structures.length; i++) {
        script.variables.add(new VariableMapInfo(structures[i], context));
      }
    }

    DataItem[] items = function.getItems();
    if (items != null && items.length > 0) {
      for (int i = 0; i < items.length; i++) {
        script.variables.add(new VariableMapInfo(items[i], context));
      }
    }
  }
}
