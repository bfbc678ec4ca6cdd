/*
 * Stand-in for the IDE (Eclipse resources): gives the workspace. The workspace is the folder named
 * by the system property osgi.instance.area, each of its folders a project. Without that property
 * no workspace runs and getWorkspace answers null.
 */
package org.eclipse.core.resources;

import java.io.File;

import org.eclipse.core.internal.resources.Workspace;

public class ResourcesPlugin {

	public static IWorkspace getWorkspace() {
		String location = System.getProperty("osgi.instance.area");
		if (location == null) {
			return null;
		}
		return new Workspace(new File(location));
	}
}
