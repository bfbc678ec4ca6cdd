/*
 * Stand-in for the IDE (Eclipse resources): a workspace held in a folder of this machine.
 */
package org.eclipse.core.internal.resources;

import java.io.File;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;

public class Workspace implements IWorkspace {

	private final WorkspaceRoot root;

	public Workspace(File location) {
		root = new WorkspaceRoot(location.getAbsoluteFile());
	}

	public IWorkspaceRoot getRoot() {
		return root;
	}
}
