/*
 * Stand-in for the IDE (J2EE model): a method of a bean.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MethodElement;

public class MethodElementImpl implements MethodElement {

	private final String name;
	private final String parms;
	private final EnterpriseBean bean;

	public MethodElementImpl(String name, String parms, EnterpriseBean bean) {
		this.name = name;
		this.parms = parms;
		this.bean = bean;
	}

	public String getName() {
		return name;
	}

	public String getParms() {
		return parms;
	}

	public EnterpriseBean getEnterpriseBean() {
		return bean;
	}
}
