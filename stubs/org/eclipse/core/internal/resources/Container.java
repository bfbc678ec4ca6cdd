/*
 * Stand-in for the IDE (Eclipse resources): a project or folder.
 */
package org.eclipse.core.internal.resources;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;

public abstract class Container extends Resource implements IContainer {

	protected Container(WorkspaceRoot root, IPath fullPath) {
		super(root, fullPath);
	}

	public IFile getFile(String name) {
		return new WorkspaceFile(root, fullPath.append(name));
	}

	public IFolder getFolder(String name) {
		return new Folder(root, fullPath.append(name));
	}
}
