/*
 * Stand-in for the IDE (Java development tools): a failure of the Java model.
 */
package org.eclipse.jdt.core;

import org.eclipse.core.runtime.CoreException;

public class JavaModelException extends CoreException {

	public JavaModelException(String message, Throwable cause) {
		super(message, cause);
	}
}
