/*
 * Stand-in for the IDE (J2EE tools): the server binding of one bean.
 */
package com.ibm.ejs.models.base.bindings.ejbbnd;

import com.ibm.etools.ejb.impl.EnterpriseBeanImpl;

public class EnterpriseBeanBinding {

	private final EnterpriseBeanImpl bean;

	EnterpriseBeanBinding(EnterpriseBeanImpl bean) {
		this.bean = bean;
	}

	public void setJndiName(String jndiName) {
		bean.setJndiName(jndiName);
	}
}
