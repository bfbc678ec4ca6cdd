/*
 * Stand-in for the IDE (web tools): the nature of a J2EE web project.
 */
package com.ibm.itp.wt.nature;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProjectNature;

public interface IJ2EEWebNature extends IProjectNature {

	/**
	 * The WEB-INF/lib folder of the web content.
	 */
	public IFolder getLibraryFolder();
}
