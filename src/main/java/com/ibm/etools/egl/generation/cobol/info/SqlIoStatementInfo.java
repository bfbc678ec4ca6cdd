package com.ibm.etools.egl.generation.cobol.info;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.generation.cobol.common.sql.SqlClause;
import com.ibm.etools.egl.generation.cobol.common.sql.SqlCursor;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * SQL details for one I/O statement. The cursor and replace statement stay null until set.
 */
public class SqlIoStatementInfo extends IoStatementInfo {

	private SqlCursor cursor;

	private boolean dynamicSQL;

	private LinkedList sqlClauses;
	
	private LinkedList tables;
	
	private LinkedList hostVariables;
	
	private boolean hostVariableTableName;

	private IoStatement replaceStatement;


	/**
	 *  Creates a new <code>SqlIoStatementInfo</code> object.
	 */
	public SqlIoStatementInfo() {
		// The three lists are built here and have no setters, so their getters never return null
		// and callers fill them in place.
		sqlClauses = new LinkedList();
		tables = new LinkedList();
		hostVariables = new LinkedList();
	}
	
	/**
	 * @param type	The clause type
	 * @return Returns the <code>SqlClause</code> in <code>sqlClauses</code> that corresponds to <code>type</code>.
	 */
	public SqlClause getClause(int type) {
		SqlClause aClause = null;
		boolean found = false;
	
		ListIterator iterator = sqlClauses.listIterator();
		// Stops at the first match, so with duplicate types the earlier clause wins.
		while (iterator.hasNext() && !found) {
			// Every element must be a SqlClause, or the cast throws ClassCastException.
			aClause = ((SqlClause) iterator.next());
			if (aClause.getClauseType() == type) {
				found = true;
			}
		}
	
		// After a miss, aClause still holds the last element scanned, so the flag rather than
		// aClause decides the result.
		if (found) {
			return aClause;
		}
		else {
			return null;
		}
	}

	/**
	 * @return Returns the cursor.
	 */
	public SqlCursor getCursor() {
		return cursor;
	}

	/**
	 * @return Returns the list of host variables.
	 */
	public LinkedList getHostVariableList() {
		// Returns the held list itself, so callers add host variables directly to it.
		return hostVariables;
	}

	/**
	 * @return Returns the replaceStatement.
	 */
	public IoStatement getReplaceStatement() {
		return replaceStatement;
	}
	
	/**
	 * @return Returns the sqlClauses.
	 */
	public LinkedList getSqlClauseList() {
		return sqlClauses;
	}

	/**
	 * @return Returns the list of tables.
	 */
	public LinkedList getTableList() {
		return tables;
	}

	/**
	 * @return Returns the dynamicSQL.
	 */
	public boolean hasDynamicSQL() {
		return dynamicSQL;
	}
	
	/**
	 * @return Returns the hostVariableTableName.
	 */
	public boolean hasHostVariableTableName() {
		return hostVariableTableName;
	}


	/**
	 * @param newCursor The cursor to set.
	 */
	public void setCursor(SqlCursor newCursor) {
		cursor = newCursor;
	}

	/**
	 * @param newDynamicSQL The dynamicSQL to set.
	 */
	public void setDynamicSQL(boolean newDynamicSQL) {
		dynamicSQL = newDynamicSQL;
	}
	
	/**
	 * @param newHostVariableTableName The hostVariableTableName to set.
	 */
	public void setHostVariableTableName(boolean newHostVariableTableName) {
		hostVariableTableName = newHostVariableTableName;
	}

	/**
	 * @param newReplaceStatement The replaceStatement to set.
	 */
	public void setReplaceStatement(IoStatement newReplaceStatement) {
		replaceStatement = newReplaceStatement;
	}
	

}
