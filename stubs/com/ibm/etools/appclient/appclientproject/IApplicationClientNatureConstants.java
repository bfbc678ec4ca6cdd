/*
 * Stand-in for the IDE (J2EE tools): the nature ids of application client projects.
 */
package com.ibm.etools.appclient.appclientproject;

public interface IApplicationClientNatureConstants {

	public static final String[] APPCLIENT_NATURE_IDS = { "com.ibm.etools.j2ee.ApplicationClientNature", "com.ibm.etools.j2ee.ApplicationClient_J2EE13Nature" };
}
