/*
 * Holds a fixed build-level string and a legal notice as constants, with two accessors that return
 * the build level.
 */
package com.ibm.etools.egl.generation.java.io.templates;

public class BuildInfo {

	public final static String fgBuildLevel = "20030924_1340-IFix501";
	public static final String copyright =
		"Licensed Materials -- Property of IBM\n"
			+ "(c) Copyright International Business Machines Corporation, 2001,2003\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";	
			
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same constant as level(), so the two accessors always agree.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;

	}	
}
