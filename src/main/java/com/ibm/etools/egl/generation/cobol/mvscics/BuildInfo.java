package com.ibm.etools.egl.generation.cobol.mvscics;

public class BuildInfo {

public static final String copyright =
"Licensed Materials -- Property of Acme Software Ltd\n" +
"(c) Copyright Acme Software Ltd, 2001,2003\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";

public static final String fgBuildLevel= "20030924_1340-IFix501";

/**
 * Returns the same fixed build level as getWSABuildLevel.
 */
public static String level() {
	return getWSABuildLevel();
}

public static String getWSABuildLevel() {
	return fgBuildLevel;
}

}
