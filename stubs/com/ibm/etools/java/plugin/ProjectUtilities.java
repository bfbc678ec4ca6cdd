/*
 * Stand-in for the IDE (J2EE tools): helpers on projects.
 */
package com.ibm.etools.java.plugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public class ProjectUtilities {

	public static IJavaProject getJavaProject(IProject project) {
		return JavaCore.create(project);
	}
}
