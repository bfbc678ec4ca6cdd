/*
 * Stand-in for the IDE (J2EE tools): the edit model of an EJB project's descriptor.
 */
package com.ibm.etools.ejb.ejbproject;

import java.io.File;

public class EJBEditModel extends AbstractEJBEditModel {

	public EJBEditModel(File moduleFolder) {
		super(moduleFolder);
	}
}
