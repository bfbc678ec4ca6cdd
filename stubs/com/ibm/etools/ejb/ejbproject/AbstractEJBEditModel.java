/*
 * Stand-in for the IDE (J2EE tools): the edit model of ejb-jar.xml and of the JNDI names of its
 * beans, which are kept in META-INF/ibm-ejb-jar-bnd.properties as ejb-name=jndi-name.
 */
package com.ibm.etools.ejb.ejbproject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Properties;

import com.ibm.ejs.models.base.bindings.ejbbnd.EJBJarBinding;
import com.ibm.etools.common.mof2dom.XMLDOMResource;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.impl.EJBJarImpl;
import com.ibm.etools.ejb.impl.EnterpriseBeanImpl;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;

public abstract class AbstractEJBEditModel extends J2EEEditModel {

	protected final File moduleFolder;
	private final EJBJarImpl ejbJar;
	private final EJBJarBinding binding = new EJBJarBinding();

	protected AbstractEJBEditModel(File moduleFolder) {
		super(new File(moduleFolder, "META-INF/ejb-jar.xml"), "ejb-jar");
		this.moduleFolder = moduleFolder;
		ejbJar = new EJBJarImpl(document, moduleFolder);
		Properties names = new Properties();
		File bindings = bindingsFile();
		if (bindings.isFile()) {
			try {
				InputStream in = new FileInputStream(bindings);
				names.load(in);
				in.close();
			} catch (Exception e) {
			}
		}
		for (Iterator it = ejbJar.getEnterpriseBeans().iterator(); it.hasNext();) {
			EnterpriseBeanImpl bean = (EnterpriseBeanImpl) it.next();
			bean.setJndiName(names.getProperty(bean.getName()));
		}
	}

	private File bindingsFile() {
		return new File(moduleFolder, "META-INF/ibm-ejb-jar-bnd.properties");
	}

	public EJBJar getEJBJar() {
		return ejbJar;
	}

	public EJBJarBinding getEJBJarBinding() {
		return binding;
	}

	public XMLDOMResource getEjbXmiResource() {
		return getResource();
	}

	protected void update() throws Exception {
		ejbJar.update();
		Properties names = new Properties();
		for (Iterator it = ejbJar.getEnterpriseBeans().iterator(); it.hasNext();) {
			EnterpriseBeanImpl bean = (EnterpriseBeanImpl) it.next();
			if (bean.getJndiName() != null) {
				names.setProperty(bean.getName(), bean.getJndiName());
			}
		}
		if (!names.isEmpty()) {
			bindingsFile().getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(bindingsFile());
			names.store(out, null);
			out.close();
		}
	}
}
