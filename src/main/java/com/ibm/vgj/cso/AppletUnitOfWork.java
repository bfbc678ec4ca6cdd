/*
 * Builds a unit of work whose connection target is a host name, taken from an applet's code base
 * or given directly, optionally followed by ":" and a port, and passes it to the remote proxy
 * superclass; rollback delegates to the inherited rollBack.
 */
package com.ibm.vgj.cso;

import java.applet.Applet;

public class AppletUnitOfWork extends CSORemotePowerServerProxy implements UnitOfWork {
    CSOPowerServer server;
    public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";



public AppletUnitOfWork(Applet theApplet) throws CSOException {
	super(theApplet.getCodeBase().getHost());
}
/**
 * For example, a code base host of "srv1" with port "2000" becomes "srv1:2000".
 */
public AppletUnitOfWork(Applet theApplet, String port) throws CSOException {
	super(theApplet.getCodeBase().getHost() + ":" + port);
}
public AppletUnitOfWork(String theHostName) throws CSOException {
	super(theHostName);
}
public AppletUnitOfWork(String theHostName, String port) throws CSOException {
	super(theHostName + ":" + port);
}
public void finalize() throws CSOException, Throwable {
	super.finalize();
}
public void rollback() throws CSOException{
	rollBack();
}
}
