/*
 * Stand-in for the IDE (Eclipse resources): the workspace.
 */
package org.eclipse.core.resources;

public interface IWorkspace {

	public IWorkspaceRoot getRoot();
}
