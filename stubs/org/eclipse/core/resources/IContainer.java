/*
 * Stand-in for the IDE (Eclipse resources): a resource that holds files and folders.
 */
package org.eclipse.core.resources;

public interface IContainer extends IResource {

	public IFile getFile(String name);

	public IFolder getFolder(String name);
}
