/*
 * Stand-in for the IDE (Eclipse resources): the natures of a project.
 */
package org.eclipse.core.resources;

public interface IProjectDescription {

	public String[] getNatureIds();

	public void setNatureIds(String[] natures);
}
