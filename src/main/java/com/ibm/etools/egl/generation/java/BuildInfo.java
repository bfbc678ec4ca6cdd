/*
 * Exposes one fixed build-level string through two accessors that return the same constant.
 */
package com.ibm.etools.egl.generation.java;

public class BuildInfo {
	public final static String copyright = "Licensed Materials -- Property of Acme Software\n(c) Copyright Acme Software Ltd., 2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";

	//Constant that defines the build level
	public final static String fgBuildLevel = "20030924_1340-IFix501"; 

	/**
	 * Returns the build level
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same value as level.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
