package com.ibm.vgj.cso;

/**
 * CSOSession represents a session to your PowerServer
 * It establishes the connection with PPKS on the constructor and terminates connection on close()
 */
class CSOSession
{
    private int _sessionId; // Unique session id - use this across to communication layer
    private int _commitCount;
    private int _rollbkCount;
    private int _callCount;
    private long _lastChange;
    private String _state;
    private String _currentApplication;
    private byte[][] _currentParameters;
    private CSOTrace _trace = null;
    private long _callDuration;

    private java.beans.PropertyChangeSupport _propertyChangeSupport;

    public final static String STATE_BETWEEN_CALLS = "between calls";
    public final static String STATE_ACTIVE_CALL = "active call";
    public final static String STATE_ACTIVE_COMMIT = "active commit";
    public final static String STATE_ACTIVE_ROLLBACK = "active rollback";
    public final static String STATE_CLOSING = "closing";
    public final static String STATE_CLOSED = "closed";

    public final static String PROPERTY_CHANGE = "com.ibm.vgj.cso.CSOSession property change";
    /**
     * Shared by all sessions and set in each constructor.
     */
    private static int _localByteOrder;
    
    public static final java.lang.String COPYRIGHT = "(C) Copyright Example Corp. 1999";

    /**
     * CSOSession constructor
     * This constructor creates a session to be used for all calls to your PowerServer
     * You can pass in a csoTraceEventDispatcher object to allow all software tracing from
     * the Common Server Object classes to be writen to the csoTraceEventDispatcher
     */
    public CSOSession(CSOTraceEventDispatcher csoTraceEventDispatcher) throws CSOException
    {
       // This is static and set again by every constructor, so all sessions share the value last
       // reported by the native layer. It is used to decode every completion buffer.
       _localByteOrder = CSOPowerServerJNI.byteOrder();
       int convFlag = 1; 
       byte[] cmcomp = new byte[ CSOcmcomp.CMCOMP_LENGTH ];
       int[] cmid = new int[1];
       // A zero return means success and fills cmid with the session id. On failure no trace
       // object exists yet, so the error is only thrown and is not traced.
       if (CSOPowerServerJNI.CMINIT(cmid, cmcomp, convFlag) == 0)
       {
           _sessionId = cmid[0];
           _callCount = 0;
           _rollbkCount = 0;
           _commitCount = 0;
           _lastChange = System.currentTimeMillis();
           _state = STATE_BETWEEN_CALLS;
           _currentApplication = null;
           _propertyChangeSupport = null;
           _currentParameters = null;
           _trace = new CSOTrace(csoTraceEventDispatcher,"Trace to system out",null,CSOTrace.TRACE_NOTHING, _sessionId);
       }
       else //There was an error => throw an exception...
       {
           CSOcmcomp csoCMCOMP = new CSOcmcomp(cmcomp,_localByteOrder);
           CSOException e = new CSOException(csoCMCOMP);
           throw e;
       }
    }

    /**
     * Add a PropertyChangeListener
     */
    public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener)
    {
        // Support is created on the first listener. Until then every fire is skipped.
        if (_propertyChangeSupport == null)
            _propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
        _propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Call the server with the application name and parameters
     */
    public synchronized void call(String application, byte[][] parameters, byte[][] parameterDescriptors, CSOCallOptions callOptions)
         throws CSOException
    {
       long startCallTimeMillis = System.currentTimeMillis();
       _state = STATE_ACTIVE_CALL;
       _currentApplication = application;
       // The parameters are visible only to listeners during this first event; they are cleared
       // right after, so getCurrentParameters returns null at any other time. The application name
       // stays set after the call.
       _currentParameters = parameters;
       if (_propertyChangeSupport != null)
           _propertyChangeSupport.firePropertyChange(PROPERTY_CHANGE, null, this);
       _currentParameters = null;

       CSOCallOptions tempCallOptions = callOptions;

       // Make the call to powerserver
       byte[] cmcomp = new byte[ 333 ];
       byte[] cmcalb = new byte[ CSOcmcomp.CMCOMP_LENGTH ];

       // Get the parameters processed first
       int numTokens = parameters.length;

       byte [][] newTokenDescriptor = new byte[parameterDescriptors.length][];
       byte[] newTokenBytes = new byte[9];

       // The name is copied into a 9-byte buffer with a zero terminator at index length(), so it
       // must fit in 8 bytes; a longer name throws ArrayIndexOutOfBoundsException before anything
       // reaches the server.
       System.arraycopy(application.getBytes(), 0, newTokenBytes, 0, application.length());
       newTokenBytes[application.length()] = 0;


       // Run through the array to create a list of parameters for the cmcall
       for(int i=0;i<parameterDescriptors.length;i++)
       {


           // Find out what size the parameter should be in on the server
           byte[] tempDesc = new byte[9];
           // Each descriptor must hold at least 5 bytes. The server length is the 4-byte int at
           // offset 1, read in local byte order.
           System.arraycopy(parameterDescriptors[i], 0, tempDesc, 0, 5);
           int serverLength = CSOIntConverter.intFrom4Bytes(tempDesc,1, _localByteOrder);

           // Append a character descriptor carrying the server length, then a 0xff terminator
           tempDesc[5] = 4;
           CSOIntConverter.get2Bytes(serverLength, _localByteOrder, tempDesc, 6);
           tempDesc[8] = (byte) 0xff;
           newTokenDescriptor[i] = tempDesc;
       }

       // Store the current conversion table and set the call conversion tables
       // so that the header block is sent to the server in the server's byte order
       String callerConversionTable = tempCallOptions.getConversionTable();
       int execByteOrder = CSOUtil.getByteOrder(callerConversionTable);
       // The target byte order is taken from the caller's conversion table before it is replaced
       // on the next line, so these two steps cannot be swapped.
       String serverConversionTable = CSOCallOptions.getCSOHeaderConversionTable(_localByteOrder, execByteOrder);
       // tempCallOptions is the caller's own object, so the caller's conversion table is put back
       // once the header block bytes have been built.
       tempCallOptions.setConversionTable(serverConversionTable);

       byte[] cmcalo;
       try
       {
           cmcalo = tempCallOptions.getBytes(_localByteOrder);
       }
       finally
       {
           tempCallOptions.setConversionTable(callerConversionTable);
       }



       // The token count comes from parameters while the descriptor list comes from
       // parameterDescriptors, so callers keep the two arrays the same length.
       if (CSOPowerServerJNI.CMCALL(_sessionId, newTokenBytes, numTokens, parameters, newTokenDescriptor, cmcalo, cmcalb) == 0)
       {
          _lastChange = System.currentTimeMillis();
          _state = STATE_BETWEEN_CALLS;
          // The duration and call count are only updated when the call succeeds; a failed call
          // leaves the previous duration in place.
          _callDuration = System.currentTimeMillis() - startCallTimeMillis;
          _callCount++;
          if (_propertyChangeSupport != null)
              _propertyChangeSupport.firePropertyChange(PROPERTY_CHANGE, null, this);
       }
       else
       {

          _lastChange = System.currentTimeMillis();
          // The state returns to between calls before the exception is thrown, so the session
          // accepts further calls after a failure.
          _state = STATE_BETWEEN_CALLS;
          if (_propertyChangeSupport != null)
              _propertyChangeSupport.firePropertyChange(PROPERTY_CHANGE, null, this);

           // Print out any error conditions that occurred
           CSOcmcomp csoCMCOMP = new CSOcmcomp(cmcalb,_localByteOrder);
           CSOException e = new CSOException(csoCMCOMP);
           StringBuffer eventText = new StringBuffer();
           eventText.append("An error occurred for session ").append(_sessionId).append("\n");
           eventText.append("   Completion code is ").append(e.getCompletionCode()).append("\n");
           eventText.append("   Message :\n").append(e.getMessage());
           _trace.trace(new CSOTraceEvent(eventText.toString(), CSOTrace.TRACE_ERRORS, new String(newTokenBytes), _sessionId));
           throw e;
       }
    }

    /**
     * Close the server session
     * This Call closes the PPKS session and is equivalent to disconnect
     */
    public synchronized void close()
      throws CSOException
    {

       _state = STATE_CLOSING;
       if (_propertyChangeSupport != null)
           _propertyChangeSupport.firePropertyChange(PROPERTY_CHANGE, null, this);
       // Make the call to powerserver
       byte[] cmcomp = new byte[ CSOcmcomp.CMCOMP_LENGTH ];

       if (CSOPowerServerJNI.CMCLOSE(_sessionId, cmcomp) == 0)
       {
          _lastChange = System.currentTimeMillis();
          _state = STATE_CLOSED;
          if (_propertyChangeSupport != null)
              _propertyChangeSupport.firePropertyChange(PROPERTY_CHANGE, null, this);
       }
       else
       {
          _lastChange = System.currentTimeMillis();
          // The session is marked closed whether or not the server close succeeds.
          _state = STATE_CLOSED;
          if (_propertyChangeSupport != null)
              _propertyChangeSupport.firePropertyChange(PROPERTY_CHANGE, null, this);

           // Print out any error conditions that occurred
           CSOcmcomp csoCMCOMP = new CSOcmcomp(cmcomp,_localByteOrder);
           CSOException e = new CSOException(csoCMCOMP);
           StringBuffer eventText = new StringBuffer();
           eventText.append("An error occurred for session ").append(_sessionId).append("\n");
           eventText.append("   Completion code is ").append(e.getCompletionCode()).append("\n");
           eventText.append("   Message :\n").append(e.getMessage());
           _trace.trace(new CSOTraceEvent(eventText.toString(), CSOTrace.TRACE_ERRORS, null, _sessionId));

           throw e;
       }
    }

    /**
     * Commit the current transaction to the database
     */
    public synchronized void commit()
            throws CSOException
    {

       _state = STATE_ACTIVE_COMMIT;
       if (_propertyChangeSupport != null)
           _propertyChangeSupport.firePropertyChange(PROPERTY_CHANGE, null, this);

       // Make the call to powerserver
       byte[] cmcomp = new byte[ CSOcmcomp.CMCOMP_LENGTH ];

       if (CSOPowerServerJNI.CMCOMMIT(_sessionId, cmcomp) == 0)
       {
          _lastChange = System.currentTimeMillis();
          _state = STATE_BETWEEN_CALLS;
          // Commit and rollback counts only grow on success. On failure the state still goes back
          // to between calls.
          _commitCount++;
          if (_propertyChangeSupport != null)
              _propertyChangeSupport.firePropertyChange(PROPERTY_CHANGE, null, this);
       }
       else
       {
          _lastChange = System.currentTimeMillis();
          _state = STATE_BETWEEN_CALLS;
          if (_propertyChangeSupport != null)
              _propertyChangeSupport.firePropertyChange(PROPERTY_CHANGE, null, this);

          // Print out any error conditions that occurred
          CSOcmcomp csoCMCOMP = new CSOcmcomp(cmcomp,_localByteOrder);
          CSOException e = new CSOException(csoCMCOMP);
          StringBuffer eventText = new StringBuffer();
          eventText.append("An error occurred for session ").append(_sessionId).append("\n");
          eventText.append("   Completion code is ").append(e.getCompletionCode()).append("\n");
          eventText.append("   Message :\n").append(e.getMessage());
          _trace.trace(new CSOTraceEvent(eventText.toString(), CSOTrace.TRACE_ERRORS, null, _sessionId));

          throw e;
       }
    }

    /**
     * Get the number of calls made using this session
     */
    public int getCallCount()
    {
        return _callCount;
    }

    /**
     * Get the duration of the last call in milliseconds
     */
    public long getCallDuration()
    {
        return _callDuration;
    }

    /**
     * Get the number of commits done using this session
     */
    public int getCommitCount()
    {
        return _commitCount;
    }

    /**
     * Get the application used in the current call (if any)
     */
    public String getCurrentApplication()
    {
        return _currentApplication;
    }

    /**
     * Get the parameters used in the current call (if any)
     */
    public byte[][] getCurrentParameters()
    {
        return _currentParameters;
    }

    /**
     * Get the time of last change (excluding property changes) in milliseconds
     */
    public long getLastChange()
    {
        return _lastChange;
    }

    /**
     * Get the number of rollbacks done using this session
     */
    public int getRollbkCount()
    {
        return _rollbkCount;
    }

    /**
     * Returns the session id assigned to this session
     * This id is used in all communication calls made to the communication layer through the wrappers
     */
    public int getSessionId()
    {
        return _sessionId;
    }

    /**
     * Get the state of the session
     */
    public String getState()
    {
        return _state;
    }

    /**
     * Returns the CSOTrace object associated with this session
     */
    public CSOTrace getTrace()
    {
       return _trace;
    }

    /**
     * Remove a PropertyChangeListener
     */
    public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener)
    {
        if (_propertyChangeSupport != null)
            _propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Roll back the current transaction
     */
    public synchronized void rollBack()
          throws CSOException
    {

       _state = STATE_ACTIVE_ROLLBACK;
       if (_propertyChangeSupport != null)
           _propertyChangeSupport.firePropertyChange(PROPERTY_CHANGE, null, this);

       // Make the call to powerserver
       byte[] cmcomp = new byte[ CSOcmcomp.CMCOMP_LENGTH ];

       if (CSOPowerServerJNI.CMROLLBK(_sessionId, cmcomp) == 0)
       {
          _lastChange = System.currentTimeMillis();
          _state = STATE_BETWEEN_CALLS;
          _rollbkCount++;
          if (_propertyChangeSupport != null)
              _propertyChangeSupport.firePropertyChange(PROPERTY_CHANGE, null, this);
       }
       else
       {
          _lastChange = System.currentTimeMillis();
          _state = STATE_BETWEEN_CALLS;
          if (_propertyChangeSupport != null)
              _propertyChangeSupport.firePropertyChange(PROPERTY_CHANGE, null, this);

          // Print out any error conditions that occurred
          CSOcmcomp csoCMCOMP = new CSOcmcomp(cmcomp,_localByteOrder);
          CSOException e = new CSOException(csoCMCOMP);
          StringBuffer eventText = new StringBuffer();
          eventText.append("An error occurred for session ").append(_sessionId).append("\n");
          eventText.append("   Completion code is ").append(e.getCompletionCode()).append("\n");
          eventText.append("   Message :\n").append(e.getMessage());
          _trace.trace(new CSOTraceEvent(eventText.toString(), CSOTrace.TRACE_ERRORS, null, _sessionId));

          throw e;
       }
    }

}
