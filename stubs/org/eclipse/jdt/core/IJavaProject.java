/*
 * Stand-in for the IDE (Java development tools): the Java side of a project, its build path.
 */
package org.eclipse.jdt.core;

import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IJavaProject extends IProjectNature {

	public IClasspathEntry[] getRawClasspath() throws JavaModelException;

	public void setRawClasspath(IClasspathEntry[] entries, IProgressMonitor monitor) throws JavaModelException;

	public void setOutputLocation(IPath path, IProgressMonitor monitor) throws JavaModelException;
}
