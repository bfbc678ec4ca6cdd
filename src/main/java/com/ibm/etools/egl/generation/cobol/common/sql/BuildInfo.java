/*
 * Holds a fixed build-level string, and both accessor methods return that same constant.
 */
package com.ibm.etools.egl.generation.cobol.common.sql;

public class BuildInfo{
	
	public final static String copyright = 
		"Licensed Materials -- Property of Sample Vendor\n"+
		"(c) Copyright Sample Vendor Ltd, 2001,2003\n"+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	/**
	 * Returns the same value as getWSABuildLevel under a second name.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	public static final String fgBuildLevel = "20030924_1340-IFix501";

}
