/*
 * Stand-in for the IDE (Eclipse resources): a folder of the workspace.
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IFolder extends IContainer {

	public void create(boolean force, boolean local, IProgressMonitor monitor) throws CoreException;
}
