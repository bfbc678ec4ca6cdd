/*
 * Stand-in for the IDE (J2EE model): the EJB module of an ejb-jar.xml: its session and entity
 * beans and its container transactions.
 */
package com.ibm.etools.ejb.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.ejb.AssemblyDescriptor;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MethodElement;
import com.ibm.etools.ejb.MethodTransaction;
import com.ibm.etools.j2ee.workbench.AbstractEditModel;

public class EJBJarImpl implements EJBJar {

	private static final String[] FOLLOWING = { "ejb-ref", "ejb-local-ref", "security-role-ref", "security-identity", "resource-ref", "resource-env-ref" };

	private final Document document;
	private final File moduleFolder;
	private final List enterpriseBeans = new ArrayList();
	private AssemblyDescriptor assemblyDescriptor;

	public EJBJarImpl(Document document, File moduleFolder) {
		this.document = document;
		this.moduleFolder = moduleFolder;
		Element root = document.getDocumentElement();
		List containers = AbstractEditModel.childElements(root, "enterprise-beans");
		for (int c = 0; c < containers.size(); c++) {
			Element beans = (Element) containers.get(c);
			List sessions = AbstractEditModel.childElements(beans, "session");
			sessions.addAll(AbstractEditModel.childElements(beans, "entity"));
			for (int i = 0; i < sessions.size(); i++) {
				enterpriseBeans.add(new EnterpriseBeanImpl(this, (Element) sessions.get(i), moduleFolder));
			}
		}
		List descriptors = AbstractEditModel.childElements(root, "assembly-descriptor");
		if (!descriptors.isEmpty()) {
			assemblyDescriptor = new AssemblyDescriptorImpl();
			List transactions = AbstractEditModel.childElements((Element) descriptors.get(0), "container-transaction");
			for (int t = 0; t < transactions.size(); t++) {
				Element transaction = (Element) transactions.get(t);
				MethodTransactionImpl mt = new MethodTransactionImpl();
				String attribute = AbstractEditModel.childText(transaction, "trans-attribute");
				for (int a = 0; a < MethodTransactionImpl.ATTRIBUTES.length; a++) {
					if (MethodTransactionImpl.ATTRIBUTES[a].equals(attribute)) {
						mt.setTransactionAttribute(a);
					}
				}
				List methods = AbstractEditModel.childElements(transaction, "method");
				for (int m = 0; m < methods.size(); m++) {
					Element method = (Element) methods.get(m);
					EnterpriseBean bean = findBean(AbstractEditModel.childText(method, "ejb-name"));
					String parms = null;
					List params = AbstractEditModel.childElements(method, "method-params");
					if (!params.isEmpty()) {
						StringBuffer buf = new StringBuffer();
						List types = AbstractEditModel.childElements((Element) params.get(0), "method-param");
						for (int p = 0; p < types.size(); p++) {
							if (p > 0) {
								buf.append(' ');
							}
							buf.append(((Element) types.get(p)).getTextContent().trim());
						}
						parms = buf.toString();
					}
					mt.getMethodElements().add(new MethodElementImpl(AbstractEditModel.childText(method, "method-name"), parms, bean));
				}
				assemblyDescriptor.getMethodTransactions().add(mt);
			}
		}
	}

	private EnterpriseBean findBean(String name) {
		for (int i = 0; i < enterpriseBeans.size(); i++) {
			EnterpriseBeanImpl bean = (EnterpriseBeanImpl) enterpriseBeans.get(i);
			if (bean.getName().equals(name)) {
				return bean;
			}
		}
		return null;
	}

	public List getEnterpriseBeans() {
		return enterpriseBeans;
	}

	public AssemblyDescriptor getAssemblyDescriptor() {
		return assemblyDescriptor;
	}

	public void setAssemblyDescriptor(AssemblyDescriptor descriptor) {
		assemblyDescriptor = descriptor;
	}

	/**
	 * Adds a session bean element to enterprise-beans.
	 */
	public EnterpriseBeanImpl addSessionBean(String name) {
		Element root = document.getDocumentElement();
		List containers = AbstractEditModel.childElements(root, "enterprise-beans");
		Element beans;
		if (containers.isEmpty()) {
			beans = document.createElement("enterprise-beans");
			root.appendChild(beans);
		} else {
			beans = (Element) containers.get(0);
		}
		Element session = document.createElement("session");
		beans.appendChild(session);
		AbstractEditModel.setChildText(session, "ejb-name", name);
		EnterpriseBeanImpl bean = new EnterpriseBeanImpl(this, session, moduleFolder);
		enterpriseBeans.add(bean);
		return bean;
	}

	/**
	 * Puts env entries and container transactions back into the DOM tree.
	 */
	public void update() {
		for (int i = 0; i < enterpriseBeans.size(); i++) {
			EnterpriseBeanImpl bean = (EnterpriseBeanImpl) enterpriseBeans.get(i);
			AbstractEditModel.writeEnvEntries(bean.getElement(), bean.getEnvironmentProperties(), true, FOLLOWING);
		}
		if (assemblyDescriptor == null) {
			return;
		}
		Element root = document.getDocumentElement();
		List descriptors = AbstractEditModel.childElements(root, "assembly-descriptor");
		Element descriptor;
		if (descriptors.isEmpty()) {
			descriptor = document.createElement("assembly-descriptor");
			root.appendChild(descriptor);
		} else {
			descriptor = (Element) descriptors.get(0);
		}
		List old = AbstractEditModel.childElements(descriptor, "container-transaction");
		for (int i = 0; i < old.size(); i++) {
			descriptor.removeChild((Element) old.get(i));
		}
		List transactions = assemblyDescriptor.getMethodTransactions();
		for (int t = 0; t < transactions.size(); t++) {
			MethodTransaction mt = (MethodTransaction) transactions.get(t);
			Element transaction = document.createElement("container-transaction");
			List methods = mt.getMethodElements();
			for (int m = 0; m < methods.size(); m++) {
				MethodElement me = (MethodElement) methods.get(m);
				Element method = document.createElement("method");
				AbstractEditModel.setChildText(method, "ejb-name", ((EnterpriseBeanImpl) me.getEnterpriseBean()).getName());
				AbstractEditModel.setChildText(method, "method-name", me.getName());
				if (me.getParms() != null) {
					Element params = document.createElement("method-params");
					String[] types = me.getParms().trim().length() == 0 ? new String[0] : me.getParms().trim().split("\\s+");
					for (int p = 0; p < types.length; p++) {
						Element param = document.createElement("method-param");
						param.setTextContent(types[p]);
						params.appendChild(param);
					}
					method.appendChild(params);
				}
				transaction.appendChild(method);
			}
			AbstractEditModel.setChildText(transaction, "trans-attribute", MethodTransactionImpl.ATTRIBUTES[mt.getTransactionAttribute()]);
			descriptor.insertBefore(transaction, descriptor.getFirstChild());
		}
	}
}
