/*
 * Stand-in for the IDE (J2EE model): the assembly-descriptor of an ejb-jar.xml.
 */
package com.ibm.etools.ejb;

import java.util.List;

public interface AssemblyDescriptor {

	public List getMethodTransactions();
}
