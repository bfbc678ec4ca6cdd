/*
 * Stand-in for the IDE (J2EE tools): the runtime of an application client project, whose
 * deployment descriptor is appClientModule/META-INF/application-client.xml.
 */
package com.ibm.etools.appclient.appclientproject;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.j2ee.j2eeproject.J2EENature;

public class ApplicationClientNatureRuntime extends J2EENature {

	public ApplicationClientNatureRuntime(IProject project) {
		super(project);
	}

	public static ApplicationClientNatureRuntime getRuntime(IProject project) {
		return new ApplicationClientNatureRuntime(project);
	}

	public AppClientEditModel getAppClientEditModelForWrite() {
		return new AppClientEditModel(moduleFile("appClientModule/META-INF/application-client.xml"));
	}
}
