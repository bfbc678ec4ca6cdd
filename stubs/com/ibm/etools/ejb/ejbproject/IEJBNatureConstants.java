/*
 * Stand-in for the IDE (J2EE tools): the nature ids of EJB projects.
 */
package com.ibm.etools.ejb.ejbproject;

public interface IEJBNatureConstants {

	public static final String[] EJB_NATURE_IDS = { "com.ibm.etools.j2ee.EJB2_0Nature", "com.ibm.etools.j2ee.EJBNature" };
}
