package com.ibm.vgj.cso;

import java.lang.reflect.Method;

import javax.ejb.deployment.ControlDescriptor;
import javax.ejb.deployment.DeploymentDescriptor;
import javax.ejb.deployment.SessionDescriptor;
import javax.naming.CompositeName;
import javax.naming.InvalidNameException;

/**
 * This helper class is used for adding an EJB to an EJB group in VisualAge for Java.
 */
public class CSOEJBModelBuilder
{
	/**
	 * Suffixes appended to beanName. For bean "Order" in package "a.b" the names are home
	 * "OrderEJB", bean class "a.b.OrderEJBBean", home interface "a.b.OrderEJBHome" and remote
	 * interface "a.b.OrderEJB".
	 */
	private static final String REMOTE_INTERFACE_SUFFIX = "EJB";
	private static final String HOME_INTERFACE_SUFFIX = "EJBHome";
	private static final String BEAN_HOME_CLASS_SUFFIX = "EJBBean";
	private static final String EJB_SUFFIX = "EJB";
	private static final int SESSION_TIMEOUT_VALUE = 0;
	private static final int RUN_AS_MODE = 0;
	private static final int STATE_MANAGEMENT_TYPE = 1;
	private static final int TRANSACTION_ATTRIBUTE = 4;
	private static final int TRANSACTION_ISOLATION_LEVEL = 8;

/**
 * This is a helper class, and therefore the constructor should be private.
 */
private CSOEJBModelBuilder() 
{
}

/**
 * adds an EJB bean to a VisualAge EJB group.
 *
 * @param projectName a String object.
 * @param beanName a String object.
 * @param packageName a String object.
 * @return the result of the EJBModel createEjb method, or the message of any exception raised
 *         while building the session descriptor or invoking that method.
 */
public static String addEjbToGroup(String projectName, String beanName, String packageName) {
	Class ejbModelClass = null;
	SessionDescriptor sessionDescriptor = null;
	
	try {
		sessionDescriptor = getSessionDescriptor(beanName, packageName);
		// EJBModel is loaded by name, so this class loads without that tool library. If EJBModel
		// is absent, the ClassNotFoundException message is returned.
		ejbModelClass = Class.forName("com.ibm.ivj.ejb.tools.apis.EJBModel");
	}
	catch (Exception e) {
		// Failures are never thrown. The caller gets the exception message, which may be null, in
		// place of a createEjb result.
		return e.getMessage();
	}
	
	// Look up createEjb reflectively and invoke it statically
	try {
		// createEjb is looked up by its parameter types, taken from the runtime classes of the
		// arguments. The third must be the direct superclass of SessionDescriptor. A null
		// projectName or beanName fails here with NullPointerException, and its message is
		// returned.
		Method method = ejbModelClass.getMethod("createEjb", new Class[] {projectName.getClass(), beanName.getClass(), sessionDescriptor.getClass().getSuperclass()});		
		// A null target works only because createEjb is static. A non-String result fails the cast
		// and is reported as its exception message.
		return (String) method.invoke(null, new Object[] {projectName, beanName, sessionDescriptor});
	} 
	catch (Exception e) {
		return e.getMessage();
	}
}

/**
 * populates a SessionDescriptor with the given bean and package names.
 * @param beanName a String object.
 * @param packageName a String object.
 * @exception javax.naming.InvalidNameException thrown whenever a bean name cannot be generated from a simple String object.
 */
private static SessionDescriptor getSessionDescriptor(String beanName, String packageName) throws InvalidNameException 
{
	SessionDescriptor sessionDescriptor = new SessionDescriptor();
	sessionDescriptor.setBeanHomeName(new CompositeName(beanName + EJB_SUFFIX));
	ControlDescriptor[] controlDescriptors = new ControlDescriptor[1];
	controlDescriptors[0] = new ControlDescriptor();
	controlDescriptors[0].setTransactionAttribute(TRANSACTION_ATTRIBUTE);
	controlDescriptors[0].setIsolationLevel(TRANSACTION_ISOLATION_LEVEL);
	controlDescriptors[0].setRunAsMode(RUN_AS_MODE);
	sessionDescriptor.setControlDescriptors(controlDescriptors);
	sessionDescriptor.setEnterpriseBeanClassName(packageName + '.' + beanName + BEAN_HOME_CLASS_SUFFIX);
	sessionDescriptor.setHomeInterfaceClassName(packageName + '.' + beanName + HOME_INTERFACE_SUFFIX);
	sessionDescriptor.setRemoteInterfaceClassName(packageName + '.' + beanName + REMOTE_INTERFACE_SUFFIX);
	sessionDescriptor.setStateManagementType(STATE_MANAGEMENT_TYPE);
	sessionDescriptor.setSessionTimeout(SESSION_TIMEOUT_VALUE);
	return sessionDescriptor;
}
}
