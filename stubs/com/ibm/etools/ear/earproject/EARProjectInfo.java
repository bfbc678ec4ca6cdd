/*
 * Stand-in for the IDE (J2EE tools): what a new EAR project is made from.
 */
package com.ibm.etools.ear.earproject;

import com.ibm.etools.j2ee.j2eeproject.J2EEJavaProjectInfo;

public class EARProjectInfo extends J2EEJavaProjectInfo {
}
