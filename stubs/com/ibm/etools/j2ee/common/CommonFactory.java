/*
 * Stand-in for the IDE (J2EE model): makes the objects shared by all deployment descriptors.
 */
package com.ibm.etools.j2ee.common;

public interface CommonFactory {

	public EnvEntry createEnvEntry();
}
