/*
 * Maps a select statement without a default case, so it counts exactly as many nested blocks as
 * parsed cases.
 */
package com.ibm.etools.egl.generation.java.mapfile.info;

import com.ibm.etools.egl.parsers.eglparser.statements.SelectStatement;

public class SelectNoDefaultStatementMapInfo extends SelectStatementMapInfo {
	
SelectNoDefaultStatementMapInfo(SelectStatement stmt) {
	super(stmt, false, stmt.getCases().size());
}

public String toString() {
	return "select-no-default stmt EGL line:" + sourceStmtStartLine
		+ " Java line:" + targetStartLine;
}
}
