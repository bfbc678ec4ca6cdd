package com.ibm.vgj.cso.bidi;

public class BuildInfo
{
  public static final String copyright =
      "Licensed Materials -- Property of Acme Vendor\n" +
      "(c) Copyright Acme Vendor, 2001,2003\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

  /**
   * Build level identifier.
   */
  public static final String fgBuildLevel = "20030924_1340-IFix501";
  
  /**
   * Returns the build level identifier.
   */
  public static String level()
  {
      return fgBuildLevel;
  }

  /**
   * Returns the build level identifier.
   */
  public static java.lang.String getWSABuildLevel()  { 
    // Reads the same constant as level(), so changing fgBuildLevel changes both results together.
    return fgBuildLevel ;   
  }    
}
