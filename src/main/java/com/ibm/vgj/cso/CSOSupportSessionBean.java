package com.ibm.vgj.cso;

import java.io.OutputStreamWriter;
import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * CSOSupportSession supports direct single-proc server call.
 * These capabilities are exposed through an EJB interface for
 * internal product use only.  Applications would typically use CSOSession
 * instead.
 * This class implements the bean provider's methods.  See the interface
 * documentation for details on each method.
 */

public class CSOSupportSessionBean implements SessionBean {

    protected SessionContext mySessionCtx = null;

    private int _localByteOrder = CSOPowerServerJNI.byteOrder();
    private int _csoHandle = 0; // Handle produced by CMINIT;
                                // subsequent usage is persistent but
                                // one-time

    public static final String COPYRIGHT =
        "(C) Copyright IBM Corp. 1999";

    /**
     * call() initializes, then invokes the given remote procedure using
     * the given input/output parameter areas.  Type descriptions are
     * used as input via parmDescriptions.  If convert is set to false,
     * no conversion is performed on input parameters.
     * @param procName A String containing the procedure name.
     * @param parmAreas A byte[] array containing input parameter data;
     *                  string data is assumed to be Unicode
     * @param parmDescriptions A byte[] array containing the type descriptions
     *                         for each parameter
     * @param options CSO call options
     * @param convert Whether parameter data is converted from and to Unicode
     * @return byte[] A byte array containing output parameter areas;
     *                string data is returned in Unicode format if convert
     *                is set to true
     * @exception CSOException When an error occurs within CSO.
     * @exception RemoteException When an error occurs outside the VM
     **/
    public byte[][] call(String procName, byte[][] parmAreas,
        byte[][] parmDescriptions, CSOCallOptions options, boolean convert)
        throws CSOException, RemoteException {

        byte[] replyBlock = new byte[CSOcmcomp.CMCOMP_LENGTH];   // Buffers for CMCALL parameters;
        byte[][] outv;

        byte[] procNamex;

        String codePage = CSOUtil.getCodePage(options.getConversionTable());
        outv = parmAreas;

        // We use a local copy in order to maniuplate protocol values
        CSOCallOptions o = new CSOCallOptions(options);

        if (_csoHandle == 0) {
            init();
        }

        if (convert == true) {
            CSOParmConverter conv = new CSOParmConverter();

            outv = new byte[parmAreas.length][];

            for (int i = 0; i < parmAreas.length; i++) {
                outv[i] = conv.convertFromUnicode(parmAreas[i],
                    parmDescriptions[i], codePage,
                    _localByteOrder);
            }
        }

        procNamex = new byte[9];
        System.arraycopy(procName.getBytes(), 0, procNamex, 0,
            procName.length());
        procNamex[procName.length()] = 0; // This supports JNI, which
                                          // seems to be optimized for C

        byte[][] callDescriptions = new byte[parmDescriptions.length][];
        for (int i = 0; i < parmDescriptions.length; i++) {
            byte[] pd2 = new byte[9];
            int length;

            System.arraycopy(parmDescriptions[i], 0, pd2, 0, 5);
            length = CSOIntConverter.intFrom4Bytes(pd2, 1, _localByteOrder);
            pd2[5] = 4; // Ascii|Binary (local ASCII)
            CSOIntConverter.get2Bytes(length, _localByteOrder,
                pd2, 6);
            pd2[8] = -1; // Decimal only

            callDescriptions[i] = pd2;
        }

        /* Overwrite the conversion table for CMCall() */
        o.setConversionTable(
            CSOCallOptions.getCSOHeaderConversionTable(_localByteOrder,
            CSOUtil.getByteOrder(options.getConversionTable())));

        byte[] opts = o.getBytes(_localByteOrder);

        if ( CSOPowerServerJNI.CMCALL(_csoHandle, procNamex, outv.length,
            outv, callDescriptions, opts, replyBlock) != 0) {

            throw new CSOException(new CSOcmcomp(replyBlock, _localByteOrder));
        }

        if (convert == true) {
            CSOParmConverter conv = new CSOParmConverter();

            for (int i = 0; i < parmAreas.length; i++) {
                parmAreas[i] = conv.convertToUnicode(
                    outv[i], parmDescriptions[i], codePage, _localByteOrder);
            }
        }

        return parmAreas;
    }

    /**
     * call() initializes, then invokes the given remote procedure using
     * the given input/output parameter areas.  Type descriptions are
     * used as input via parmDescriptions.
     * @param procName A String containing the procedure name.
     * @param parms Array of CSOParameter instances.
     * @param options CSO call options
     * @exception CSOException When an error occurs within CSO.
     */
    protected void call(String procName, CSOParameter[] parms,
        CSOCallOptions options) throws CSOException {

        byte[][] inv = null;
        byte[][] outv = new byte[parms.length][];
        byte[][] descs = new byte[parms.length][];
        byte[]   options_area = new byte[CSOCallOptions.CMCOD_LENGTH];
        byte[]   replyBlock = new byte[CSOcmcomp.CMCOMP_LENGTH];   // Buffer for CMCALL parameters.

        byte[]   procNamex = new byte[9];

        if (_csoHandle == 0) {
            init();
        }

        // We use a local copy in order to maniuplate conversion values.
        CSOCallOptions o = new CSOCallOptions(options);

        // Save parameters in a local buffer.
        System.arraycopy(procName.getBytes(), 0, procNamex, 0,
                         procName.length());

        procNamex[procName.length()] = 0; // This supports JNI, which
                                          // seems to be optimized for C

        String codePage = CSOUtil.getCodePage(o.getConversionTable());

        if (codePage == null) {
            throw new CSOException("CSO7957E", new Object[]{""});
        }

        int csoByteOrder;

        csoByteOrder = CSOUtil.getByteOrder(o.getConversionTable());

        if (csoByteOrder == -1) {
            String exceptionTable = o.getConversionTable();

            throw new CSOException("CSO7957E",
                new Object[ ]{ exceptionTable });
        }

        try {

            if (codePage != null) {

                for (int i = 0; i < parms.length; i++) {
                    outv[i] = parms[i].getBytes(csoByteOrder, codePage);
                    descs[i] = parms[i].getDescription(_localByteOrder);
                }

            }
            else {
                for (int i = 0; i < parms.length; i++) {

                    outv[i] = parms[i].getBytes(csoByteOrder);
                    descs[i] = parms[i].getDescription(_localByteOrder);
                }
            }

        } catch (Exception e) {
            if (runtimeExceptionClass == null)
            {
                try {
                    runtimeExceptionClass = Class.forName("java.lang.RuntimeException");
                } catch(ClassNotFoundException x) {
                    throw new NoClassDefFoundError(x.getMessage());
                }
            }
            if (!runtimeExceptionClass.isInstance(e)) {
                throw new CSOException(e);
            }
            else {
                throw (RuntimeException
                       )e;
            }
        }

        for (int i = 0; i < descs.length; i++) {
            byte[] pd2 = new byte[9];
            int length;

            System.arraycopy(descs[i], 0, pd2, 0, 5);
            length = CSOIntConverter.intFrom4Bytes(pd2, 1, _localByteOrder);
            pd2[5] = 4; // Ascii|Binary (local ASCII)
            CSOIntConverter.get2Bytes(length,_localByteOrder,
                pd2, 6);
            pd2[8] = -1; // Decimal only

            descs[i] = pd2;
        }

        // Name the conversion table that describes BWS's representation of
        // the CSO header area.

        /* Overwrite the conversion table for CMCall() */
        o.setConversionTable(
            CSOCallOptions.getCSOHeaderConversionTable(
            _localByteOrder, csoByteOrder));

        byte[] pocb = o.getBytes(_localByteOrder);

        long callrc = CSOPowerServerJNI.CMCALL(_csoHandle,
            procNamex, outv.length, outv, descs, pocb, replyBlock);
        if (callrc != 0) {
            throw new CSOException(new CSOcmcomp(replyBlock, _localByteOrder));
        }

        try {

            if (codePage != null) {
                for (int i = 0; i < parms.length; i++) {
                    parms[i].setFromBytes(outv[i], csoByteOrder, codePage);
                }
            }
            else {
                for (int i = 0; i < parms.length; i++) {

                    parms[i].setFromBytes(outv[i], csoByteOrder);
                }
            }
        } catch (Exception e) {
            if (runtimeExceptionClass == null)
            {
                try {
                    runtimeExceptionClass = Class.forName("java.lang.RuntimeException");
                } catch(ClassNotFoundException x) {
                    throw new NoClassDefFoundError(x.getMessage());
                }
            }
            if (!runtimeExceptionClass.isInstance(e)) {
                throw new CSOException(e);
            }
            else {
                throw (RuntimeException
                       )e;
            }
        }
    }

    /**
     * close terminates this session, disposing of its resources on the
     * server end.
     * @exception CSOException When an error occurs within CSO.
     * @exception RemoteException When an error occurs outside the VM.
     **/
    public void close() throws CSOException, RemoteException  {
        if (_csoHandle != 0) {
            byte[] replyBlock = new byte[CSOcmcomp.CMCOMP_LENGTH];

            long rc = CSOPowerServerJNI.CMCLOSE(_csoHandle, replyBlock);
            _csoHandle = 0;
            if (rc != 0) {
                throw new CSOException(new CSOcmcomp(replyBlock,
                    _localByteOrder));
            }
        }
    }

    /**
     * Commit submits all outstanding database changes made by a remote
     * procedure.
     * @exception CSOException When an error occurs within CSO.
     * @exception RemoteException When an error occurs outside the VM.
     **/
    public void commit() throws CSOException, RemoteException {
        if (_csoHandle != 0) {
            byte[] replyBlock = new byte[CSOcmcomp.CMCOMP_LENGTH];
            long rc = CSOPowerServerJNI.CMCOMMIT(_csoHandle, replyBlock);
            if (rc != 0) {
                throw new CSOException(new CSOcmcomp(replyBlock,
                    _localByteOrder));
            }
        }
    }

    public void ejbActivate() throws java.rmi.RemoteException {
    }

    public void ejbCreate() {
    }

    public void ejbPassivate() throws java.rmi.RemoteException {
        try {
            close();
        } catch (CSOException exc) {
            System.out.println("Error trying to close CSO session from " +
                "CSOSupportSessionBean::ejbPassivate().");
        }
    }

    public void ejbRemove() throws  java.rmi.RemoteException {
        try {
            close();
        } catch (CSOException exc) {
            System.out.println("Error trying to close CSO session from" +
                " CSOSupportSessionBean::ejbPassivate().");
        }
    }

    /**
     * getByteOrder returns 0 if this session's byte ordering is on the
     * "little endian" model common on microprocessor platforms; 1 if
     * it is on the "big endian" model common on mainframes.  Not applicable
     * for Java (sort of).
     * @exception RemoteException When an error occurs outside the VM.
     **/
    public int getByteOrder() throws RemoteException {
        return CSOPowerServerJNI.byteOrder();
    }

    /**
     * getLocalEncoding returns the name of the encoding used by this server
     * (commonly ASCII or EBCDIC)
     * @exception RemoteException When an error occurs outside the VM.
     **/
    public String getLocalEncoding() throws RemoteException {
        OutputStreamWriter wr = new OutputStreamWriter(System.out);
        return wr.getEncoding();
    }

    protected CSOCallOptions getRuntimeCallOptions(String procName,
        CSOCallOptions options)
        throws CSOException {

        CSOCallOptions outop;

        // We use a local copy in order to maniuplate conversion values.
        outop = new CSOCallOptions(options);

        if (outop.getProtocol() == CSOCallOptions.CMST_RUNTIME_BIND) { // If no protocol set, consult link table
            try {
                outop = readFromLinkTbl(procName, options.getLinkageTableName());

            } catch (RemoteException exc) {
                throw new CSOException(exc);
            }

        }
        return outop;
    }

    private void init() throws CSOException {
        int [] handleArray = new int[1];
        byte[] replyBlock = new byte[CSOcmcomp.CMCOMP_LENGTH];

        if ( CSOPowerServerJNI.CMINIT( handleArray, replyBlock, 1) != 0) {
            throw new CSOException(new CSOcmcomp(replyBlock, _localByteOrder));
        }
        _csoHandle = handleArray[0];
    }

    /**
     * isASCIIEncoding returns true if the given encoding is the ASCII one
     * as opposed to EBCDIC (mainframe) or UNICODE (Java)
     * @param anEncoding
     * @exception RemoteException When an error occurs outside the VM.
     **/
    public boolean isASCIIEncoding(String anEncoding)
        throws RemoteException {
        return CSOStrConverter.isASCIIEncoding(anEncoding);
    }

    /**
     * isEncodingKnown returns true for any java-known encoding name;
     * otherwise, it returns false.
     * @param anEncoding
     * @exception RemoteException When an error occurs outside the VM.
     **/
    public boolean isEncodingKnown(String anEncoding)
        throws RemoteException {

        try {
            " ".getBytes(anEncoding);
        }
        catch (java.io.UnsupportedEncodingException ex) {
            return false;
        }

        return true;
    }

    /**
     * readFromLinkTbl() accesses the CSO DLA to retrieve information
     * associated with the given procedure (routine, method, etc.).
     * @param procName Name of procedure (routine, method, etc.) of interest
     * @param linkTableName Name of CSO DLA application used for lookup;
     *                      may be null or empty
     * @return CSOCallOptions Options contained in the given DLA application
     * @exception CSOException When an error occurs within CSO.
     * @exception RemoteException When an error occurs outside the VM.
     **/
    public CSOCallOptions readFromLinkTbl(String procName,
        String linkTableName) throws CSOException, RemoteException {

        byte[] procNamex = new byte [9];
        byte[] replyBlock = new byte[CSOcmcomp.CMCOMP_LENGTH];   // Buffers for CMCALL parameters
        byte[] options_area = new byte[CSOCallOptions.CMCOD_LENGTH];

        if (_csoHandle == 0) {
            init();
        }

        System.arraycopy(procName.getBytes(), 0, procNamex, 0,
            procName.length());
        procNamex[procName.length()] = 0; // This supports JNI, which
        // seems to be optimized for C
        if (linkTableName != null && linkTableName.length() > 0) {
            System.arraycopy(linkTableName.getBytes(), 0, options_area, 73,
                             linkTableName.length());
            options_area[73 + linkTableName.length()] = 0; // JNI is optimized for C
        }
        else {
            options_area[73] = 0;
        }
        System.arraycopy("EZECONVT".getBytes(), 0, options_area, 24, 8);
        options_area[32] = 0; // JNI is optimized for C
        System.arraycopy("EZELOC".getBytes(), 0, options_area, 33, 6);
        options_area[39] = 0; // JNI is optimized for C

        if (CSOPowerServerJNI.CMReadFromLinkTbl(_csoHandle, procNamex,
             options_area, replyBlock) != 0) {
            throw new CSOException(new CSOcmcomp(replyBlock, _localByteOrder));
        }

        CSOCallOptions outop = new CSOCallOptions(options_area, _localByteOrder);

        if (outop.getConversionTable( )== null ||
            outop.getConversionTable().length() == 0 ||
            outop.getConversionTable().equals("*")) {

            outop.setConversionTableToDefaultForSystem();
        }

        return outop;
    }

    /**
     * rollBack() backs out all outstanding database changes made by a remote
     * procedure.
     * @exception CSOException When an error occurs within CSO.
     * @exception RemoteException When an error occurs outside the VM.
     **/
    public void rollBack() throws CSOException, RemoteException {
        if (_csoHandle != 0) {
            byte[] replyBlock = new byte[CSOcmcomp.CMCOMP_LENGTH];
            long rc = CSOPowerServerJNI.CMROLLBK(_csoHandle, replyBlock);
            if (rc !=0) {
                throw new CSOException(new CSOcmcomp(replyBlock,
                    _localByteOrder));
            }
        }
    }

    public void setSessionContext(javax.ejb.SessionContext x)
        throws java.rmi.RemoteException {
        mySessionCtx = x;
    }

        static Class runtimeExceptionClass;
}
