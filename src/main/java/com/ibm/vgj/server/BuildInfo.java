package com.ibm.vgj.server;

public class BuildInfo
{
 /**
  * The current build level.
  */
  public static final String    fgBuildLevel = "20030924_1340-IFix501";

 /**
  * The copyright notice.
  */
    public static final String copyright =
            "Licensed Materials -- Property of Sample Vendor\n" +
            "(c) Copyright Sample Vendor, 2001,2003\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Sample Vendor.";

  /**
   * Return build level.
   */
  public static String level()
  {
    return fgBuildLevel;
  }


  /**
   * Get the build level
   * 
   * @return String - build level
   */
  public static String getWSABuildLevel()
  {
	  // Returns the same value as level(); both read fgBuildLevel.
	  return level();
  }

}
