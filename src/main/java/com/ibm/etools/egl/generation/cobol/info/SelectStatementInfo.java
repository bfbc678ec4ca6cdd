package com.ibm.etools.egl.generation.cobol.info;

/**
 * The flag is false until setSelectAssignmentStatement is called.
 */
public class SelectStatementInfo extends ComplexInfo {
	private boolean selectAssignmentStatement;

	/**
	 * @return the selectAssignmentStatement
	 */
	public boolean isSelectAssignmentStatement() {
		return selectAssignmentStatement;
	}

	/**
	 * @param b the selectAssignmentStatement to set
	 */
	public void setSelectAssignmentStatement(boolean b) {
		selectAssignmentStatement = b;
	}
	
}
