package com.ibm.vgj.eji;

/**
 * Build information for the VisualAge Generator EGL Java Interface
 *
 */
public class BuildInfo
{
    /** The IBM copyright */
    final public static String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Get the build level
     *
     * @return the built level
     */
    public static String level() {
        return fgBuildLevel;
    }

    /**
     * @return the build level for WSA
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
    public final static String fgBuildLevel = "20030924_1340-IFix501";
}
