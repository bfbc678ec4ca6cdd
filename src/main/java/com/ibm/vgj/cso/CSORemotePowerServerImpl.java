/*
 * Runs on the server side of an RMI connection and carries out the session requests a client proxy
 * sends: creating sessions, calling programs, committing, rolling back and closing. Each session
 * operation looks the session up by id in the shared session manager, traces the request,
 * delegates to the session and traces completion, throwing CSO7956E when the id is unknown. The
 * call path can convert parameters from Unicode into the target code page before the session call
 * and back afterwards, tracing hex dumps at each stage. Call options per program name are cached
 * in a static table on first resolution, so every instance in the JVM shares them.
 */
package com.ibm.vgj.cso;

import java.io.OutputStreamWriter;
import java.rmi.RemoteException;

class CSORemotePowerServerImpl extends java.rmi.server.UnicastRemoteObject implements CSORemotePowerServer
{
  /**
   * Native byte order, read once at construction and used for every parameter conversion and call
   * option serialization here, while getByteOrder asks the native layer again.
   */
  private int _localByteOrder = CSOPowerServerJNI.byteOrder();
  /**
   * Name of the encoding that the default writer on standard output uses, handed to clients by
   * getLocalEncoding.
   */
  private String _localEncoding = new OutputStreamWriter(System.out).getEncoding();

  private CSOSessionManager _sessionManager;
  private CSOSessionManagerView _sessionManagerView;
  private com.ibm.vgj.cso.CSOTrace _trace;
  private com.ibm.vgj.cso.CSOTraceEventDispatcher _traceDispatcher;

  private java.util.Properties _properties;

  /**
   * Call options by program name, shared by all instances and filled by readFromLinkTbl; nothing
   * here removes entries, so the first options resolved for a name serve every later session.
   */
  private static java.util.Hashtable _programs = new java.util.Hashtable(100);

  public static final String COPYRIGHT = "(C) Copyright Acme Systems 1999";

  /**
   * Builds the trace at level TRACE_NOTHING on the session manager's dispatcher; a CSOException
   * from that setup is rewrapped as a RemoteException with the cause kept, because the constructor
   * declares only RemoteException.
   */
  protected CSORemotePowerServerImpl(CSOSessionManager sessionManager) throws RemoteException
  {
    super();
    _sessionManager = sessionManager;
    try
    {
      _trace = new CSOTrace(sessionManager.getTraceDispatcher(),"Trace to /dev/null",null,CSOTrace.TRACE_NOTHING,null);
    }
    catch (com.ibm.vgj.cso.CSOException e)
    {
      throw new RemoteException(e.getMessage(), e);
    }
  }

  /**
   * Returns the parameter buffers after the session call. When convertParms is false the same
   * array object goes to the session and comes back, so results arrive only through what the
   * session writes into it; when true, each buffer is converted from Unicode into the code page of
   * the options' conversion table using local byte order, and the session's output is converted
   * back into parms. parmDesc is indexed alongside parms and needs at least as many entries.
   */
  public byte[][] call(int sessionId, String programName, byte[][] parms, byte[][] parmDesc, CSOCallOptions options, boolean convertParms) throws CSOException, RemoteException 
  {
    byte[][] callOutParms = parms;
    String codePage = CSOUtil.getCodePage(options.getConversionTable());

    // trace levels: 1 errors, 2 requests, 4 parameters, 8 call options
    _trace.trace(new CSOTraceEvent("Call requested for session " + sessionId + "\n",CSOTrace.TRACE_REQUESTS,programName,sessionId));
    String outputString = "Parameter Data for session " + sessionId + " : \n";
    for (int i = 0;i < parms.length;i++)
    {
      outputString+= "\tParameter " + i + " : \n";
      outputString+=CSOUtil.toHexString(parms[i],0,parms[i].length) + "\n";
    }
    _trace.trace(new CSOTraceEvent(outputString,CSOTrace.TRACE_PARAMETERS,programName,sessionId));

    if (convertParms)
    {
      callOutParms = new byte[parms.length][];
      CSOParmConverter parmConverter = new CSOParmConverter();
      for (int i = 0;i < parms.length;i++)
      {
        callOutParms[i] = parmConverter.convertFromUnicode(parms[i],parmDesc[i],codePage,_localByteOrder);
      }
      outputString = "Parameter Data after conversion for session " + sessionId + " : \n";
      for (int i = 0;i < callOutParms.length;i++)
      {
        outputString+= "\tParameter " + i + " : \n";
        outputString+=CSOUtil.toHexString(callOutParms[i],0,callOutParms[i].length) + "\n";
      }
      _trace.trace(new CSOTraceEvent(outputString,CSOTrace.TRACE_PARAMETERS,programName,sessionId));
    }

    outputString ="\nCall Options for session " + sessionId + " : \n";
    outputString+="\tProtocol                  : " + options.getProtocol() + "\n";
    outputString+="\tLogical Unit of Work Type : " + options.getLuwType() + "\n";
    outputString+="\tApplication Type          : " + options.getAppType() + "\n";
    outputString+="\tParameter Format          : " + options.getParmForm() + "\n";
    outputString+="\tConversion Table          : " + options.getConversionTable() + "\n";
    outputString+="\tLocation                  : " + options.getLocation() + "\n";
    outputString+="\tServer ID                 : " + options.getServerID() + "\n";
    outputString+="\tLinkage Table             : " + options.getLinkageTableName() + "\n";
    outputString+="\tLibrary                   : " + options.getLibrary() + "\n";
    outputString+="\tExternal Name             : " + options.getExternalName() + "\n";
    outputString+="    NameServer                : " + options.getNameServer() + "\n";

    _trace.trace(new CSOTraceEvent(outputString,CSOTrace.TRACE_CALL_OPTIONS,programName,sessionId));

    // Options are traced before the lookup, so an unknown id still leaves request, parameter and
    // option events behind before CSO7956E is thrown.
    CSOSession session = _sessionManager.getSession(sessionId);
    if (session != null)
    {
      session.call(programName,callOutParms,parmDesc,options);
    }
    else
    {
      throw new CSOException("CSO7956E", new Object[0]);
    }
    // Reached only when the session call returned normally; a failure skips this event and the
    // conversion back.
    _trace.trace(new CSOTraceEvent("CALL performed for session " + sessionId,CSOTrace.TRACE_REQUESTS,programName,sessionId));
    outputString = "Returned Parameter Data for session " + sessionId + " : \n";
    for (int i = 0;i < callOutParms.length;i++)
    {
      outputString+= "\tParameter " + i + " : \n";
      outputString+=CSOUtil.toHexString(callOutParms[i],0,callOutParms[i].length) + "\n";
    }
    _trace.trace(new CSOTraceEvent(outputString,CSOTrace.TRACE_PARAMETERS,programName,sessionId));

    if (convertParms)
    {
      CSOParmConverter parmConverter = new CSOParmConverter();
      for (int i = 0;i < parms.length;i++)
      {
        // Overwrites the entries of the received parms array and returns that same array.
        parms[i] = parmConverter.convertToUnicode(callOutParms[i],parmDesc[i],codePage,_localByteOrder);
      }
      outputString = "Returned Parameter Data after conversion for session " + sessionId + " : \n";
      for (int i = 0;i < parms.length;i++)
      {
        outputString+= "\tParameter " + i + " : \n";
        outputString+=CSOUtil.toHexString(parms[i],0,parms[i].length) + "\n";
      }
      _trace.trace(new CSOTraceEvent(outputString,CSOTrace.TRACE_PARAMETERS,programName,sessionId));
      return parms;
    }

    return callOutParms;
  }

  /**
   * The lookup only tells an unknown id apart; the completion event is traced only if
   * deleteSession returns normally.
   */
  public void close(int sessionId) throws CSOException, RemoteException 
  {
    _trace.trace(new CSOTraceEvent("CLOSE requested for session " + sessionId,CSOTrace.TRACE_REQUESTS,null,sessionId));
    CSOSession session = _sessionManager.getSession(sessionId);
    if (session != null)
    {
      // deleteSession closes the session
      _sessionManager.deleteSession(sessionId);
    }
    else
    {
      throw new CSOException("CSO7956E", new Object[0]);
    }
    _trace.trace(new CSOTraceEvent("CLOSE performed for session " + sessionId,CSOTrace.TRACE_REQUESTS,null,sessionId));
  }

  public void commit(int sessionId) throws CSOException, RemoteException 
  {
    _trace.trace(new CSOTraceEvent("COMMIT requested for session " + sessionId,CSOTrace.TRACE_REQUESTS,null,sessionId));
    CSOSession session = _sessionManager.getSession(sessionId);
    if (session != null)
    {
      session.commit();
    }
    else
    {
      throw new CSOException("CSO7956E", new Object[0]);
    }
    _trace.trace(new CSOTraceEvent("COMMIT performed for session " + sessionId,CSOTrace.TRACE_REQUESTS,null,sessionId));
  }

  /**
   * Asks the native layer on each call rather than returning _localByteOrder; the proxy reads it
   * once while connecting to encode parameter descriptions.
   */
  public int getByteOrder() throws RemoteException 
  {
    return CSOPowerServerJNI.byteOrder();
  }

  public java.lang.String getDefaultConversionTableName() throws RemoteException 
  {
    return CSOCallOptions.getDefaultConversionTableForSystem();
  }

  public java.lang.String getLocalEncoding() throws RemoteException 
  {
    return _localEncoding;
  }

  public java.util.Properties getProperties() 
  {
    return _properties;
  }

  public CSOSessionManager getSessionManager() 
  {
    return _sessionManager;
  }
  
  public CSOTrace getTrace() 
  {
    return _trace;
  }

  /**
   * The event carries session id 0 since the new id exists only after createSession; the returned
   * id is the handle the client sends with every later request.
   */
  public int init() throws CSOException, RemoteException 
  {
    _trace.trace(new CSOTraceEvent("New session created",CSOTrace.TRACE_REQUESTS,null,0));
    return _sessionManager.createSession().getSessionId();
  }

  public boolean isASCIIEncoding(java.lang.String encoding) throws RemoteException
  {
    return CSOStrConverter.isASCIIEncoding(encoding);
  }

  /**
   * Tests support by encoding a single space, where UnsupportedEncodingException means the JVM
   * lacks the encoding; null is rejected before getBytes sees it.
   */
  public boolean isEncodingKnown(java.lang.String encoding) throws RemoteException 
  {
    if (encoding == null) return false;

    try
    {
      " ".getBytes(encoding);
    }
    catch (java.io.UnsupportedEncodingException e)
    {
      return false;
    }

    return true;
  }

  /**
   * Returns cached options for programName if any. Otherwise it serializes the incoming options
   * and, for CMST_RUNTIME_BIND, stamps placeholders into fixed fields and lets the native linkage
   * table lookup rewrite the bytes, turning a nonzero return code into a CSOException built from
   * cmComp. A null, empty or "*" conversion table is then replaced with the system default before
   * caching.
   */
  public com.ibm.vgj.cso.CSOCallOptions readFromLinkTbl(int sessionId, String programName, CSOCallOptions incomingCallOptions) throws CSOException, RemoteException 
  {
    byte[] programNameBytes = new byte[9];
    byte[] cmComp = new byte[CSOcmcomp.CMCOMP_LENGTH];
    long returnCode    = 0L;

    // null-terminated program name for the native call
    System.arraycopy(programName.getBytes(),0,programNameBytes,0,programName.length());
    // The terminator goes right after the name: "PGM1" fills indexes 0 to 3 and index 4 gets 0x00.
    programNameBytes[programName.length()] = 0x00;

    // Two callers that both miss here each do the lookup, and the later put replaces the earlier
    // entry.
    CSOCallOptions callOptions = (CSOCallOptions)_programs.get(programName);
    if (callOptions == null) 
    {
      byte[] callOptionsBytes = incomingCallOptions.getBytes(_localByteOrder);

      if (incomingCallOptions.getProtocol() == CSOCallOptions.CMST_RUNTIME_BIND)
      {
        // conversion table and location placeholders for the linkage table lookup
        System.arraycopy("EZECONVT".getBytes(),   0, callOptionsBytes, 24, 8);
        // Fields are fixed width: "EZECONVT" fills bytes 24 to 31 with the terminator at 32, and
        // "EZELOC" below fills 33 to 38 with the terminator at 39.
        callOptionsBytes[32]=0x00;

        System.arraycopy("EZELOC".getBytes(),     0, callOptionsBytes, 33, 6);
        callOptionsBytes[39]=0x00;

        // The native call works on callOptionsBytes in place; cmComp is read here only when the
        // return code is nonzero.
        returnCode=CSOPowerServerJNI.CMReadFromLinkTbl(sessionId, programNameBytes, callOptionsBytes, cmComp);

        if (returnCode != 0L) 
        {
          _trace.trace(new CSOTraceEvent("Error occurred loading call options from a linkage table for session " + sessionId,CSOTrace.TRACE_ERRORS,programName,sessionId));
          throw new CSOException(new CSOcmcomp(cmComp, _localByteOrder));
        }
      }
      // Other protocols skip the native lookup, so the cached options are the incoming ones
      // rebuilt from their own bytes.
      callOptions = new CSOCallOptions(callOptionsBytes, _localByteOrder);
      if ((callOptions.getConversionTable() == null) || (callOptions.getConversionTable().length() == 0) || (callOptions.getConversionTable().equals("*")))
      {
        callOptions.setConversionTableToDefaultForSystem();
      }
      synchronized (_programs)
      {
        _programs.put(programName,callOptions);
      }
    }
    return callOptions;
  }

  /**
   * Same lookup, error and trace pattern as commit and close, delegating to the session's
   * rollBack.
   */
  public void rollBack(int sessionId) throws CSOException, RemoteException 
  {
    _trace.trace(new CSOTraceEvent("ROLLBACK requested for session " + sessionId,CSOTrace.TRACE_REQUESTS,null,sessionId));
    CSOSession session = _sessionManager.getSession(sessionId);
    if (session != null)
    {
      session.rollBack();
    }
    else
    {
      throw new CSOException("CSO7956E", new Object[0]);
    }
    _trace.trace(new CSOTraceEvent("ROLLBACK performed for session " + sessionId,CSOTrace.TRACE_REQUESTS,null,sessionId));
  }

}
