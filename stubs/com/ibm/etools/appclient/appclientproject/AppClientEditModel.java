/*
 * Stand-in for the IDE (J2EE tools): the edit model of application-client.xml. Env entries are
 * written with the type before the value.
 */
package com.ibm.etools.appclient.appclientproject;

import java.io.File;

import com.ibm.etools.client.ApplicationClient;
import com.ibm.etools.common.mof2dom.XMLDOMResource;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;

public class AppClientEditModel extends J2EEEditModel {

	private static final String[] FOLLOWING = { "ejb-ref", "resource-ref", "resource-env-ref", "callback-handler" };

	private final ApplicationClient applicationClient;

	public AppClientEditModel(File file) {
		super(file, "application-client");
		applicationClient = new ApplicationClient(readEnvEntries(document.getDocumentElement()));
	}

	public ApplicationClient getApplicationClient() {
		return applicationClient;
	}

	public XMLDOMResource getAppClientXmiResource() {
		return getResource();
	}

	protected void update() throws Exception {
		writeEnvEntries(document.getDocumentElement(), applicationClient.getEnvironmentProps(), true, FOLLOWING);
	}
}
