/*
 * Stand-in for the IDE (J2EE model): an assembly-descriptor.
 */
package com.ibm.etools.ejb.impl;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.ejb.AssemblyDescriptor;

public class AssemblyDescriptorImpl implements AssemblyDescriptor {

	private final List methodTransactions = new ArrayList();

	public List getMethodTransactions() {
		return methodTransactions;
	}
}
