/*
 * Stand-in for the IDE (Eclipse resources): a folder of a project.
 */
package org.eclipse.core.internal.resources;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class Folder extends Container implements IFolder {

	public Folder(WorkspaceRoot root, IPath fullPath) {
		super(root, fullPath);
	}

	public int getType() {
		return FOLDER;
	}

	public boolean exists() {
		return file().isDirectory();
	}

	/**
	 * The parent folder must exist.
	 */
	public void create(boolean force, boolean local, IProgressMonitor monitor) throws CoreException {
		// Ignores force: an existing directory always fails, while Eclipse with force true accepts
		// a folder that is already on disk.
		if (exists()) {
			throw new CoreException("Resource " + fullPath + " already exists.");
		}
		if (!file().getParentFile().isDirectory()) {
			throw new CoreException("Resource " + fullPath + " has no parent folder.");
		}
		if (!file().mkdir()) {
			throw new CoreException("Folder " + fullPath + " cannot be created.");
		}
	}
}
