/*
 * Stand-in for the IDE (J2EE tools): the server bindings of an EJB module, the JNDI names of its
 * beans.
 */
package com.ibm.ejs.models.base.bindings.ejbbnd;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.impl.EnterpriseBeanImpl;

public class EJBJarBinding {

	public EnterpriseBeanBinding getEJBBinding(EnterpriseBean bean) {
		return new EnterpriseBeanBinding((EnterpriseBeanImpl) bean);
	}
}
