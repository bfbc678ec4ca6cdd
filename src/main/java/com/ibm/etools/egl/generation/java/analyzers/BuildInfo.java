package com.ibm.etools.egl.generation.java.analyzers;

/**
 * Build level info for EGL Generator (JETS)
 *  
 */
public class BuildInfo
{

	public static final String fgBuildLevel = "20030924_1340-IFix501";

	public static final String copyright= "Licensed Materials -- Property of Acme\n"
		+ "(c) Copyright Acme Software Ltd, 2001,2003\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

	/**
	 * Returns the build level 
	 */
	public static String level()
	{
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same value as level().
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
}
