package com.ibm.vgj.cso.listener;

import com.ibm.vgj.cso.CSOException;
import com.ibm.vgj.util.VGJTraceFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * This class processes requests from clients. The CSOTcpipListener class creates an object of this class when it accepts
 * a socket (connection) from a client via a ServerSocket.
 */

public abstract class CSORequestHandler extends Thread
{
  /** Socket for connection to client. */
  protected Socket socket;

  /** Data input stream extracted from a socket. */
  protected DataInputStream in;

  /** Data output stream extracted from a socket. */
  protected DataOutputStream out;

  /** Listener properties. */
  protected CSOListenerProperties properties;

  /** Trace file for output of request-handling messages. */
  protected VGJTraceFile trace;

  /** Do I trace? */
  protected boolean tracingOn = false;

  /** Identifier string for this thread, used in trace messages. */
  protected String idString;

  /** Request type - bad. */
  protected static final int BAD_REQUEST_TYPE          = 0;

  /** Request type - server. */
  protected static final int SERVER_REQUEST_TYPE       = 1;

  /** Request type - C client-server. */
  protected static final int C_CLIENT_SERVER_REQUEST_TYPE   = 2;



  /**
   * This protected constructor is available only to its subclasses. Collect needed arguments supplied by the
   * dispatching listener and obtain a pair of associated data streams.
   * 
   * @param socket connection to client side, accepted by CSOTcpipListener and passed over from that class
   * @param trace VGJTraceFile writes trace if property traceFlag on
   * @param properties property object with property flag
   * 
   * @throws IOException if cannot access the data streams associated with the given socket
   */
  protected CSORequestHandler(Socket socket, VGJTraceFile trace, CSOListenerProperties properties) throws IOException {
    super();

    this.socket = socket;
    this.trace = trace;
    this.properties = properties;
    tracingOn = properties.getTraceFlag();  // CSORequestHandler property object

    // idString is set only when tracing is on. Every use of it is guarded by tracingOn.
    if (tracingOn)
      idString = "Handler " + hashCode() + ": "; // important for identifying this handler

    in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
    // The output is buffered, so handlers must flush out before written data reaches the client.
    out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
  }



  /**
   * Close this socket. Designed never to raise an exception.
   */
  protected void closeSocket() {
    try {
      // With linger on, close waits up to 5 seconds for unsent data before the connection is
      // dropped.
      socket.setSoLinger(true, 5); // linger up to 5 seconds
      socket.close();
    } catch (IOException iox) { }
  }



  /**
   * An exception has been caught in this thread. Write its message to the trace file or to the console and close the
   * socket.
   * 
   * @param ex The exception caught.
   */
  protected void fail(Exception ex) {
    String msg = ex.getMessage();
    if (tracingOn) {
      // All handlers share the listener's trace file. The hash-code prefix tells their lines
      // apart.
      trace.put(idString + msg);
    } else
      System.err.println(msg);
    // The socket is closed on every failure, so the caller should return afterwards rather than
    // keep using in or out.
    closeSocket();
  }



  /**
   * An error requiring that this thread terminate has occurred. Write the given message ID to the appropriate
   * destination and return. The method calling this method must also return so that the thread terminates. The given
   * message inserts (which may be null) are inserted into the message text.
   * 
   * This method is used when an exception is raised but message is not yet logged.
   * 
   * @param msgID the message identifier
   * @param inserts the message inserts
   */
  protected void fail(String msgID, Object[] inserts) {
    try {
      // The exception is built only to get the message text. It is caught and logged here and
      // never propagates.
      CSOException.throwException(msgID, inserts); // build the message, then write it to trace or console
    } catch (CSOException ex) { 
      fail(ex);
    }
  }



  /**
   * This method detects a server request or C client-server request from the data in the data input stream. A detection
   * of BAD_REQUEST_TYPE is not necessarily bad; it may be a request that is not implemented at this time. The data input
   * stream is positioned after this request.
   * 
   * The request markers are supplied by the overriding subclass.
   * 
   * @return An integer corresponding to the type of request detected.
   * 
   * @throws IOException if stream cannot be properly read.
   */
  protected int getRequestType() throws IOException {
    byte[] serverRequest = getServerRequest();
    byte[] cclientServerRequest = getCClientServerRequest();
    // The header length comes from the server marker. The client-server marker must be at least
    // this long, or the second loop throws ArrayIndexOutOfBoundsException.
    int requestLength = serverRequest.length;

    // Get bytes from input stream to match against default byte array
    byte[] request = new byte[requestLength];
    // readFully blocks until every header byte arrives. An earlier end of stream throws
    // EOFException, which run reports as CSO7978E.
    in.readFully(request, 0, requestLength);

    // Compare request against server request
    for (int i = 0; i < requestLength; i++) {
      // The server marker is checked first, so if both markers were equal only SERVER_REQUEST_TYPE
      // would ever be returned.
      if (request[i] == serverRequest[i]) {
        if (i == requestLength - 1) // all bytes of header matched
          return SERVER_REQUEST_TYPE;
      } else
        break;
    }

    // Compare request against client-server request
    for (int i = 0; i < requestLength; i++) {
      // Only the first requestLength bytes of the client-server marker are compared; any extra
      // bytes are ignored.
      if (request[i] == cclientServerRequest[i]) {
        if (i == requestLength - 1) // all bytes of header matched
          return C_CLIENT_SERVER_REQUEST_TYPE;
      } else
        break;
    }        
    // The header bytes have already been consumed, so the stream cannot be re-examined after this
    // result.
    return BAD_REQUEST_TYPE;
  }

  /**
   * Utility that returns byte array for a server request.
   * 
   * @return byte array that defines a server request marker.
   */
  protected abstract byte[] getServerRequest();

  /**
   * Utility that returns byte array for a C client-server request.
   * 
   * @return byte array that defines a client-server request marker.
   */
  protected abstract byte[] getCClientServerRequest();

  /**
   * Called when we have received a server request. Implement the server-side protocol, making any validity checks on
   * the actual data stream.
   */
  protected abstract void handleServerRequest();

  /**
   * Called when we have received a client request. Implement the client-server protocol, making any validity checks on
   * the actual data stream.
   */

  protected abstract void handleCClientServerRequest();



  /**
   * Handle a new connection by extracting protocol information from the input data stream and processing it accordingly.
   */
  @Override
  public void run()
  {
    int requestType;
    try {
      requestType = getRequestType(); // reads stream header to determine request type
    } catch (IOException iox) { // a stream read error occurred
      String message = iox.getMessage();
      if (message == null)
        message = "";
      Object[] inserts = new Object[]{ iox, message };
      // fail logs the message and closes the socket before this thread ends.
      fail("CSO7978E", inserts);
      return; // terminate here
    }

    if (requestType == SERVER_REQUEST_TYPE) {
      handleServerRequest();
    } else if (requestType == C_CLIENT_SERVER_REQUEST_TYPE) {      
      handleCClientServerRequest();
    } else {
      if (tracingOn)
	    trace.put(idString + "Terminating, invalid request");
      closeSocket();
    }    
  }
}
