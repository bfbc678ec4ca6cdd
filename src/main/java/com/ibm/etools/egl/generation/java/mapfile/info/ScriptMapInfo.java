/*
 * Holds the debug map for one script: its source resource, target name, variables and statements.
 * processStatements turns the nested statement list into a flat one and takes the line range from
 * the flat list's first and last entries.
 */
package com.ibm.etools.egl.generation.java.mapfile.info;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class ScriptMapInfo {
	public String resourceName;
	public int startingLineNumber;
	public int endingLineNumber;
	public String targetScriptName;
	public List variables = new ArrayList();
	public List statements = new ArrayList();
	
public ScriptMapInfo() {}

/**
 * Every statement gets the same iterator, so a compound statement can consume the nested block
 * lists that follow it. On an empty result both line numbers keep their earlier values.
 */
public void processStatements() {
	ArrayList flatList = new ArrayList();
	
	// Convert statements to flat array
	ListIterator stmts = statements.listIterator();
	while (stmts.hasNext()) {
		StatementMapInfo info = (StatementMapInfo) stmts.next();
		info.processMapInfo(stmts, flatList, null, true);
	}
	
	// Convert grouping statements into individual statements
	statements = flatList;
	
	if (statements.size() > 0) {
		startingLineNumber = ((StatementMapInfo) statements.get(0)).sourceStmtStartLine;
		endingLineNumber = ((StatementMapInfo) statements.get(statements.size() - 1)).sourceStmtEndLine;
	}
}

}
