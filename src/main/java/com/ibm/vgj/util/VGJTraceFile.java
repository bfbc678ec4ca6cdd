/*
 * Trace sink that appends timestamped lines to a named file. Each put adds the time header from
 * VGJTraceObject and flushes, and close releases the writer once, guarded by the inherited isOpen
 * flag.
 */
package com.ibm.vgj.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/********************************************************************/
/* class VGJTraceFile                                               */
/********************************************************************/
public class VGJTraceFile extends VGJTraceObject
{
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corp. 1999";

    public static final String VERSION = "4.0 fp 2";

    private String deviceName;
    private PrintWriter out;


/********************************************************************/
public VGJTraceFile(String name)
    throws IOException,
           SecurityException
{
    if (name == null)
    {
        // A null name fails with an IOException before any file is touched.
        throw new IOException();
    }

    deviceName = name;
    // Append mode keeps earlier trace content, and the second true makes each println flush.
    out = new PrintWriter(new FileOutputStream(name, true), true);

    isOpen = true;
}


/********************************************************************/
public void close()
{
    // isOpen keeps a second call, such as the one from finalize in the base class, from closing
    // the writer again.
    if (isOpen)
    {
        out.close();
        isOpen = false;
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
    out.flush();
}
}
