/*
 * Base class for trace sinks. Subclasses supply put, close and getName, while this class formats
 * lines: addHeaderToText prefixes the current time, and putBytes turns a buffer into hex lines
 * that it sends through the subclass's put. isOpen is set by subclass constructors, and finalize
 * calls close when the sink is collected.
 */
package com.ibm.vgj.util;

import com.ibm.vgj.cso.CSOUtil;
import com.ibm.vgj.wgs.VGJUtil;

/********************************************************************/
/* class VGJTraceObject                                             */
/********************************************************************/
public abstract class VGJTraceObject
{
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corp. 1999";

    public static final String VERSION = "4.0";

    protected boolean isOpen = false;


/********************************************************************/
public String addHeaderToText(String text)
{
    // Example: "start" becomes "(", then the current time, then "> start".
    return "(" + VGJUtil.getCurrentTime() + "> " + text;
}


/********************************************************************/
public abstract void close();


/********************************************************************/
protected void finalize()
{
    // Relies on each subclass making close harmless when it is called again.
    close();
}


/********************************************************************/
public abstract String getName();


/********************************************************************/
public abstract void put (String s);


/********************************************************************/
/* Writes the first length bytes of buffer, 16 to a line, as the    */
/* offset of the line followed by the bytes in hex.                 */
/********************************************************************/
public void putBytes (byte[] buffer, int length)
{
    for (int offset = 0; offset < length; offset += 16)
    {
        int count = Math.min(16, length - offset);
        // Adding 0x10000 pads the offset to four hex digits. Example: with length 20, offset 16
        // gives 0x10010, so the string is "10010" and the label is "0010"; that second line holds
        // 4 bytes.
        String line = Integer.toHexString(0x10000 + offset).substring(1).toUpperCase();
        put(line + "  " + CSOUtil.toHexString(buffer, offset, count));
    }
}
}
