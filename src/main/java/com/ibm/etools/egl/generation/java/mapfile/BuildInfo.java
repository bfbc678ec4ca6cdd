package com.ibm.etools.egl.generation.java.mapfile;

/**
 * Holds constants only; level() and getWSABuildLevel() both return fgBuildLevel unchanged.
 */
public class BuildInfo {
  public static final String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corporation, 2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  public static final String fgBuildLevel = "20030924_1340-IFix501";
  
  public static String level() {
    return fgBuildLevel;
  }
  
  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }
}
