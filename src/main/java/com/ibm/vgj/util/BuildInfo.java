package com.ibm.vgj.util;

public class BuildInfo {

	public final static String copyright="Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	/**
	 * A static final String literal is a compile-time constant, so code that reads it directly
	 * gets the value copied in when that code is compiled.
	 */
	public static final String fgBuildLevel="20030924_1340-IFix501";

	public static String level() {
		return fgBuildLevel;
	}
/**
 * Returns the WSABuildLevel.
 * @return String
 */
public static String getWSABuildLevel() {
	return fgBuildLevel;
}
}
