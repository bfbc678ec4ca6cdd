/*
 * Stand-in for the IDE (web tools): the edit model of web.xml. Env entries are written with the
 * value before the type, as the web application descriptor orders them.
 */
package com.ibm.itp.wt.nature;

import java.io.File;

import com.ibm.etools.common.mof2dom.XMLDOMResource;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.webapplication.WebApp;

public class WebEditModel extends J2EEEditModel {

	private static final String[] FOLLOWING = { "ejb-ref", "ejb-local-ref" };

	private final WebApp webApp;

	public WebEditModel(File file) {
		super(file, "web-app");
		webApp = new WebApp(readEnvEntries(document.getDocumentElement()));
	}

	public WebApp getWebApp() {
		return webApp;
	}

	public XMLDOMResource getWebXmiResource() {
		return getResource();
	}

	protected void update() throws Exception {
		writeEnvEntries(document.getDocumentElement(), webApp.getEnvEntries(), false, FOLLOWING);
	}
}
