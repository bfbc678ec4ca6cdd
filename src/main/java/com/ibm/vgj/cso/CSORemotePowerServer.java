package com.ibm.vgj.cso;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface of the PowerServer session manager. The session manager binds an
 * implementation under the name "com.ibm.vgj.cso.CSORemotePowerServer"; a
 * CSORemotePowerServerProxy looks it up and works through it, one session per proxy.
 * @see CSORemotePowerServerProxy
 */
public interface CSORemotePowerServer extends Remote {
    public byte[][] call(int sessionId, String programName, byte[][] parms,
        byte[][] parmDesc, CSOCallOptions options, boolean convertParms)
        throws CSOException, RemoteException;

    public void close(int sessionId) throws CSOException, RemoteException;

    public void commit(int sessionId) throws CSOException, RemoteException;

    public int getByteOrder() throws RemoteException;

    public String getDefaultConversionTableName() throws RemoteException;

    public String getLocalEncoding() throws RemoteException;

    public int init() throws CSOException, RemoteException;

    public boolean isASCIIEncoding(String encoding) throws RemoteException;

    public boolean isEncodingKnown(String encoding) throws RemoteException;

    public CSOCallOptions readFromLinkTbl(int sessionId, String programName,
        CSOCallOptions incomingCallOptions) throws CSOException, RemoteException;

    public void rollBack(int sessionId) throws CSOException, RemoteException;
}
