/*
 * Stand-in for the IDE (J2EE model): a bean of an ejb-jar.xml, kept beside its DOM element. The
 * remote methods are read from the remote interface's source in the module folder.
 */
package com.ibm.etools.ejb.impl;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.j2ee.workbench.AbstractEditModel;

public class EnterpriseBeanImpl implements EnterpriseBean, ENamedElement {

	private static final Pattern METHOD = Pattern.compile("([\\w.\\[\\]]+)\\s+(\\w+)\\s*\\(([^)]*)\\)\\s*(throws[^;{]*)?;");

	private final EJBJar ejbJar;
	private final Element element;
	private final File moduleFolder;
	private final List environmentProperties;
	private String jndiName;

	public EnterpriseBeanImpl(EJBJar ejbJar, Element element, File moduleFolder) {
		this.ejbJar = ejbJar;
		this.element = element;
		this.moduleFolder = moduleFolder;
		environmentProperties = AbstractEditModel.readEnvEntries(element);
	}

	public Element getElement() {
		return element;
	}

	public String getName() {
		return AbstractEditModel.childText(element, "ejb-name");
	}

	public EJBJar getEjbJar() {
		return ejbJar;
	}

	public List getEnvironmentProperties() {
		return environmentProperties;
	}

	public void setEjbClassName(String name) {
		AbstractEditModel.setChildText(element, "ejb-class", name);
	}

	public void setHomeInterfaceName(String name) {
		AbstractEditModel.setChildText(element, "home", name);
	}

	public void setRemoteInterfaceName(String name) {
		AbstractEditModel.setChildText(element, "remote", name);
	}

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	public List getAvailableRemoteMethodElements() {
		List list = new ArrayList();
		String remote = AbstractEditModel.childText(element, "remote");
		if (remote == null) {
			return list;
		}
		File source = new File(moduleFolder, remote.replace('.', '/') + ".java");
		if (!source.isFile()) {
			return list;
		}
		try {
			Matcher m = METHOD.matcher(new String(Files.readAllBytes(source.toPath()), "UTF-8"));
			while (m.find()) {
				StringBuffer parms = new StringBuffer();
				String[] params = m.group(3).trim().length() == 0 ? new String[0] : m.group(3).split(",");
				for (int i = 0; i < params.length; i++) {
					String[] words = params[i].trim().split("\\s+");
					if (i > 0) {
						parms.append(' ');
					}
					parms.append(words[0]);
				}
				list.add(new MethodElementImpl(m.group(2), parms.toString(), this));
			}
		} catch (Exception e) {
		}
		return list;
	}
}
