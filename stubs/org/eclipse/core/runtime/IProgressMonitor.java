/*
 * Stand-in for the IDE (Eclipse platform runtime): progress of a long operation. Nothing reads it.
 */
package org.eclipse.core.runtime;

public interface IProgressMonitor {
}
