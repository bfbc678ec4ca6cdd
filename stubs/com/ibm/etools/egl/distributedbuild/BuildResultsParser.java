/*
 * Stand-in for the distributed build client (not available).
 */
package com.ibm.etools.egl.distributedbuild;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Reads the results document that a
 * build wrote.
 */
public class BuildResultsParser {

	private String resultsFileName;
	private ICommandOutputList buildResults;

	public BuildResultsParser(String resultsFileName) {
		this.resultsFileName = resultsFileName;
	}

	public void process() throws Exception {
		Element results = DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new File(resultsFileName)).getDocumentElement();
		final String returnCode = results.getAttribute("returnCode");
		buildResults = new ICommandOutputList() {
			public String getReturnCode() {
				return returnCode;
			}
		};
	}

	public ICommandOutputList getBuildResults() {
		return buildResults;
	}
}
