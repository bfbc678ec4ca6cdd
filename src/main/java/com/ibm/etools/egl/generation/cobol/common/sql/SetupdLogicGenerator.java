package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.ast.statements.SetupdStatement;
import com.ibm.etools.egl.generation.cobol.CobolConstants;

/**
 * 
 * Generates the logic necessary to support a SETUPD statement for SQL tables.
 * 
 */
public class SetupdLogicGenerator extends SetLogicGenerator implements CobolConstants {

	/**
	 * inserts either 'SETU' or 'SUWH' into the generated code, depending if this setupd statement has a WITH HOLD
	 * clause.
	 */
	public void cursorType() throws Exception {
		// The cast requires statement to be a SetupdStatement. "SUWH" is written with WITH HOLD,
		// otherwise "SETU".
		String type = ((SetupdStatement)statement).hasCursorWithHold() ? "SUWH" : "SETU";
		writer.print(type);
	}

	/**
	 * sets the 'prefix' string for this SETUPD statement.
	 */
	public void setStatusPrefix() {
		// Printed by setPrefix during template generation.
		statusPrefix = "EZESETU";
	}
}
