package com.ibm.etools.egl.generation.cobol.info;

import java.util.LinkedList;

public class StatementInfo extends Info {

	/**
	 * Stays 0 until setStatementNumber is called.
	 */
	private int statementNumber = 0;
	
	private LinkedList usedTables;
	
	public StatementInfo() {
		// Starts empty, and getUsedTables returns this same list, so callers add tables in place.
		usedTables = new LinkedList();
	}


	/**
	 * @return Returns the statementNumber.
	 */
	public int getStatementNumber() {
		return statementNumber;
	}


	/**
	 * @return the usedTables
	 */
	public LinkedList getUsedTables() {
		return usedTables;
	}


	/**
	 * @param newStatementNumber The statementNumber to set.
	 */
	public void setStatementNumber(int newStatementNumber) {
		statementNumber = newStatementNumber;
	}


	/**
	 * @param newUsedTables The usedTables to set.
	 */
	public void setUsedTables(LinkedList newUsedTables) {
		usedTables = newUsedTables;
	}
	

}
