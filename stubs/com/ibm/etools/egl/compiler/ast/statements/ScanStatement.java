/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

public class ScanStatement extends IoStatement {

	public int getStatementType() {
		return 21;
	}
}
