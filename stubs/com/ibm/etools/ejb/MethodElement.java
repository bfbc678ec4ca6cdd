/*
 * Stand-in for the IDE (J2EE model): a method of a bean, named with its parameter types.
 */
package com.ibm.etools.ejb;

public interface MethodElement {

	public String getName();

	/**
	 * The parameter types separated by blanks, "" for none.
	 */
	public String getParms();

	public EnterpriseBean getEnterpriseBean();
}
