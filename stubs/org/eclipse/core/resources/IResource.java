/*
 * Stand-in for the IDE (Eclipse resources): a file, folder or project of the workspace.
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

public interface IResource {

	public static final int FILE = 1;
	public static final int FOLDER = 2;
	public static final int PROJECT = 4;

	public int getType();

	public boolean exists();

	public String getName();

	public IPath getFullPath();

	public IPath getProjectRelativePath();

	public IPath getLocation();
}
