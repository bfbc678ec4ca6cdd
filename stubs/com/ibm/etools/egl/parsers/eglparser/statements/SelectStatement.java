/*
 * Stand-in for the compiler front end's parser, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.parsers.eglparser.statements;

import java.util.ArrayList;
import java.util.List;

public class SelectStatement extends Node {

	private Node selectValue;

	public Node getSelectValue() {
		return selectValue;
	}

	public void setSelectValue(Node selectValue) {
		this.selectValue = selectValue;
	}

	private List cases = new ArrayList();

	public List getCases() {
		return cases;
	}

	public void setCases(List cases) {
		this.cases = cases;
	}

	private Node defaultCase;

	public Node getDefaultCase() {
		return defaultCase;
	}

	public void setDefaultCase(Node defaultCase) {
		this.defaultCase = defaultCase;
	}
}
