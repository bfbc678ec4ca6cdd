/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.utils;

public class GeneratorException extends Exception {

	private EGLMessage eglMessage;

	public GeneratorException(EGLMessage eglMessage) {
		super(String.valueOf(eglMessage));
		this.eglMessage = eglMessage;
	}

	public EGLMessage getEGLMessage() {
		return eglMessage;
	}
}
