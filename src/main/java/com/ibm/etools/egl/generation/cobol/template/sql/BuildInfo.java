package com.ibm.etools.egl.generation.cobol.template.sql;

/**
 * Holds the build level of the SQL templates.
 */
public class BuildInfo {
    public static final String copyright = "Licensed Materials -- Property of Acme Works\n(c) Copyright Acme Works, 2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

    /**
     * Build level of this code.
     */
    public static final String fgBuildLevel = "20030924_1340-IFix501";

    /**
     * Returns the build level.
     */
    public static String level()
    {
        // Returns the same constant as getWSABuildLevel, so both methods always report one build
        // level string.
        return fgBuildLevel;
    }

    /**
     * Current build level associated with the WSA Build.
     *
     * @return String containing the entire built level
     */
    public static String getWSABuildLevel()
    {
        // Identical to level(); changing fgBuildLevel changes both results.
        return fgBuildLevel;
    }

}
