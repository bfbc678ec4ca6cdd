/*
 * Stand-in for the IDE (J2EE tools): adds a session bean to an EJB module's descriptor. Only
 * session beans whose classes already exist are supported: the stand-in writes no Java classes.
 */
package com.ibm.etools.ejb.creation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.impl.EJBJarImpl;
import com.ibm.etools.ejb.impl.EnterpriseBeanImpl;
import com.ibm.etools.j2ee.workbench.AbstractEditModel;

public class EJBCreationOperation {

	private final EJBCreationModel model;
	private final EJBEditModel editModel;
	private EnterpriseBeanImpl newBean;

	public EJBCreationOperation(EJBCreationModel model, EJBEditModel editModel, Object validator) {
		this.model = model;
		this.editModel = editModel;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		if (model.beanType != 0 || model.mustCreateClasses()) {
			throw new InvocationTargetException(new UnsupportedOperationException("only session beans of existing classes can be added"));
		}
		EJBJarImpl ejbJar = (EJBJarImpl) editModel.getEJBJar();
		newBean = ejbJar.addSessionBean(model.beanName);
		newBean.setHomeInterfaceName(model.homeNamePackage + "." + model.homeName);
		newBean.setRemoteInterfaceName(model.remoteNamePackage + "." + model.remoteName);
		newBean.setEjbClassName(model.beanClassNamePackage + "." + model.beanClassName);
		AbstractEditModel.setChildText(newBean.getElement(), "session-type", model.isStatefull ? "Stateful" : "Stateless");
		AbstractEditModel.setChildText(newBean.getElement(), "transaction-type", model.isContainerManaged ? "Container" : "Bean");
		newBean.setJndiName(model.jndiName);
	}

	public EnterpriseBean getNewEnterpriseBean() {
		return newBean;
	}
}
