/*
 * Stand-in for the IDE (J2EE tools): the runtime of an enterprise application (EAR) project.
 */
package com.ibm.etools.ear.earproject;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.java.plugin.AbstractJavaMOFNatureRuntime;

public class EARNatureRuntime extends AbstractJavaMOFNatureRuntime {

	public static final String EAR_NATURE_ID = "com.ibm.etools.j2ee.EARNature";

	public EARNatureRuntime(IProject project) {
		super(project);
	}
}
