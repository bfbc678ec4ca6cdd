/*
 * Trace sink whose constructor always throws an IOException, so no instance of it can be created.
 * Its members mirror the file sink, with a writer used by put and released by close when isOpen is
 * set.
 */
package com.ibm.vgj.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;

/********************************************************************/
/* class VGJTraceURL (Not currently supported)                      */
/********************************************************************/
public class VGJTraceURL extends VGJTraceObject
{
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corp. 1999";

    public static final String VERSION = "4.0";

    private String deviceName;
    private PrintWriter out;


/********************************************************************/
public VGJTraceURL(String name)
    throws IOException,
           MalformedURLException
{
    // The name argument is not examined; every call fails with this message.
    throw new IOException("Trace to URL not supported.");
}


/********************************************************************/
public void close()
{
    if (isOpen)
    {
        out.close();
    }
}


/********************************************************************/
public String getName()
{
    return deviceName;
}


/********************************************************************/
public void put (String s)
{
    out.println(addHeaderToText(s));
}
}
