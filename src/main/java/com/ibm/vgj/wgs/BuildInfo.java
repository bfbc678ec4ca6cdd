package com.ibm.vgj.wgs;

public class BuildInfo {

    /**
     * Build level information.
     */
    public static final String fgBuildLevel = "20030924_1340-IFix501";

    /**
     * The copyright string.
     */
    public static final String copyright =
        "Licensed Materials -- Property of " + "Northwind Systems" + "\n" + "("
            + "c" + ")" + " Copyright Northwind Systems, 2001,2003"
            + "\n"
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with "
            + "Northwind Systems.";

    /**
     * Gives exactly the same constant as getWSABuildLevel, so callers may use either one.
     */
    public static String level() {
        return fgBuildLevel;
    }

    /**
     * Returns the build level.
     * 
     * @return the build level.
     */
    public static String getWSABuildLevel() {
        // Nothing is computed here; the value is fixed when the class is compiled.
        return fgBuildLevel;
    }
}
