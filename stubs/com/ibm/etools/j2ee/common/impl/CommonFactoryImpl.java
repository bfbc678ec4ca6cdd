/*
 * Stand-in for the IDE (J2EE model): the factory of env-entries.
 */
package com.ibm.etools.j2ee.common.impl;

import com.ibm.etools.j2ee.common.CommonFactory;
import com.ibm.etools.j2ee.common.EnvEntry;

public class CommonFactoryImpl implements CommonFactory {

	private static final CommonFactoryImpl factory = new CommonFactoryImpl();

	public static CommonFactory getActiveFactory() {
		return factory;
	}

	public EnvEntry createEnvEntry() {
		return new EnvEntryImpl();
	}
}
