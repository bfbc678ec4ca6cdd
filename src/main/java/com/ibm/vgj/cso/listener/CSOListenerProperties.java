package com.ibm.vgj.cso.listener;

import com.ibm.vgj.cso.CSOException;
import com.ibm.vgj.cso.CSOUtil;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Every key is the prefix followed by a suffix constant, e.g. "tcpiplistener" + ".port". Both
 * constructors store values as strings, so the getters treat JNDI and file settings alike.
 */
public class CSOListenerProperties {

  //Listener Properties File Attributes

  /** The Listener port number. */
  public static final String PORT = ".port";
  
  /** The Java command for CSO. */
  public static final String JAVA_COMMAND = ".java.command";

  /** The Tracing Flag. */
  public static final String TRACE_FLAG = ".trace.flag";

  /** The Tracing File. */
  public static final String TRACE_FILE = ".trace.file";

  /** The properties object. */
  Properties properties;
  
  /** The properties prefix. */
  private String prefix;
  
  /** Properties file. */
  private String propFile;
  
  /**
   * Reads the listener settings from the JNDI environment (java:comp/env).
   * @param prefix the properties key prefix
   * @throws CSOException if the initial context cannot be obtained or the port is not set
   */
  CSOListenerProperties(String prefix) throws CSOException {
    super();
    
    this.prefix = prefix; 
    properties = new Properties();
    InitialContext initialContext;
    
    //Initialize the context
    try
      { initialContext = CSOUtil.getInitialContext(); }
    catch(NamingException nx)
      {
        String[] subs = new String[]{ nx.toString() };
        CSOException.throwException("CSO7979E", subs);
        // Reached only if throwException returns. properties is then still empty, so getPort
        // returns -1.
        return;
      }

    // PORT
    try
      {
        // The port must be bound as an Integer; another type raises ClassCastException, which is
        // not caught here. It is stored as a string so getPort parses it the same way as file
        // values.
        Integer portNumber = (Integer) initialContext.lookup("java:comp/env/" + prefix + PORT);
        properties.put(prefix + PORT, portNumber.toString());
      }
    catch(NamingException nx){
      String[] subs = new String[]{ prefix + PORT };
      CSOException.throwException("CSO7977E", subs);        
    }

    // TRACE_FLAG
    try
    {
      // A missing trace flag leaves tracing off. A missing trace file name leaves the default from
      // getTraceFileName.
      Integer traceFlag = (Integer) initialContext.lookup("java:comp/env/" + prefix + TRACE_FLAG);
      properties.put(prefix + TRACE_FLAG, traceFlag.toString());
     
      // TRACE_FILE
      if(this.getTraceFlag())
      {
        String traceFileName = (String) initialContext.lookup("java:comp/env/" + prefix + TRACE_FILE);
        properties.put(prefix + TRACE_FILE, traceFileName);
      }
    }
    catch(NamingException nx) { }   
  }

  /**
   * Reads the listener settings from the given properties file.
   * @param propFileName the properties file name
   * @param listenerName the properties key prefix
   * @throws CSOException if the file cannot be read
   */
  CSOListenerProperties(String propFileName, String listenerName) throws CSOException {
    super();
    this.prefix = listenerName;
    try {
      InputStream propStream = new FileInputStream(propFileName);
      try {
        properties = new Properties();
        properties.load(propStream);
      } finally {
        propStream.close();
      }
      propFile = propFileName;
    } catch (Exception ex){
      // Any failure, including a missing file, surfaces as a CSOException.
      CSOException.throwException(ex);
    }
  }

  /**
   * @return the Java command, or null if not set or set to NONE
   */
  String getJavaCommand() {
    String setting = properties.getProperty(prefix + JAVA_COMMAND);

    // "NONE" in any letter case counts as no command.
    if (setting == null || setting.equalsIgnoreCase("NONE"))
      return null;
    else
      return setting;
  }

  /**
   * @return the port number, or -1 if missing or invalid
   */
  int getPort() {
    try{
      // The "-1" default makes a missing key give the same result as a non-numeric value.
      return Integer.parseInt(properties.getProperty(prefix + PORT,"-1"));
    } catch (NumberFormatException nfx){
      return -1;
    }
  }
  
  String getPrefix() {
    return this.prefix;
  }
  
  String getPropertiesFileName() {
    return propFile;
  }

  /**
   * @return the trace file name, by default the prefix followed by ".out"
   */
  String getTraceFileName() {
    // With prefix "tcpiplistener", the default is "tcpiplistener.out".
    return properties.getProperty(prefix + TRACE_FILE, prefix + ".out");
  }

  /**
   * @return true if the trace flag is set and not "0"
   */
  boolean getTraceFlag() {
    String setting = properties.getProperty(prefix + TRACE_FLAG);

    // Any value other than "0" turns tracing on, including "false" or an empty string.
    if (setting == null || setting.equals("0"))
      return false;
    else
      return true;
  }
}
