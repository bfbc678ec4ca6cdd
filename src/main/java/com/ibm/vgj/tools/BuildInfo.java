package com.ibm.vgj.tools;

/**
 * Simple VGJ build info.
 */
public class BuildInfo
{
	public static final String fgBuildLevel = "20030924_1340-IFix501";
    
    public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corp., 2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Gets the build level.
	 */
	public static String level()
	{
		return fgBuildLevel;
	}

	/**
	 * Gets the WSA build level.
	 */
	public static String getWSABuildLevel()
	{
		// Returns the same constant as level(), so editing fgBuildLevel changes both reported
		// levels together.
		return fgBuildLevel;
	}

}
