/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.utils;

import java.util.Arrays;

/**
 * A message with its id and inserts.
 */
public class EGLMessage {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	private String[] inserts;

	public String[] getInserts() {
		return inserts;
	}

	public void setInserts(String[] inserts) {
		this.inserts = inserts;
	}

	public static EGLMessage createEGLValidationErrorMessage(String id, Object node, String[] inserts) {
		EGLMessage message = new EGLMessage();
		message.setId(id);
		message.setInserts(inserts);
		return message;
	}

	public String toString() {
		return id + (inserts == null ? "" : " " + Arrays.asList(inserts));
	}
}
