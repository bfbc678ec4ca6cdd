/*
 * Stand-in for the IDE (Eclipse resources): a file of the workspace.
 */
package org.eclipse.core.resources;

import java.io.InputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IFile extends IResource {

	public void create(InputStream source, boolean force, IProgressMonitor monitor) throws CoreException;

	public void setContents(InputStream source, boolean force, boolean keepHistory, IProgressMonitor monitor) throws CoreException;
}
