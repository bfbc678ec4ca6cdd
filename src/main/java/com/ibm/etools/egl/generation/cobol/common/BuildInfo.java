/*
 * Holds a fixed license notice and a fixed build-level string; level() and getWSABuildLevel() both
 * return that same string, so the two names never differ.
 */
package com.ibm.etools.egl.generation.cobol.common;

public class BuildInfo
{
	public static final String copyright =
		"Licensed Materials -- Property of IBM\n"
			+"(c) Copyright International Business Machines Corporation, 2001,2003\n"
			+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
			
	public final static String 	fgBuildLevel = "20030924_1340-IFix501";
	
	public static String level()
	{
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
	
}
