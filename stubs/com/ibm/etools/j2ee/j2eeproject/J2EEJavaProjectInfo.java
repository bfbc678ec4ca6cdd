/*
 * Stand-in for the IDE (J2EE tools): what a new J2EE Java project is made from.
 */
package com.ibm.etools.j2ee.j2eeproject;

public class J2EEJavaProjectInfo {

	protected String projectName;
	protected Object projectLocation;

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectLocation(Object projectLocation) {
		this.projectLocation = projectLocation;
	}
}
