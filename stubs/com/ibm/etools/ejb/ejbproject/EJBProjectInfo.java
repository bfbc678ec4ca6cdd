/*
 * Stand-in for the IDE (J2EE tools): what a new EJB project is made from.
 */
package com.ibm.etools.ejb.ejbproject;

import com.ibm.etools.j2ee.j2eeproject.J2EEJavaProjectInfo;

public class EJBProjectInfo extends J2EEJavaProjectInfo {
}
