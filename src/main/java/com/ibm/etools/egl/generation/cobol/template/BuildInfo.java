/*
 * Holds a fixed build-level string and a notice text as constants; getWSABuildLevel and level both
 * return the same build-level constant.
 */
package com.ibm.etools.egl.generation.cobol.template;

public class BuildInfo
{

	public static final String fgBuildLevel = "20030924_1340-IFix501";
	
	public static final String copyright =
	"Licensed Materials -- Property of Example Corp\n" +
	"(c) Copyright Example Corp, 2001,2003\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
	
	public static String level()
	{
		return fgBuildLevel;
	}
}
