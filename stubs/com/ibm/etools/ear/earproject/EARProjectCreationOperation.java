/*
 * Stand-in for the IDE (J2EE tools): creates an EAR project, and with it an EJB project that the
 * EAR's META-INF/application.xml names as a module. The projects are made in the workspace folder.
 */
package com.ibm.etools.ear.earproject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

import com.ibm.etools.ejb.ejbproject.EJBProjectInfo;
import com.ibm.etools.ejb.ejbproject.IEJBNatureConstants;
import com.ibm.etools.j2ee.operations.HeadlessJ2EEOperation;

public class EARProjectCreationOperation extends HeadlessJ2EEOperation {

	private final EARProjectInfo earInfo;
	private boolean createEJBProject;
	private EJBProjectInfo ejbInfo;

	public EARProjectCreationOperation(EARProjectInfo earInfo) {
		this.earInfo = earInfo;
	}

	public void setCreateEJBProjectFlag(boolean flag) {
		createEJBProject = flag;
	}

	public void setEjbProjectInfo(EJBProjectInfo info) {
		ejbInfo = info;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		try {
			IProject ear = createProject(earInfo.getProjectName(), new String[] { EARNatureRuntime.EAR_NATURE_ID });
			StringBuffer modules = new StringBuffer();
			if (createEJBProject && ejbInfo != null) {
				IProject ejb = createProject(ejbInfo.getProjectName(),
					new String[] { IEJBNatureConstants.EJB_NATURE_IDS[0], "org.eclipse.jdt.core.javanature" });
				JavaCore.create(ejb).setRawClasspath(
					new IClasspathEntry[] { JavaCore.newSourceEntry(ejb.getFullPath().append("ejbModule")) }, null);
				File ejbJarXml = new File(ejb.getLocation().toFile(), "ejbModule/META-INF/ejb-jar.xml");
				ejbJarXml.getParentFile().mkdirs();
				write(ejbJarXml, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ejb-jar>\n\t<display-name>"
					+ ejb.getName() + "</display-name>\n\t<enterprise-beans>\n\t</enterprise-beans>\n</ejb-jar>\n");
				modules.append("\t<module>\n\t\t<ejb>" + ejb.getName() + ".jar</ejb>\n\t</module>\n");
			}
			File appXml = new File(ear.getLocation().toFile(), "META-INF/application.xml");
			appXml.getParentFile().mkdirs();
			write(appXml, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<application>\n\t<display-name>"
				+ ear.getName() + "</display-name>\n" + modules + "</application>\n");
		} catch (Exception e) {
			throw new InvocationTargetException(e, e.getMessage());
		}
	}

	private static IProject createProject(String name, String[] natures) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(natures);
		project.setDescription(description, null);
		return project;
	}

	private static void write(File file, String text) throws Exception {
		Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		w.write(text);
		w.close();
	}
}
