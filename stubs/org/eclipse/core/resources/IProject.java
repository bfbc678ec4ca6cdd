/*
 * Stand-in for the IDE (Eclipse resources): a project of the workspace, a folder of the workspace
 * folder whose .project file lists its natures.
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IProject extends IContainer {

	public void create(IProgressMonitor monitor) throws CoreException;

	public void open(IProgressMonitor monitor) throws CoreException;

	public boolean isOpen();

	public IFile getFile(IPath path);

	public IProjectDescription getDescription() throws CoreException;

	public void setDescription(IProjectDescription description, IProgressMonitor monitor) throws CoreException;

	public boolean hasNature(String natureId) throws CoreException;

	public IProjectNature getNature(String natureId) throws CoreException;
}
