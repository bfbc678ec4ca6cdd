/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.ast.statements;

import java.util.ArrayList;
import java.util.List;

/**
 * A case statement; the front end gives it also as equivalent if statements on a temporary item.
 */
public class SelectStatement extends Statement {

	private AssignmentSource actualSelectValue;

	public AssignmentSource getActualSelectValue() {
		return actualSelectValue;
	}

	public void setActualSelectValue(AssignmentSource actualSelectValue) {
		this.actualSelectValue = actualSelectValue;
	}

	private List cases = new ArrayList();

	public List getCases() {
		return cases;
	}

	public void setCases(List cases) {
		this.cases = cases;
	}

	private SelectCase defaultCase;

	public SelectCase getDefaultCase() {
		return defaultCase;
	}

	public void setDefaultCase(SelectCase defaultCase) {
		this.defaultCase = defaultCase;
	}

	private List equivalentStatements = new ArrayList();

	public List getEquivalentStatements() {
		return equivalentStatements;
	}

	public void setEquivalentStatements(List equivalentStatements) {
		this.equivalentStatements = equivalentStatements;
	}

	private DataRef tempItem;

	public DataRef getTempItem() {
		return tempItem;
	}

	public void setTempItem(DataRef tempItem) {
		this.tempItem = tempItem;
	}

	public int getStatementType() {
		return 26;
	}
}
