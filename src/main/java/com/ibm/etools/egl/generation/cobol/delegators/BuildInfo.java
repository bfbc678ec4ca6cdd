package com.ibm.etools.egl.generation.cobol.delegators;

public class BuildInfo {
	
	/** Copyright Information  */	
	public static final String copyright = 
		"Licensed Materials -- Property of Examplesoft\n" +
		"(c) Copyright Examplesoft, 2001,2003\n" +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Examplesoft.";

	/** Build Level Information */
	public static final String fgBuildLevel = "20030924_1340-IFix501";
	
	/** Returns the build level of the Generator. */
	public static String level() { 
		return fgBuildLevel; 
	}

	/**
	 * Returns the same constant as level(), so both accessors always report one value.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
			
}
