package com.ibm.etools.egl.generation.java.wrappers.templates;

public class BuildInfo {
	
	public static final String copyright =
		"Licensed Materials -- Property of IBM\n"
			+ "(c) Copyright International Business Machines Corporation, 2001,2003\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	
	/**
	 * getWSABuildLevel and level return the same constant, so both always report identical text.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	
	}
	public static String level() {
		return fgBuildLevel;
	}
	
	static public final String fgBuildLevel = "20030924_1340-IFix501";
	

	
}
