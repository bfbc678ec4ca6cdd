/*
 * Stand-in for the compiler front end's parser, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.parsers.eglparser.statements;

public class IoStatement extends Node {

	private Node record;

	public Node getRecord() {
		return record;
	}

	public void setRecord(Node record) {
		this.record = record;
	}

	private Node options;

	public Node getOptions() {
		return options;
	}

	public void setOptions(Node options) {
		this.options = options;
	}

	private Node handler;

	public Node getHandler() {
		return handler;
	}

	public void setHandler(Node handler) {
		this.handler = handler;
	}
}
