package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJStartupInfo;
import com.ibm.vgj.wgs.VGJUiRecord;
import com.ibm.vgj.wgs.VGJWorkingStorageRecord;

/**
 * Base class for VGJ main programs.
 */
public abstract class VGJMainApp extends VGJServerApp 
{

/** COPYRIGHT constant */
public final static String COPYRIGHT = "(C) Copyright Sample Corp. 2000";

/** VERSION constant */
public final static String VERSION = "4.5";

/**
 * VGJMainApp constructor
 *
 * @param runUnit VGJServerRunUnit for this VGJApp
 * @param name Name of this VGJApp
 * @param numRecords the number of records
 */
    protected VGJMainApp(VGJServerRunUnit runUnit, String name, int numRecords)
    {
        super(runUnit, name, numRecords);
    }

    protected VGJMainApp(VGJServerRunUnit runUnit, String name, int numRecords,
                         boolean segmented)
    {
        super(runUnit, name, numRecords, segmented);
    }
    
    protected VGJMainApp(String name, int numRecords)
        throws VGJException
    {
        super(name, new VGJStartupInfo().ruName(name), numRecords, false);
    }

    protected VGJMainApp(String name, int numRecords, boolean segmented)
        throws VGJException
    {
        super(name, new VGJStartupInfo().ruName(name), numRecords, segmented);
    }

    protected VGJMainApp(String name, boolean isJ2EE, int numRecords)
        throws VGJException
    {
        super(name, new VGJStartupInfo().ruName(name).isJ2EE(isJ2EE), numRecords, false);
    }

/**
 * 
 * @param exitPartString name of the program to transfer to
 * 
 */
public void dxfr(String exitPartString, VGJWorkingStorageRecord thisParentContainer, boolean pVG)
    throws VGJException
{
    // The target is resolved in the package of this object's runtime class. For example, class
    // "a.b.Prog" with exitPartString " NEXT " gives "a.b.NEXT". A class with no package leaves the
    // trimmed name as is.
    String completeAppName = exitPartString.trim();

    String thisAppName = this.getClass().getName();
    // now change last index to DXFRed app
    int ix = thisAppName.lastIndexOf('.');
    if (ix != -1)
        completeAppName = thisAppName.substring(0,ix) + "." + completeAppName;

    if (appTrace.traceIsOn()) 
    {        
        String t = "DXFR to " + completeAppName + ", ";
        if (pVG == false)
            t = t + "non-";
        t = t + "VG, with WS ";
        if ( thisParentContainer == null)
            t = t + "(null)";
        else
            t = t + thisParentContainer.getName();
        appTrace.put("   " + t);
    }
    
    // Unlike xfer, no commit is issued before cleanup.
    sru.transferCleanup(2);

    byte[] ws = null;
    if (thisParentContainer != null)  
        ws = thisParentContainer.getBytes(3);

    // This method never returns normally. The transfer is signalled by this exception, which
    // carries this program's name, the working storage bytes (or null) and no UI record, so
    // callers must let it propagate.
    throw new VGJProgramTransfer("DXFR",completeAppName ,
        this.getName(), ws, null, pVG, false);
}

/**
 * Returns the type of this VGJApp
 * 
 * @return the type integer.
 */
public int getType()
{
    return 502;
}

/**
 * Returns the type of this VGJApp in String
 * 
 * @return a String containing the word "VGJMainApp".
 */
public String getTypeInString()
{
    return "VGJMainApp";
}

public void xfer(String exitPartString, 
                 VGJWorkingStorageRecord thisParentContainer, 
                 VGJUiRecord thisUiContainer, 
                 boolean pVG)
    throws VGJException
{
    String completeAppName = exitPartString.trim();
    // An empty name gets no package prefix, so the transfer target stays "".
    if (completeAppName.length() > 0)
    {
        // Get this app's class name
        String thisAppName = this.getClass().getName();
        // now change last index to XFERed app
        int ix = thisAppName.lastIndexOf('.');
        if (ix != -1)
            completeAppName = thisAppName.substring(0,ix) + "." + completeAppName;
    }

    if (appTrace.traceIsOn()) 
    {        
        String t = "XFER to " + completeAppName + ", ";
        if (pVG == false)
            t = t + "non-";
        t = t + "VG, with WS ";
        if (thisParentContainer == null)
            t = t + "(null)";
        else
            t = t + thisParentContainer.getName();
        t = t + " and UI ";
        if (thisUiContainer == null)
            t = t + "(null)";
        else
            t = t + thisUiContainer.getName();
        appTrace.put("   " + t);
    }

    // The commit runs before cleanup, so the unit of work ends before control is transferred.
    commit();
    sru.transferCleanup(1);

    byte[] ws = null;
    if (thisParentContainer != null)  
        ws = thisParentContainer.getBytes(3);

    // No caller name is passed, but the UI record is. The final flag is true here and false in
    // dxfr.
    throw new VGJProgramTransfer("XFER",completeAppName ,
        null, ws, thisUiContainer, pVG, true);
}

}
