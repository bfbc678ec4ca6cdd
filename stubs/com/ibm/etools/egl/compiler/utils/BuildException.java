/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.utils;

public class BuildException extends Exception {

	private String resultsFileName;

	public String getResultsFileName() {
		return resultsFileName;
	}

	public void setResultsFileName(String resultsFileName) {
		this.resultsFileName = resultsFileName;
	}

	public String getMessage() {
		return "The build failed; results in " + resultsFileName;
	}
}
