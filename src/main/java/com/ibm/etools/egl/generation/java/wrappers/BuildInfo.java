package com.ibm.etools.egl.generation.java.wrappers;

public class BuildInfo {

	/**
	 * The copyright notice.
	 */
	public static final String copyright = "Licensed Materials -- Property of Acme Works\n" + 
		"(c) Copyright Acme Works, 2001,2003\n"+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

	/**
	 * The level of the build.
	 */
	public static final String fgBuildLevel = "20030924_1340-IFix501";

	/**
	 * Returns the same literal as fgBuildLevel, so the two values must change together.
	 */
	public static String level() {
		return "20030924_1340-IFix501"; 
	}
	
	/**
	 * The level of the build.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	} 
}
