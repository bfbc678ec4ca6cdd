/*
 * Stand-in for the IDE (Eclipse resources): the behaviour a nature gives a project.
 */
package org.eclipse.core.resources;

public interface IProjectNature {

	public IProject getProject();
}
