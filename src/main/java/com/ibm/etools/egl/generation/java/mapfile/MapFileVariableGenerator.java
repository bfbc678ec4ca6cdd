/*
 * Writes one variable's map entry. perform picks the item template when targetSourceName is null
 * and the structure template otherwise, and the template calls back to print names, repetition
 * count and editability. Optional parts are gated: the index variable appears only when it has a
 * name, and the repetition count only when it is not -1.
 */
package com.ibm.etools.egl.generation.java.mapfile;

import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.JavaGenStringWriter;
import com.ibm.etools.egl.generation.java.mapfile.info.VariableMapInfo;
import com.ibm.etools.egl.generation.java.mapfile.templates.MapFileVariableTemplates;

import java.util.Iterator;

public class MapFileVariableGenerator implements Action, MapFileVariableTemplates.Interface {
  private VariableMapInfo var;
  private JavaGenStringWriter out;
  
  public void eglName() throws Exception {
    out.print(var.name);
  }

  public void indexVariable() throws Exception {

    if (var.indexVariableName != null) {
      MapFileVariableTemplates.genIndexVariable(this, out);
    }

  }

  public void indexVariableName() throws Exception {
    out.print(var.indexVariableName);
  }

  public void javaName() throws Exception {
    out.print(var.targetVariableName);
  }

  public void numberRepetitions() throws Exception {

    // A value of -1 marks a variable without repetitions, so the count section is left out; occurs
    // prints the raw number when it is present.
    if (var.numberRepetitions != -1) {
      MapFileVariableTemplates.genNumberRepetitions(this, out);
    }

  }

  public void editableItem() throws Exception {

    if (var.editableItem) {
      out.print("YES");
    } else {
      out.print("NO");
    }
  }

  public void occurs() throws Exception {
    out.print(Integer.toString(var.numberRepetitions));
  }

  public void perform(Object target, Object context) throws Exception {
    var = (VariableMapInfo) target;
    out = (JavaGenStringWriter) context;

    if (var.targetSourceName == null) {
      MapFileVariableTemplates.genItemVariable(this, out);
    } else {
      MapFileVariableTemplates.genStructureVariable(this, out);
    }

  }

  public void subItems() throws Exception {
    // Each sub-item is printed with the item template by temporarily replacing var, so every
    // callback reads the sub-item. var is then restored so later structure callbacks see the
    // parent again.
    VariableMapInfo oldVar;
    
    if (!var.subItems.isEmpty()) {
      oldVar = var;

      Iterator subItems = var.subItems.iterator();

      while (subItems.hasNext()) {
        var = (VariableMapInfo) subItems.next();
        MapFileVariableTemplates.genItemVariable(this, out);
      }

      var = oldVar;
    }

  }

  public void targetSourceName() throws Exception {
      out.print(var.targetSourceName);
  }
}
