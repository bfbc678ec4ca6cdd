package com.ibm.etools.egl.generation.cobol.io;

public class BuildInfo {
	
	public static final String copyright="Licensed Materials -- Property of Sample Vendor\n"
		+"(c) Copyright Sample Vendor, 2001,2003\n"
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Build level string; level() and getWSABuildLevel() both return it.
	 */
	public static final String fgBuildLevel = "20030924_1340-IFix501"; 

	/**
	 * Get the build level
	 */
	public static String level() { return fgBuildLevel; } 
	
	public static String getWSABuildLevel() { return fgBuildLevel; }
	
}
