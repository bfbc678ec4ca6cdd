package com.ibm.vgj.cso.listener;

import com.ibm.vgj.cso.CSOException;
import com.ibm.vgj.util.VGJTraceFile;

import java.io.IOException;
import java.net.Socket;

/**
 * This class sets up the basic function of a CSO listener: tracing, the listening port and error reporting.
 * Subclasses wait for and receive connections from clients and start a handler (a class that extends
 * CSORequestHandler) for each connection.
 */

public abstract class CSOListener {

  /** The port number on which the listener is listening. */
  protected int port;

  /** The Properties object holding the properties for this listener. */
  protected CSOListenerProperties properties;

	/** Log file which is open and tracing set. */
  protected VGJTraceFile trace;

	/** Tracing flag whether to create trace/log. */
  protected boolean tracingOn;




  /**
   * This protected constructor is available only to subclasses.  If initialization of a listener fails, the
   * constructor will throw a CSOException. 
   * 
   * @param properties  a CSOListenerProperties object that has already been set up.
   * 
   * @throws CSOException if cannot open the trace file or the port is missing or invalid.
   */

  protected CSOListener(CSOListenerProperties properties) throws CSOException {
    this.properties = properties;

    tracingOn = properties.getTraceFlag();

    // Whenever tracingOn is still true after this block, trace has been assigned, so later code
    // can write to it without a null check.
    if (tracingOn) {
      String traceFileName = properties.getTraceFileName();
      try {
        trace = new VGJTraceFile(traceFileName); // create VGJTraceFile object
      } catch (IOException iox) { // if tracing is requested but cannot set up trace
        // The flag is cleared before the error is raised, so it never claims a trace file that was
        // not opened.
        tracingOn = false;    // turn off the tracing
        String message = iox.getMessage();
        // getMessage may return null; an empty string keeps the message insert non-null.
        if (message == null)
          message = "";
        Object[] inserts = new Object[]{traceFileName, iox, message };
        CSOException.throwException("CSO7976E", inserts); // throw exception CSO7976E
      }
    }

    // getPort returns -1 both for a missing key and for a non-numeric value. The error names the
    // full key, for example "tcpiplistener" + ".port".
    port = properties.getPort();  // get port number from the properties object
    if (port < 0) {  // if port number missing or badly formatted 
      if (tracingOn) {
        try {
          trace.close();
        } catch (Exception x) { }
      }
      String portProperty = properties.getPrefix() + CSOListenerProperties.PORT;
      CSOException.throwException("CSO7977E", new Object[]{portProperty}); // throw exception CSO7977E
    }
  }



  /**
   * This is a utility method to close a socket and ignore any exception.
   */

  void closeSocket(Socket socket) {
    try {
      // With linger on, close waits up to 5 seconds for unsent data before the connection is
      // dropped.
      socket.setSoLinger(true, 5);
      socket.close();
    } catch (IOException iox) { }
  }



  /**
   * This method fails the listener at some fatal error point.  Write the given message ID to the appropriate
   * destination, writing the given inserts into the message text.  Close the given socket if not null.  In turn,
   * the caller will either exit or return.  This method is used when an exception is raised but message is not yet
   * logged.
   * 
   * @param msgID  A 7-character message identifier.
   * @param inserts  An array of objects whose toString values will be inserted into the message text.
   * @param socket  May be a valid socket or null.
   */

  void fail(String msgID, Object[] inserts, Socket socket) {
    try {     
      // The exception is built only to get the formatted message text. It is caught here and never
      // reaches the caller.
      CSOException.throwException(msgID, inserts);  // build the message, then write it to trace or console
    } catch (CSOException ex) { 
    	String msg = ex.getMessage();
      // trace is non-null here because tracingOn stays true only when the trace file was opened.
      if (tracingOn)
        trace.put(msg);
      else
	      System.err.println(msg);      

      // A null socket means there is no client connection to close, as when the server socket
      // cannot be created.
      if (socket != null)
        closeSocket(socket);
    }
  }



  /**
   * This utility method returns a CSOListenerProperties object given a file name and a listener prefix.
   * 
   * @param propFileName  Name of properties file from which to read properties.
   * @param propPrefix  First part of properties key name, without the final dot ("."); this is a tcp/ip properties
   *   prefix --- CSOTcpipListener.PROP_PREFIX.
   * @return  CSOListenerProperties object which has loaded the given file.
   * 
   * @throws CSOException if any error occurs when reading the properties file.
   */

  protected static CSOListenerProperties loadProperties(String propFileName, String propPrefix) throws CSOException {
    try {
      // Any read failure is reported as CSO7975E naming the file. The original cause is not passed
      // on.
      return new CSOListenerProperties(propFileName, propPrefix);
    } catch (CSOException csox) { // if problem reading file
      CSOException.throwException("CSO7975E", new Object[]{propFileName});  // throw exception CSO7975E
      // Reached only if throwException returns normally.
      return null; // make compiler happy
    }
  }



  /*   ********************************************************************
    *   The following methods are utilities to assist subclasses of CSOListener.
    * **************************************************** */



  /*
   * Utility that writes the given message to trace or console. Does not allow an exception to interfere with exiting.
   * 
   * @param errorMessage The error message that the caller wants written to the appropriate destination.
   * @param propFile The file name from which to load Properties; if null, the settings are read from the JNDI
   * environment.
   * @param propPrefix Properties key prefix matching the type of listener.
   */

  protected static void writeFatalError(String errorMessage, String propFile, String propPrefix) {  
    // These defaults send the message to the console when the properties cannot be read.
    String traceFile = null;
    boolean tracingOn = false;
    try {
      CSOListenerProperties props;
      // A null file name selects the JNDI environment instead of a properties file.
      if (propFile == null)
        props = new CSOListenerProperties(propPrefix);
      else
        props = new CSOListenerProperties(propFile, propPrefix);
      traceFile = props.getTraceFileName();
      tracingOn = props.getTraceFlag();
    } catch (CSOException csox) { } // don't care about any errors reading property file at this point

    if (tracingOn) { // write to trace file
      try {
        // The trace file is opened just for this one message and closed again.
        VGJTraceFile trace = new VGJTraceFile(traceFile);
        trace.put(errorMessage);
        trace.close(); // this method will close the VGJTraceFile object
      } catch (IOException iox) { 
        // If the trace file cannot be opened, the message goes to the console so it is not lost.
        System.err.println(errorMessage); 
      }
    } else // write to console
      System.err.println(errorMessage);
  }//end writeFatalError


}//end CSOListener
