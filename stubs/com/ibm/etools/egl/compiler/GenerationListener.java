/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler;

/**
 * Receives the generators' status texts.
 */
public interface GenerationListener {

	public void status(String message);
}
