package com.ibm.vgj.cso;

import java.rmi.RemoteException;

/**
 * CSOSupportSession supports direct single-proc client call to PowerServer.
 * These capabilities are exposed through an EJB interface for
 * internal product use only.  Applications should use CSOSession instead.
 */

public interface CSOSupportSession {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corp. 1999";

    /**
     * call() initializes, then invokes the given remote procedure using
     * the given input/output parameter areas.  Type descriptions are
     * used as input via parmDescriptions.
     * @param procName A String containing the procedure name.
     * @param parmAreas A byte[] array containing input/output parameter data;
     *                  in those cases where string data is being passed,
     *                  the string MUST BE NULL-TERMINATED.
     * @param parmDescriptions A byte[] array containing the type descriptions
     *                         for each parameter
     * @param callOptions CSO call options
     * @param convert Whether parameter data is converted from and to Unicode
     * @return byte[][] A byte[] array containing output parameter data
     * @exception CSOException When an error occurs within CSO
     * @exception RemoteException When an error occurs outside the VM (type
     *                            PowerServer)
     */
    public byte[][] call(String procName, byte[][] parmAreas,
        byte[][] parmDescriptions, CSOCallOptions callOptions,
        boolean convert) throws CSOException,
        RemoteException;

    /**
     * close() terminates this session, disposing of its resources on the
     * server end.
     * @exception CSOException When an error occurs within CSO
     * @exception RemoteException When an error occurs outside the VM
     */
    public void close() throws CSOException, RemoteException;

    /**
     * commit() submits all outstanding database changes made by a remote
     * procedure.
     * @exception CSOException When an error occurs within CSO
     * @exception RemoteException When an error occurs outside the VM
     */
    public void commit() throws CSOException, RemoteException;

    /**
     * getByteOrder returns 0 if this session's byte ordering is on the
     * "little endian" model common on microprocessor platforms; 1 if
     * it is on the "big endian" model common on mainframes.  Not applicable
     * for Java (sort of).
     * @exception RemoteException When an error occurs outside the VM
     */
    public int getByteOrder() throws RemoteException;

    /**
     * getLocalEncoding returns the name of the encoding used by this server
     * (commonly ASCII or EBCDIC)
     * @exception RemoteException When an error occurs outside the VM
     */
    public String getLocalEncoding() throws RemoteException;

    /**
     * isASCIIEncoding returns true if the given encoding is the ASCII one
     * as opposed to EBCDIC (mainframe) or UNICODE (Java)
     * @param someEncoding
     * @exception RemoteException When an error occurs outside the VM
     */
    public boolean isASCIIEncoding(String someEncoding) throws RemoteException;

    /**
     * isEncodingKnown returns true for any java-known encoding name;
     * otherwise, it returns false.
     * @param someEncoding
     * @exception RemoteException When an error occurs outside the VM
     */
    public boolean isEncodingKnown(String someEncoding) throws RemoteException;

    /**
     * readFromLinkTbl() accesses the CSO DLA to retrieve information
     * associated with the given procedure (routine, method, etc.).
     * @param procedureName Name of procedure (routine, method, etc.) of interest
     * @param linkTableName Name of CSO DLA application used for lookup;
     *                      may be null or empty
     * @return CSOCallOptions Options contained in the given DLA application
     * @exception CSOException When an error occurs within CSO
     * @exception RemoteException When an error occurs outside the VM
     */
    public CSOCallOptions readFromLinkTbl(String procedureName,
        String linkTableName) throws CSOException, RemoteException;

    /**
     * rollBack() backs out all outstanding database changes made by a remote
     * procedure.
     * @exception CSOException When an error occurs within CSO
     * @exception RemoteException When an error occurs outside the VM
     */
    public void rollBack() throws CSOException, RemoteException;
}
