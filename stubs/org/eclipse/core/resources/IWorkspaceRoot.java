/*
 * Stand-in for the IDE (Eclipse resources): the root of the workspace, which holds the projects.
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

public interface IWorkspaceRoot {

	public IProject getProject(String name);

	public IProject[] getProjects();

	public IPath getLocation();
}
