/*
 * Stand-in for the IDE (J2EE model): the EJB module of an ejb-jar.xml.
 */
package com.ibm.etools.ejb;

import java.util.List;

public interface EJBJar {

	public List getEnterpriseBeans();

	public AssemblyDescriptor getAssemblyDescriptor();

	public void setAssemblyDescriptor(AssemblyDescriptor descriptor);
}
