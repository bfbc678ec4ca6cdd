package com.ibm.etools.egl.generation.java.statements;

public class BuildInfo {
	public static final String fgBuildLevel = "20030924_1340-IFix501";

	/**
	 * Returns the build level string.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * Returns exactly what level() returns, so callers of either method see the same build level.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	public static final java.lang.String copyright = "Licensed Materials -- Property of Example Vendor\n"
												   + "(c) Copyright Example Vendor, 2001,2003\n"
												   + "US Government Users Restricted Rights - Use, duplication or "
												   + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
