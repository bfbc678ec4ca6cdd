/*
 * Stand-in for the IDE (J2EE tools): what a new enterprise bean is made from. beanType 0 is a
 * session bean.
 */
package com.ibm.etools.ejb.creation;

public class EJBCreationModel {

	public String beanName;
	public String beanClassName;
	public String beanClassNamePackage;
	public String homeName;
	public String homeNamePackage;
	public String remoteName;
	public String remoteNamePackage;
	public String sourceFolderName;
	public String jndiName;
	public int beanType;
	public boolean isStatefull;
	public boolean isContainerManaged;

	private boolean mustCreateEJBClass = true;
	private boolean mustCreateGeneralization;
	private boolean mustCreatePrimaryKeyClass;
	private boolean mustCreateRemoteInterface = true;
	private boolean mustCreateHomeInterface = true;
	private boolean usePrimKeyClass;

	public void setMustCreateEJBClass(boolean b) {
		mustCreateEJBClass = b;
	}

	public void setMustCreateGeneralization(boolean b) {
		mustCreateGeneralization = b;
	}

	public void setMustCreatePrimaryKeyClass(boolean b) {
		mustCreatePrimaryKeyClass = b;
	}

	public void setMustCreateRemoteInterface(boolean b) {
		mustCreateRemoteInterface = b;
	}

	public void setMustCreateHomeInterface(boolean b) {
		mustCreateHomeInterface = b;
	}

	public void setUsePrimKeyClass(boolean b) {
		usePrimKeyClass = b;
	}

	public boolean mustCreateClasses() {
		return mustCreateEJBClass || mustCreateRemoteInterface || mustCreateHomeInterface || mustCreatePrimaryKeyClass || mustCreateGeneralization || usePrimKeyClass;
	}
}
