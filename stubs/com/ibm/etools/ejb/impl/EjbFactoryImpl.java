/*
 * Stand-in for the IDE (J2EE model): makes the objects of an EJB module.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.AssemblyDescriptor;
import com.ibm.etools.ejb.MethodTransaction;

public class EjbFactoryImpl {

	public AssemblyDescriptor createAssemblyDescriptor() {
		return new AssemblyDescriptorImpl();
	}

	public MethodTransaction createMethodTransaction() {
		return new MethodTransactionImpl();
	}
}
