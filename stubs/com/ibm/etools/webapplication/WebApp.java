/*
 * Stand-in for the IDE (J2EE model): the web application of a web.xml.
 */
package com.ibm.etools.webapplication;

import java.util.List;

public class WebApp {

	private final List envEntries;

	public WebApp(List envEntries) {
		this.envEntries = envEntries;
	}

	/**
	 * The live list; changes go into web.xml when the edit model is saved.
	 */
	public List getEnvEntries() {
		return envEntries;
	}
}
