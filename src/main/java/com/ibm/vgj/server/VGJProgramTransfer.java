package com.ibm.vgj.server;

import com.ibm.vgj.wgs.EGLUIRecord;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJUiRecord;

/**
 * Thrown by XFER and DXFR (VGJMainApp) and by the forward and show of page programs to end the
 * running program and hand control to another one. The run unit catches it, loads the target
 * program and starts it with the working storage and UI record carried here.
 */
public class VGJProgramTransfer extends VGJException
{
    private String      operation;
    private String      targetName;
    private byte[]      workingStorage;
    private VGJUiRecord uiRecord;

/**
 * XFER or DXFR.
 *
 * @param op "XFER" or "DXFR"
 * @param target qualified class name of the target program, "" for none
 * @param caller name of the transferring program, or null
 * @param ws working storage bytes (byte order 3) for the target, or null
 * @param ui UI record passed to the target, or null
 * @param pVG true if the transfer is VG style
 * @param commit true if the unit of work was committed before the transfer
 */
public VGJProgramTransfer(String op, String target, String caller, byte[] ws,
                          VGJUiRecord ui, boolean pVG, boolean commit)
{
    super(op + " " + target);
    operation = op;
    targetName = target;
    workingStorage = ws;
    uiRecord = ui;
}

/**
 * FORWARD or SHOW of a page program.
 *
 * @param op "FORWARD" or "SHOW"
 * @param target label or page name
 * @param caller name of the forwarding program, or null
 * @param page page record passed on, or null
 * @param ws working storage bytes, or null
 * @param pVG true if the transfer is VG style
 * @param state forward state set on the session data (3 = label or page)
 */
public VGJProgramTransfer(String op, String target, String caller, EGLUIRecord page,
                          byte[] ws, boolean pVG, int state)
{
    super(op + " " + target);
    operation = op;
    targetName = target;
    workingStorage = ws;
}

public String getOperation()
{
    return operation;
}

public String getTargetName()
{
    return targetName;
}

public byte[] getWorkingStorage()
{
    return workingStorage;
}

public VGJUiRecord getUiRecord()
{
    return uiRecord;
}
}
