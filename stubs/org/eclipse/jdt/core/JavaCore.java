/*
 * Stand-in for the IDE (Java development tools): makes Java projects and build path entries, and
 * keeps the classpath variables of this run.
 */
package org.eclipse.jdt.core;

import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.internal.core.ClasspathEntry;
import org.eclipse.jdt.internal.core.JavaProject;

public class JavaCore {

	private static final HashMap variables = new HashMap();

	public static IJavaProject create(IProject project) {
		return new JavaProject(project);
	}

	public static synchronized IPath getClasspathVariable(String name) {
		return (IPath) variables.get(name);
	}

	public static synchronized void setClasspathVariable(String name, IPath path, IProgressMonitor monitor) throws JavaModelException {
		variables.put(name, path);
	}

	public static IClasspathEntry newSourceEntry(IPath path) {
		return new ClasspathEntry(IClasspathEntry.CPE_SOURCE, path);
	}

	public static IClasspathEntry newVariableEntry(IPath variablePath, IPath sourceAttachmentPath, IPath sourceAttachmentRootPath) {
		// Source attachment paths are dropped; Eclipse keeps them on the entry.
		return new ClasspathEntry(IClasspathEntry.CPE_VARIABLE, variablePath);
	}

	public static IClasspathEntry newVariableEntry(IPath variablePath, IPath sourceAttachmentPath, IPath sourceAttachmentRootPath, boolean isExported) {
		// isExported is dropped too; Eclipse keeps it.
		return new ClasspathEntry(IClasspathEntry.CPE_VARIABLE, variablePath);
	}
}
