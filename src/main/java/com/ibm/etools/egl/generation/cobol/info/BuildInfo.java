package com.ibm.etools.egl.generation.cobol.info;

/**
 * This class contains the build information, for version and copyright.
 */

public class BuildInfo {
	
	/**
	 * The build level
	 */
	public static final String fgBuildLevel = "20030924_1340-IFix501"; //$NON-NLS-1$
	/**
	 * The lines are joined with '\n'. The NON-NLS markers keep Eclipse string externalization from
	 * flagging these literals.
	 */
	public static final String copyright = 
		"Licensed Materials -- Property of ExampleSoft" + '\n' + //$NON-NLS-1$
		"(c) Copyright ExampleSoft Incorporated, 2001,2003" //$NON-NLS-1$
		+ '\n' + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Inc."; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the WSA build level.
	 * 
	 * @return the WSA build level
	 */
	public static String getWSABuildLevel() {
		// Delegates to level(), so both methods always return the same build level constant.
		return BuildInfo.level();
	}

}
