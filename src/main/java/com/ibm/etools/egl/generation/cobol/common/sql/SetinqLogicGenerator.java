package com.ibm.etools.egl.generation.cobol.common.sql;

import com.ibm.etools.egl.compiler.ast.statements.SetinqStatement;
import com.ibm.etools.egl.generation.cobol.CobolConstants;

/**
 * Generates the logic necessary to support a set inquire ('SETINQ') statement for SQL tables.
 * 
 * This generator is a subclass of SetLogicGenerator, where all of the set logic is contained.
 */
public class SetinqLogicGenerator extends SetLogicGenerator implements CobolConstants {

	/**
	 * generates manifest expression for the cursor type depending on if WITH HOLD is being used on this SETINQ
	 * statement or not.
	 */
	public void cursorType() throws Exception {
		// The cast requires statement to be a SetinqStatement. "SIWH" is written when the cursor
		// uses WITH HOLD, otherwise "SETI".
		String type = ((SetinqStatement) statement).hasCursorWithHold() ? "SIWH" : "SETI";
		writer.print(type);
	}

	/**
	 * sets the 'prefix' string for SETINQ
	 */
	public void setStatusPrefix() {
		// Printed by setPrefix. It must be set before the templates run.
		statusPrefix = "EZESETI";
	}

}
