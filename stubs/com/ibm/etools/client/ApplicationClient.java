/*
 * Stand-in for the IDE (J2EE model): the application client of an application-client.xml.
 */
package com.ibm.etools.client;

import java.util.List;

public class ApplicationClient {

	private final List environmentProps;

	public ApplicationClient(List environmentProps) {
		this.environmentProps = environmentProps;
	}

	/**
	 * The live list of env entries; changes go into the descriptor when the edit model is saved.
	 */
	public List getEnvironmentProps() {
		return environmentProps;
	}
}
