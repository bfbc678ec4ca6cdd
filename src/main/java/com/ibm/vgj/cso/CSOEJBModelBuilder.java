package com.ibm.vgj.cso;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.ejb.deployment.ControlDescriptor;
import javax.ejb.deployment.SessionDescriptor;
import javax.naming.CompositeName;
import javax.naming.InvalidNameException;

/**
 * This is a hard coded builder for a Session EJB model object.
 * It is for Session EJBs with certain assumed qualities.  If these qualities
 * do not match what is desired, then different hard-coded values
 * need to be used.
 */
public class CSOEJBModelBuilder {
	
	private static final int RUN_AS_MODE = 0;
	private static final int TRANSACTION_ISOLATION_LEVEL = 8;
	private static final int TRANSACTION_ATTRIBUTE = 2;
	private static final int STATE_MANAGEMENT_TYPE = 1;
	private static final int SESSION_TIMEOUT_VALUE = 0;
	
	
	private static final String EJB_SUFFIX = "EJB";
	private static final String BEAN_HOME_CLASS_SUFFIX = "EJBBean";
	private static final String REMOTE_INTERFACE_SUFFIX = "EJB";
	private static final String HOME_INTERFACE_SUFFIX = "EJBHome";

	private CSOEJBModelBuilder() {
		//do nothing
	}

	/**
	 * Returns the string from createEjb, or an exception message if a step fails. The EJBModel
	 * class is looked up by name at run time, so it only has to be present when this method runs.
	 */
	public static String addEjbToGroup(String ejbGroupName, String pgmName, String packageName) {
		SessionDescriptor sd = null;
		Class ejbModelClass = null;

		//Create the session descriptor
		try {
			sd = getSessionDescriptor(pgmName, packageName);
			ejbModelClass = Class.forName("com.ibm.ivj.ejb.tools.apis.EJBModel");
		} catch (Exception ex) {
			return ex.getMessage();
		}

		//Do the task
		try {
			// getMethod matches exact parameter types, so the third type is the superclass of
			// SessionDescriptor, not SessionDescriptor itself.
			Class[] formals = {ejbGroupName.getClass(), pgmName.getClass(), sd.getClass().getSuperclass()};
			Method createEjbMethod = ejbModelClass.getMethod("createEjb", formals);
			Object[] actuals = new Object[]{ejbGroupName, pgmName, sd};
			// createEjb is static, so there is no target object.
			return (String)createEjbMethod.invoke(null, actuals);
		} catch (InvocationTargetException itEx) {
			Throwable cause = itEx.getTargetException();
			return (cause != null) ? cause.getMessage() : itEx.getMessage();
		} catch (Exception nsmEx) {
			return nsmEx.getMessage();
		}
	}

	/**
	 * Names are built from pgmName and packageName. For example, "PAY" and "p" give the home name
	 * "PAYEJB", the bean class "p.PAYEJBBean", the home interface "p.PAYEJBHome" and the remote
	 * interface "p.PAYEJB".
	 */
	private static SessionDescriptor getSessionDescriptor(String pgmName, String packageName) throws InvalidNameException {

		//This is for Session EJBs with a certain setting for the transaction attribute
		SessionDescriptor sd = new SessionDescriptor();

		//Set the Bean home name
		CompositeName jndiHomeName = new CompositeName(new StringBuffer().append(pgmName).append(EJB_SUFFIX).toString());
		sd.setBeanHomeName(jndiHomeName);

		//Set the transaction attribute
		ControlDescriptor[] ctlDesc = new ControlDescriptor[1];
		// A single control descriptor carries the fixed transaction attribute, isolation level and
		// run-as mode.
		ctlDesc[0] = new ControlDescriptor();
		ctlDesc[0].setTransactionAttribute(TRANSACTION_ATTRIBUTE);
		ctlDesc[0].setIsolationLevel(TRANSACTION_ISOLATION_LEVEL);
		ctlDesc[0].setRunAsMode(RUN_AS_MODE);
		sd.setControlDescriptors(ctlDesc);

		//Set the remote, home, and bean home class names
		sd.setEnterpriseBeanClassName(new StringBuffer().append(packageName).append('.').append(pgmName).append(BEAN_HOME_CLASS_SUFFIX).toString());
		sd.setHomeInterfaceClassName(new StringBuffer().append(packageName).append('.').append(pgmName).append(HOME_INTERFACE_SUFFIX).toString());
		sd.setRemoteInterfaceClassName(new StringBuffer().append(packageName).append('.').append(pgmName).append(REMOTE_INTERFACE_SUFFIX).toString());

		sd.setStateManagementType(STATE_MANAGEMENT_TYPE);
		sd.setSessionTimeout(SESSION_TIMEOUT_VALUE);
	
		return sd;
	}

}  /*-- end CSOEJBModelBuilder --*/
