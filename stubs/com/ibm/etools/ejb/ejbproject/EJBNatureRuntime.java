/*
 * Stand-in for the IDE (J2EE tools): the runtime of an EJB project, whose module folder is
 * ejbModule and whose deployment descriptor is ejbModule/META-INF/ejb-jar.xml.
 */
package com.ibm.etools.ejb.ejbproject;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.j2ee.j2eeproject.J2EENature;

public class EJBNatureRuntime extends J2EENature {

	public EJBNatureRuntime(IProject project) {
		super(project);
	}

	public static EJBNatureRuntime getRuntime(IProject project) {
		return new EJBNatureRuntime(project);
	}

	public EJBEditModel getEJBEditModelForRead() {
		return new EJBEditModel(moduleFile("ejbModule"));
	}

	public EJBEditModel getEJBEditModelForWrite() {
		return new EJBEditModel(moduleFile("ejbModule"));
	}
}
