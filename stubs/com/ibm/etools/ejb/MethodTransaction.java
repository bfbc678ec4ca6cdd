/*
 * Stand-in for the IDE (J2EE model): a container-transaction: methods and their transaction
 * attribute (0 NotSupported, 1 Supports, 2 Required, 3 RequiresNew, 4 Mandatory, 5 Never).
 */
package com.ibm.etools.ejb;

import java.util.List;

public interface MethodTransaction {

	public List getMethodElements();

	public List getMethodElements(EnterpriseBean bean);

	public int getTransactionAttribute();

	public void setTransactionAttribute(int attribute);
}
