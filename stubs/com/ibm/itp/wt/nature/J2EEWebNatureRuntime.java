/*
 * Stand-in for the IDE (web tools): the runtime of a web project, whose deployment descriptor is
 * WebContent/WEB-INF/web.xml.
 */
package com.ibm.itp.wt.nature;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

import com.ibm.etools.j2ee.j2eeproject.J2EENature;

public class J2EEWebNatureRuntime extends J2EENature implements IJ2EEWebNature {

	public J2EEWebNatureRuntime(IProject project) {
		super(project);
	}

	/**
	 * Makes a new runtime on every call and never checks the project's natures, whereas the IDE
	 * hands back the nature the project already has.
	 */
	public static J2EEWebNatureRuntime getRuntime(IProject project) {
		return new J2EEWebNatureRuntime(project);
	}

	public IPath getWEBINFPath() {
		return IWebNatureConstants.WEBINF_PATH_;
	}

	public IFolder getLibraryFolder() {
		return project.getFolder(getWEBINFPath().append("lib").toString());
	}

	public WebEditModel getWebAppEditModelForWrite() {
		return new WebEditModel(moduleFile(getWEBINFPath().append("web.xml").toString()));
	}
}
