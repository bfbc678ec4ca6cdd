/*
 * Stand-in for the IDE (J2EE tools): the runtime of a J2EE module project. The EAR projects that
 * reference a module are those whose META-INF/application.xml names the module's archive.
 */
package com.ibm.etools.j2ee.j2eeproject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.java.plugin.AbstractJavaMOFNatureRuntime;

public abstract class J2EENature extends AbstractJavaMOFNatureRuntime {

	protected J2EENature(IProject project) {
		super(project);
	}

	public EARNatureRuntime[] getReferencingEARProjects() {
		List list = new ArrayList();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			try {
				if (!projects[i].hasNature(EARNatureRuntime.EAR_NATURE_ID)) {
					continue;
				}
				File appXml = new File(projects[i].getLocation().toFile(), "META-INF/application.xml");
				if (appXml.isFile()) {
					String text = new String(Files.readAllBytes(appXml.toPath()), "UTF-8");
					String name = project.getName();
					if (text.indexOf(">" + name + ".jar<") != -1 || text.indexOf(">" + name + ".war<") != -1) {
						list.add(new EARNatureRuntime(projects[i]));
					}
				}
			} catch (Exception e) {
			}
		}
		return (EARNatureRuntime[]) list.toArray(new EARNatureRuntime[list.size()]);
	}
}
