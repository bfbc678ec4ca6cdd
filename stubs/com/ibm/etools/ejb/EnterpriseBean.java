/*
 * Stand-in for the IDE (J2EE model): a session or entity bean of an ejb-jar.xml.
 */
package com.ibm.etools.ejb;

import java.util.List;

public interface EnterpriseBean {

	public EJBJar getEjbJar();

	public List getEnvironmentProperties();

	public void setEjbClassName(String name);

	public void setHomeInterfaceName(String name);

	public void setRemoteInterfaceName(String name);

	/**
	 * The methods of the bean's remote interface.
	 */
	public List getAvailableRemoteMethodElements();
}
