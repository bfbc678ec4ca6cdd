/*
 * Writes one statement's mapping entry. The entry relates the statement's source start and end
 * positions to its target lines, and adds its branch targets and an optional step-into script.
 * perform stores the statement and writer and runs the statement template, which calls back here.
 * While branches walks type1Branches, branchInfo holds the current target, so sourceBranchStmtLine
 * and sourceBranchStmtColumn print that target's source start. branchInfo is null outside that
 * walk.
 */
package com.ibm.etools.egl.generation.java.mapfile;

import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.JavaGenStringWriter;
import com.ibm.etools.egl.generation.java.mapfile.info.StatementMapInfo;
import com.ibm.etools.egl.generation.java.mapfile.templates.MapFileStatementTemplates;

import java.util.Iterator;

public class MapFileStatementGenerator implements Action, MapFileStatementTemplates.Interface {
  private StatementMapInfo stmt;
  private StatementMapInfo branchInfo;
  private JavaGenStringWriter out;
  
  public void branches() throws Exception {

    // Type 1 branches are printed first, one template per target statement. Then the flagged type
    // 2 and type 3 branches follow, each at most once.
    if (!stmt.type1Branches.isEmpty()) {
      Iterator branches = stmt.type1Branches.iterator();

      while (branches.hasNext()) {
        branchInfo = (StatementMapInfo) branches.next();
        MapFileStatementTemplates.genType1Branch(this, out);
      }

      // Resetting branchInfo keeps the branch callbacks from reading a stale target later.
      branchInfo = null;
    }

    if (stmt.hasType2Branch) {
      MapFileStatementTemplates.genType2Branch(this, out);
    }

    if (stmt.hasType3Branch) {
      MapFileStatementTemplates.genType3Branch(this, out);
    }

  }

  public void numberStepIntoTargetLines() throws Exception {
    out.print(Integer.toString(stmt.stepInto.numberTargetLines));
  }

  public void numberTargetLines() throws Exception {
    out.print(Integer.toString(stmt.numberTargetLines));
  }

  public void perform(Object target, Object context) throws Exception {
    stmt = (StatementMapInfo) target;
    out = (JavaGenStringWriter) context;
    MapFileStatementTemplates.genStatement(this, out);
  }

  public void sourceBranchStmtColumn() throws Exception {
    out.print(Integer.toString(branchInfo.sourceStmtStartColumn));
  }

  public void sourceBranchStmtLine() throws Exception {
    out.print(Integer.toString(branchInfo.sourceStmtStartLine));
  }

  public void sourceStmtEndColumn() throws Exception {
    out.print(Integer.toString(stmt.sourceStmtEndColumn));
  }

  public void sourceStmtEndLine() throws Exception {
    out.print(Integer.toString(stmt.sourceStmtEndLine));
  }

  public void sourceStmtStartColumn() throws Exception {
    out.print(Integer.toString(stmt.sourceStmtStartColumn));
  }

  public void sourceStmtStartLine() throws Exception {
    out.print(Integer.toString(stmt.sourceStmtStartLine));
  }

  public void stepIntoScript() throws Exception {
    // The step-into callbacks all dereference stmt.stepInto, so the step-into template runs only
    // when it is non-null.
    if (stmt.stepInto != null) {
      MapFileStatementTemplates.genStepIntoScript(this, out);
    }
  }

  public void stepIntoSourceName() throws Exception {
    out.print(stmt.stepInto.sourceName);
  }

  public void stepIntoType() throws Exception {
    out.print(Integer.toString(stmt.stepInto.type));
  }

  public void targetStartLine() throws Exception {
    out.print(Integer.toString(stmt.targetStartLine));
  }

  public void targetStepIntoStartLine() throws Exception {
    out.print(Integer.toString(stmt.stepInto.targetStartLine));
  }
}
