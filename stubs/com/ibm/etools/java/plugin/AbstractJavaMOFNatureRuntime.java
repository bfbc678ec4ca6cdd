/*
 * Stand-in for the IDE (J2EE tools): the runtime of a nature that keeps a model of its project.
 */
package com.ibm.etools.java.plugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

public abstract class AbstractJavaMOFNatureRuntime implements IProjectNature {

	protected final IProject project;

	protected AbstractJavaMOFNatureRuntime(IProject project) {
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	/**
	 * The folder of the project's module files, relative to the project.
	 */
	protected java.io.File moduleFile(String relativePath) {
		return new java.io.File(project.getLocation().toFile(), relativePath);
	}
}
