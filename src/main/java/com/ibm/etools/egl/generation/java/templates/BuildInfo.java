package com.ibm.etools.egl.generation.java.templates;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Northwind\n"
								+ "(c) Copyright Northwind "
								+ "Company, 2001,2003\n"
								+ "US Government Users Restricted Rights - Use, "
								+ "duplication or disclosure restricted by GSA "
								+ "ADP Schedule Contract with Northwind.";
	public static final String fgBuildLevel = "20030924_1340-IFix501";
	
	/**
	 * Returns fgBuildLevel, the same value getWSABuildLevel returns, so both accessors always
	 * agree.
	 */
	public static String level() {
		return BuildInfo.fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
