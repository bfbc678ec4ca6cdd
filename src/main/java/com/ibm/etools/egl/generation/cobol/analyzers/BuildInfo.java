package com.ibm.etools.egl.generation.cobol.analyzers;

/**
 * Keeps track of the build number.
 */
public class BuildInfo {
	
	public static final String copyright =
		"Licensed Materials -- Property of Acme Example"
		+ "\n(c) Copyright Acme Example Ltd, 2001,2003"
		+ "\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Example Ltd.";
	
	public static final String fgBuildLevel = "20030924_1340-IFix501";

	/**
	 * Gives the same value as getWSABuildLevel.
	 */
	public static String level() {
		return fgBuildLevel;
	};
	
	public static String getWSABuildLevel(){
		return fgBuildLevel;
	}
	
}
