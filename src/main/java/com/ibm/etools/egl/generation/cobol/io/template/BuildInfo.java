package com.ibm.etools.egl.generation.cobol.io.template;

public class BuildInfo {
	public static final String copyright =
		"Licensed Materials -- Property of Acme Vendor\n(c) Copyright Acme Vendor Ltd, 2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
	/**
	 * level and getWSABuildLevel both return this same build level string.
	 */
	public static final String fgBuildLevel = "20030924_1340-IFix501";

	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
}
