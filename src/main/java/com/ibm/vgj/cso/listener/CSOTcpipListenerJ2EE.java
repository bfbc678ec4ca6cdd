package com.ibm.vgj.cso.listener;

import com.ibm.vgj.cso.CSOException;

/**
 * This class implements a listener (see the CSOListener class). The listener waits for connections from clients. Each
 * time the listener accepts a connection on the specified port, it gathers needed data and creates a request-handler
 * object.
 * 
 * @see CSOListener
 */

public class CSOTcpipListenerJ2EE extends CSOTcpipListener
{
  /**
   * CSOTcpipListenerJ2EE constructor; reads its settings from the JNDI environment. If initialization fails, the
   * constructor will throw a CSOException.
   * 
   * @throws CSOException if any unrecoverable error occurs during initialization.
   */
  public CSOTcpipListenerJ2EE() throws CSOException {
    // Port and trace settings come from java:comp/env under the prefix "tcpiplistener". No file is
    // read, so the traced properties file name is null.
    super(new CSOListenerProperties(PROP_PREFIX));
  }


  /**
   * Set up the special socket used to accept connections. Waits for connections in a loop; each connection results
   * in a handler object being created. Any error during the initialization of this listener or this loop is
   * considered fatal and will result in a shutdown of the listener.
   * 
   * Command line arguments are ignored; the settings are read from the JNDI environment.
   */
  public static void main(String[] args)
  {
    CSOTcpipListenerJ2EE listener = null;
    try {
      listener = new CSOTcpipListenerJ2EE();
      listener.startServer();
    } catch (CSOException csox) {
      // A null file name makes writeFatalError also read its trace settings from the JNDI
      // environment.
      writeFatalError(csox.getMessage(), null, PROP_PREFIX);
    }
  }

}
