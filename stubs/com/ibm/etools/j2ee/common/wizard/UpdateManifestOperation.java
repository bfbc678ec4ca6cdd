/*
 * Stand-in for the IDE (J2EE tools): adds archives to the Class-Path of a module's
 * META-INF/MANIFEST.MF. The module folder is ejbModule or appClientModule when the project has
 * one, else the project folder.
 */
package com.ibm.etools.j2ee.common.wizard;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;

public class UpdateManifestOperation {

	private final String projectName;
	private final String archives;

	public UpdateManifestOperation(String projectName, String archives, boolean moveRuntime) {
		this.projectName = projectName;
		this.archives = archives;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		try {
			File project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName).getLocation().toFile();
			File module = project;
			if (new File(project, "ejbModule").isDirectory()) {
				module = new File(project, "ejbModule");
			} else if (new File(project, "appClientModule").isDirectory()) {
				module = new File(project, "appClientModule");
			}
			File file = new File(module, "META-INF/MANIFEST.MF");
			Manifest manifest = new Manifest();
			if (file.isFile()) {
				InputStream in = new FileInputStream(file);
				manifest.read(in);
				in.close();
			}
			Attributes main = manifest.getMainAttributes();
			if (main.getValue(Attributes.Name.MANIFEST_VERSION) == null) {
				main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
			}
			String classPath = main.getValue(Attributes.Name.CLASS_PATH);
			String[] wanted = archives.split("\\s+");
			for (int i = 0; i < wanted.length; i++) {
				if (classPath == null || classPath.trim().length() == 0) {
					classPath = wanted[i];
				} else if ((" " + classPath + " ").indexOf(" " + wanted[i] + " ") == -1) {
					classPath = classPath + " " + wanted[i];
				}
			}
			main.put(Attributes.Name.CLASS_PATH, classPath);
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			manifest.write(out);
			out.close();
		} catch (Exception e) {
			throw new InvocationTargetException(e, e.getMessage());
		}
	}
}
