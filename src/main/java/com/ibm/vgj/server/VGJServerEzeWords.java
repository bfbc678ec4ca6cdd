/*
 * Extends the base table of special words with server-only ones for a debugger: getVariables lists
 * the names, getAttributes gives each one's type and length, toDebugString reads its current value
 * from the server app, and isModifiable with assignDebugValue let ezelterm and ezercode be
 * changed. Each method matches the exact lowercase name and passes any other name to the
 * superclass.
 */
package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJEzeWords;

public class VGJServerEzeWords extends VGJEzeWords
{
    /**
     * Comma-separated with no spaces; it also names words such as ezeday that this class leaves to
     * the superclass.
     */
    private static final String EZE_NAMES =
        "ezeconvt,ezeday,ezedayl,ezedaylc,ezedte,ezedtel,ezedtelc,"+
        "ezefec,ezeloc,ezelterm,ezeover,ezeovers,ezercode,ezereply,"+
        "ezert2,ezert8,ezesqcod,ezesqlca,ezesqrd3,ezesqrrm,"+
        "ezesqwn1,ezesqwn6,ezesys,ezetim,ezetst,ezeusr,ezeusrid";

    /**
     * The same object given to the superclass, kept with its server type so fields such as
     * EZELTERM can be reached.
     */
    private VGJServerApp serverApp;

public VGJServerEzeWords(VGJServerApp newApp)
{
    super(newApp);
    serverApp = newApp;
}

/**
 * Matching is case-sensitive, so "EZELTERM" falls through to the superclass.
 */
public String getAttributes(String varName)
{
    if (varName.equals("ezelterm"   )) return "CHA (8)"           ;
    if (varName.equals("ezercode"   )) return "BIN (9)"           ;
    if (varName.equals("ezesqcod"   )) return "BIN (9)"           ;
    if (varName.equals("ezesqlca"   )) return "HEX (272)"         ;
    if (varName.equals("ezesqrd3"   )) return "BIN (9)"           ;
    if (varName.equals("ezesqrrm"   )) return "CHA (70)"          ;
    if (varName.equals("ezesqwn1"   )) return "CHA (1)"           ;
    if (varName.equals("ezesqwn6"   )) return "CHA (1)"           ;
    if (varName.equals("ezeusr"     )) return "CHA (8)"           ;
    if (varName.equals("ezeusrid"   )) return "CHA (8)"           ;

    return super.getAttributes(varName);
}

public String assignDebugValue(String varName, String newValue)
{
    // Occurrence 0 is the one used for these words, and the field's own result string is returned
    // unchanged.
    if (varName.equals("ezelterm"   ))
        return serverApp.EZELTERM.assignDebugValue(0,newValue);

    if (varName.equals("ezercode"   ))
        return serverApp.EZERCODE.assignDebugValue(0,newValue);

    return super.assignDebugValue(varName, newValue);
}

public String getVariables()
{
    return EZE_NAMES;
}

/**
 * Answers with a string, not a boolean; the two names here are the same two that assignDebugValue
 * handles.
 */
public String isModifiable(String varName)
{
    if (varName.equals("ezelterm" )) return "true";
    if (varName.equals("ezercode" )) return "true";

    return super.isModifiable(varName);
}

public String toDebugString(String varName)
{
    if (varName.equals("ezelterm" ))
        return serverApp.EZELTERM.toDebugString(0);

    if (varName.equals("ezercode"   ))
        return serverApp.EZERCODE.toDebugString(0);

    if (varName.equals("ezesqcod"   ))
        return serverApp.EZESQCOD.toDebugString(0);

    if (varName.equals("ezesqlca"   ))
        return serverApp.EZESQLCA.toDebugString(0);

    if (varName.equals("ezesqrd3"   ))
        return serverApp.EZESQRD3.toDebugString(0);

    if (varName.equals("ezesqrrm"   ))
        return serverApp.EZESQRRM.toDebugString(0);

    if (varName.equals("ezesqwn1"   ))
        return serverApp.EZESQWN1.toDebugString(0);

    if (varName.equals("ezesqwn6"   ))
        return serverApp.EZESQWN6.toDebugString(0);

    if (varName.equals("ezeusr"     ))
        return serverApp.EZEUSR.toDebugString(0);

    if (varName.equals("ezeusrid"   ))
        return serverApp.EZEUSRID.toDebugString(0);

    return super.toDebugString(varName);
}

}
