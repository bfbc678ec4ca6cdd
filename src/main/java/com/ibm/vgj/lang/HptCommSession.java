/*
 * Wraps a power server session and closes that session's power server connection, either when
 * asked or when the finalizer runs.
 */
package com.ibm.vgj.lang;

import com.ibm.vgj.cso.CSOException;
import com.ibm.vgj.wgs.VGJPowerServerSession;

public class HptCommSession
{
public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
public VGJPowerServerSession vgjPowerServerSession = null;

public HptCommSession(VGJPowerServerSession vgjPowerServerSession) {
	super();
	this.vgjPowerServerSession = vgjPowerServerSession;
}
/**
 * Closes the power server connection.
 *
 */

public void close() throws CSOException {
		
	// Goes through the getter. If the session is null, this throws NullPointerException instead of
	// CSOException.
	getVgjPowerServerSession().getPowerServer().close();

}
/**
 * Finalizer method
 * close the communications object.
 */
public void finalize () throws Throwable
{
	// Any exception thrown here is ignored by the garbage collector's finalization step.
	close();
}
/**
 * @return VGJPowerServerSession
 */
public VGJPowerServerSession getVgjPowerServerSession() {
	return vgjPowerServerSession;
}
}
