package com.ibm.etools.egl.generation.cobol;

/**
 * Thrown by Context when no Info is stored for a key, or when a key is given an Info twice.
 */
public class UnresolvedInfoException extends Exception {

	public UnresolvedInfoException(String message) {
		super(message);
	}
}
