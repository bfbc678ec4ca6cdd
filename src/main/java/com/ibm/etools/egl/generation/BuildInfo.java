package com.ibm.etools.egl.generation;

public class BuildInfo {

	/**
	 * Build level: date_time-fix
	 */
	public static final String fgBuildLevel =
		"20030924" + "_" +
"1340" + "-IFix501"; //$NON-NLS-1$

	public static final String copyright="Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor Ltd, 2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$
	
	/**
	 * Returns the same constant as getWSABuildLevel(), built by concatenating fixed parts, e.g.
	 * "20030924_1340-IFix501".
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Get the WSA build level
	 * 
	 * @return the build level
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
