/*
 * Stand-in for the IDE (J2EE model): a container-transaction.
 */
package com.ibm.etools.ejb.impl;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MethodElement;
import com.ibm.etools.ejb.MethodTransaction;

public class MethodTransactionImpl implements MethodTransaction {

	public static final String[] ATTRIBUTES = { "NotSupported", "Supports", "Required", "RequiresNew", "Mandatory", "Never" };

	private final List methodElements = new ArrayList();
	private int transactionAttribute;

	public List getMethodElements() {
		return methodElements;
	}

	public List getMethodElements(EnterpriseBean bean) {
		List list = new ArrayList();
		for (int i = 0; i < methodElements.size(); i++) {
			MethodElement element = (MethodElement) methodElements.get(i);
			if (element.getEnterpriseBean() == bean) {
				list.add(element);
			}
		}
		return list;
	}

	public int getTransactionAttribute() {
		return transactionAttribute;
	}

	public void setTransactionAttribute(int attribute) {
		transactionAttribute = attribute;
	}
}
