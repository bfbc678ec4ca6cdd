/*
 * Maps a select statement with a default case, so it counts one nested block more than the parsed
 * cases and the default body is consumed too.
 */
package com.ibm.etools.egl.generation.java.mapfile.info;

import com.ibm.etools.egl.parsers.eglparser.statements.SelectStatement;

public class SelectWithDefaultStatementMapInfo extends SelectStatementMapInfo {
	
SelectWithDefaultStatementMapInfo(SelectStatement stmt) {
	super(stmt, true, stmt.getCases().size() + 1);
}

public String toString() {
	return "select-with-default stmt EGL line:" + sourceStmtStartLine
		+ " Java line:" + targetStartLine;
}
}
