/*
 * Trace sink that writes each line to System.err with the time header. There is no device to open,
 * so the constructor only marks the sink open, close does nothing and System.err stays usable.
 */
package com.ibm.vgj.util;

/********************************************************************/
/* class VGJTraceStderr                                             */
/********************************************************************/
public class VGJTraceStderr extends VGJTraceObject
{
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corp. 1999";

    public static final String VERSION = "4.0";

    private static final String DEVICE_NAME = "System.err";


/********************************************************************/
public VGJTraceStderr()
{
    isOpen = true;
}


/********************************************************************/
public void close()
{
    // Leaves System.err open and isOpen unchanged.
    ;
}


/********************************************************************/
public String getName()
{
    return DEVICE_NAME;
}


/********************************************************************/
public void put (String s)
{
    System.err.println(addHeaderToText(s));
}
}
