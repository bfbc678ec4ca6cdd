package com.ibm.etools.egl.build;

public class BuildInfo {

	public static final String fgBuildLevel = "20030924_1340-IFix501";

	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
	
	public static final String copyright =
	"Licensed Materials -- Property of Example Vendor\n"  
		+ "(c) Copyright Example Vendor Inc., 2001,2003\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

}
