package com.ibm.vgj.wgs.messages;

public class BuildInfo {
	public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006";
	
	/**
	 * No method here returns this text; it is only readable as the field.
	 */
	public static final String copyright = 
		"Licensed Materials -- Property of Sample Vendor\n"
		+ "(c) Copyright Sample Vendor "
		+ "Inc., 2001,2004\n"
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with Sample Vendor Inc.";

    public static String level() {
        return fgBuildLevel;
    }

    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }

}
