/*
 * Stand-in for the IDE (Eclipse resources): the workspace folder; each folder in it is a project.
 */
package org.eclipse.core.internal.resources;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class WorkspaceRoot implements IWorkspaceRoot {

	private final File location;

	public WorkspaceRoot(File location) {
		this.location = location;
	}

	public IProject getProject(String name) {
		return new Project(this, name);
	}

	public IProject[] getProjects() {
		List list = new ArrayList();
		File[] dirs = location.listFiles();
		if (dirs != null) {
			for (int i = 0; i < dirs.length; i++) {
				if (dirs[i].isDirectory() && !dirs[i].getName().startsWith(".")) {
					list.add(new Project(this, dirs[i].getName()));
				}
			}
		}
		return (IProject[]) list.toArray(new IProject[list.size()]);
	}

	public IPath getLocation() {
		return new Path(location.getPath());
	}

	/**
	 * The file of a workspace path such as /Project/src/a.
	 */
	File fileOf(IPath fullPath) {
		return new File(location, fullPath.toString());
	}
}
