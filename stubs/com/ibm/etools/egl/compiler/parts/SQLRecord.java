/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.parts;

import com.ibm.etools.egl.compiler.ast.SQLTableDeclaration;
import com.ibm.etools.egl.compiler.lookup.DummySQLRecordBinding;

public class SQLRecord extends Record {

	private SQLTableDeclaration[] SQLTables = new SQLTableDeclaration[0];

	public SQLTableDeclaration[] getSQLTables() {
		return SQLTables;
	}

	public void setSQLTables(SQLTableDeclaration[] SQLTables) {
		this.SQLTables = SQLTables;
	}

	public boolean isDummy() {
		return this instanceof DummySQLRecordBinding;
	}
}
