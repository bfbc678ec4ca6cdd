/*
 * Stand-in for the IDE (Eclipse platform runtime): a progress monitor that shows nothing.
 */
package org.eclipse.core.runtime;

public class NullProgressMonitor implements IProgressMonitor {
}
