/*
 * Stand-in for the IDE (Eclipse platform runtime): the checked exception of workspace operations.
 */
package org.eclipse.core.runtime;

public class CoreException extends Exception {

	public CoreException(String message) {
		super(message);
	}

	public CoreException(String message, Throwable cause) {
		super(message, cause);
	}
}
