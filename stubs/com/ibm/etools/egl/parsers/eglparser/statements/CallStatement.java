/*
 * Stand-in for the compiler front end's parser, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.parsers.eglparser.statements;

import java.util.ArrayList;
import java.util.List;

public class CallStatement extends Node {

	private Node program;

	public Node getProgram() {
		return program;
	}

	public void setProgram(Node program) {
		this.program = program;
	}

	private List argumentList = new ArrayList();

	public List getArgumentList() {
		return argumentList;
	}

	public void setArgumentList(List argumentList) {
		this.argumentList = argumentList;
	}

	private Node handler;

	public Node getHandler() {
		return handler;
	}

	public void setHandler(Node handler) {
		this.handler = handler;
	}
}
