package com.ibm.etools.egl.generation.java.io;

/**
 * Holds the build level string of the EGL generator.
 */
public class BuildInfo
{
	/**
	 * Build level of the generator.
	 */
	public static final String fgBuildLevel = "20030924_1340-IFix501";

	/**
	 * Returns the same string as the info package's BuildInfo, which keeps a separate constant.
	 */
	public static String level()
	{
		return fgBuildLevel;	
	}
	/**
	 * 
	 * @return String level of runtime
	 */
	public static String getWSABuildLevel()
	{
		// Same value as level(); both report one build level.
		return fgBuildLevel;	
	}

	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
