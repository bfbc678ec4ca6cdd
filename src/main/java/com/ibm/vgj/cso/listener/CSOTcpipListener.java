package com.ibm.vgj.cso.listener;

import com.ibm.vgj.cso.CSOException;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * This class implements a listener (see the CSOListener class). The listener waits for connections from clients. Each
 * time the listener accepts a connection on the specified port, it gathers needed data and creates a request-handler
 * object.
 * 
 */

public class CSOTcpipListener extends CSOListener {
  /** Version. */
  public static final String VERSION = "5.0";

  /** This is the properties prefix for the CSOTcpipListener */
  public static final String PROP_PREFIX  = "tcpiplistener";

  /** This is the full name of the default properties file */
  public static final String DEFAULT_PROP_FILE = PROP_PREFIX + ".properties";

  /** The server socket from which to accept connections. */
  protected ServerSocket serverSocket;


  /**
   * CSOTcpipListener constructor using the default properties file tcpiplistener.properties. If initialization fails,
   * the constructor will throw a CSOException.
   * 
   * @throws CSOException if any unrecoverable error occurs during initialization.
   */
  public CSOTcpipListener() throws CSOException {
	  // The default file name is relative, so it is resolved against the process working
	  // directory.
	  this(DEFAULT_PROP_FILE);
  }

  /**
   * CSOTcpipListener constructor. If initialization fails, the constructor will throw a CSOException.
   * 
   * @param properties The listener properties.
   * 
   * @throws CSOException if any unrecoverable error occurs during initialization.
   */
  public CSOTcpipListener(CSOListenerProperties properties) throws CSOException {
	  super(properties);
  }

  public CSOTcpipListener(String propFileName) throws CSOException {
	  // loadProperties reports any read error as CSO7975E naming the file.
	  super(CSOListener.loadProperties(propFileName, PROP_PREFIX));
  }


  /**
   * Closes the server socket if it is open.
   */
  @Override
@SuppressWarnings("all")
  protected void finalize() {
  // Clearing the field prevents a second close when finalize runs both from startServer and from
  // garbage collection.
  if  (serverSocket != null) {
    try {
      serverSocket.close(); 
    } catch (IOException iox) { }
    serverSocket = null;
    }  
}



  /**
   * Provide command line parameters. Set up the special socket used to accept connections. Waits for connections in a
   * loop; each connection results in a handler object being created. Any error during the initialization of this
   * listener or this loop is considered fatal and will result in a shutdown of the listener.
   * 
   * The first argument, if given, is the properties file name; otherwise tcpiplistener.properties is used.
   */
  public static void main(String[] args)
  {
    String propFile = DEFAULT_PROP_FILE;
    CSOTcpipListener listener = null;
    try {
      if (args.length > 0) {
        propFile = args[0];
        listener = new CSOTcpipListener(propFile);
      } else
        listener = new CSOTcpipListener();
      listener.startServer();
    } catch (CSOException csox) {
      // writeFatalError rereads the same properties file only to find the trace settings. With no
      // arguments, this is the default file.
      writeFatalError(csox.getMessage(), propFile, PROP_PREFIX);
    }
  }



  /**
   * Set up the special socket used to accept connections. Wait for connections in a loop; each connection results in a
   * handler object being created. Any error during the initialization of this listener or this loop is considered fatal
   * and will result in a shutdown of the listener.
   */
  public void startServer() {

    if (tracingOn) {
      trace.put("**** CSOTcpipListener ****");
      trace.put("Version: " + VERSION);
      trace.put("Port: " + port);
      trace.put("Java command: " + properties.getJavaCommand());
      trace.put("Properties file: " + properties.getPropertiesFileName());
      trace.put("Trace file: " + trace.getName());
      trace.put(" ");
    }

    try {
      // The backlog of 5 limits how many pending connections are queued before accept. Further
      // attempts may be refused.
      serverSocket = new ServerSocket(port, 5); // 5 backlog for accepting client connections
    } catch (IOException iox) { // Fatal initialization error.
      String message = iox.getMessage();
      if (message == null)
        message = "";
      Object[] inserts = new Object[]{ iox, message };
      // No client socket exists yet, so there is nothing to close.
      fail("CSO7978E", inserts, null);
      return; // terminate
    }

    while (true) {

      Socket clientSocket;
      try {
        // A failure to accept is fatal: the loop ends and the listener stops.
        clientSocket = serverSocket.accept(); // wait for client connection...
      } catch (IOException iox) { // Fatal error.
        String message = iox.getMessage();
        if (message == null)
          message = "";
        Object[] inserts = new Object[]{ iox, message };
        fail("CSO7978E", inserts, null);
        break; // terminate
      }
      if (tracingOn)
        trace.put("TCPL: Accepted connection");

      CSOTcpipRequestHandler handler;
      try {
        // Each connection gets its own handler, but all handlers share this listener's trace file
        // and properties.
        handler = new CSOTcpipRequestHandler(clientSocket, trace, properties);
      } catch (IOException iox) { // Fatal error.
        String message = iox.getMessage();
        if (message == null)
          message = "";
        Object[] inserts = new Object[]{ iox, message };
        fail("CSO7978E", inserts, clientSocket);
        break; // terminate
      }
      if (tracingOn)
        trace.put("TCPL: Made request handler " + handler.hashCode());

      // The handler runs on its own thread, so the loop goes straight back to accept.
      handler.start(); // this handler will negotiate communications w/ the client
    }
    // Reached only after the loop breaks; closes the server socket.
    finalize();
  }
}
