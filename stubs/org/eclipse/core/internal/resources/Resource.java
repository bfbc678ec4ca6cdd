/*
 * Stand-in for the IDE (Eclipse resources): a workspace resource, kept as a file or folder on disk.
 */
package org.eclipse.core.internal.resources;

import java.io.File;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public abstract class Resource implements IResource {

	protected final WorkspaceRoot root;
	protected final IPath fullPath;

	protected Resource(WorkspaceRoot root, IPath fullPath) {
		this.root = root;
		this.fullPath = fullPath;
	}

	public File file() {
		return root.fileOf(fullPath);
	}

	public String getName() {
		return fullPath.lastSegment();
	}

	public IPath getFullPath() {
		return fullPath;
	}

	public IPath getProjectRelativePath() {
		return fullPath.removeFirstSegments(1);
	}

	public IPath getLocation() {
		return new Path(file().getAbsolutePath());
	}

	public boolean equals(Object o) {
		// Compares path only; Eclipse also compares type, so here a file and a folder at one path
		// are equal.
		return o instanceof Resource && ((Resource) o).fullPath.equals(fullPath);
	}

	public int hashCode() {
		return fullPath.hashCode();
	}
}
