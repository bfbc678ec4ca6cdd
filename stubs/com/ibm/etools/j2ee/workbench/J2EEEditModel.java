/*
 * Stand-in for the IDE (J2EE tools): the edit model of a J2EE module's deployment descriptor.
 */
package com.ibm.etools.j2ee.workbench;

import java.io.File;

public abstract class J2EEEditModel extends AbstractEditModel {

	protected J2EEEditModel(File file, String rootName) {
		super(file, rootName);
	}

	public void releaseAccess() {
		release();
	}
}
