package com.ibm.vgj.cso.listener;

/**
 * Provides information about the build level of the VGJ CSO Listener plugin. Provides methods getting the information in
 * a string.
 */
public class BuildInfo
{
    /** VGJ CSO Listener Build Level */    
    public static final String fgBuildLevel = "20030924_1340-IFix501";     
    /**
     * Returns the build level string.
     */
    public static String level()
    {
        // Returns the same constant as getWSABuildLevel, so changing fgBuildLevel changes both
        // accessors at once.
        return fgBuildLevel;
    }

    /**
     * @return the build level string
     */
    public static String getWSABuildLevel()
    {
        // Returns exactly the same string as level(); callers may use either name.
        return fgBuildLevel;
    }
    
    /** Copyright */
    public static final String copyright  = 
        "Licensed Materials -- Property of Example Vendor\n" //$NON-NLS-1$
        + "(c) Copyright Example Vendor Company, 2001,2003\n" //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co."; //$NON-NLS-1$

}
