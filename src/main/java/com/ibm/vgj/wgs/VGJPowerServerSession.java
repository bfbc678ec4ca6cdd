package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOException;
import com.ibm.vgj.cso.CSOLocalPowerServerProxy;
import com.ibm.vgj.cso.CSOPowerServer;

import java.util.Properties;

/**
 * The VGJPowerServerSession class holds a connection to the Power Server
 * and takes part in commit and rollback unit-of-work processing.
 */
public class VGJPowerServerSession implements VGJRecoverableResource
{
  CSOPowerServer powerServer = null;
  VGJTrace trace;
  Properties properties;
  String userId;
  String password;
  
 /** 
   * Constructs a host connection.
   * @param traceObj the trace object for the host connection
   */  
  public VGJPowerServerSession(VGJTrace traceObj)
  {
    trace = traceObj;
  }

 /**
   * Constructs a host connection.
   * @param traceObj the trace object for the host connection
   * @param propertiesObj predefined properties of the host connection
   */
  public VGJPowerServerSession(VGJTrace traceObj, Properties  propertiesObj)
  {
    trace = traceObj;
    properties = propertiesObj;
  }


  public void commit() throws Exception
  {
    // Commit, rollback and exit cleanup do nothing until getPowerServer has created a connection.
    if(powerServer != null)
      powerServer.commit();
  }

  public void exitCleanup() throws Exception
  {
    if(powerServer != null)
      powerServer.close();
  }

  String getPassword()
  {
    return password;
  }

  public CSOPowerServer getPowerServer() throws CSOException
  {
    // The proxy is created on the first request, using the trace and properties given at
    // construction. Properties is null if the one-argument constructor was used.
    if(powerServer == null)
      powerServer = new CSOLocalPowerServerProxy(  trace, properties);

    return powerServer;
  }

  String getUserId()
  {
    return userId;
  }

  public void rollBack() throws Exception
  {
    if(powerServer != null)
      powerServer.rollBack();
  }

  /**
   * Sets the password for the connection.
   * @param password the connection password
   * @see #setUserId
   */
  public void setPassword(String password)
  {
    this.password = password;
  }

 /**
   * Sets the user ID for the connection.
   * @param userId the user ID
   * @see #setPassword
   */
  public void setUserId(String userId)
  {
    this.userId = userId;
  }

  public void transferCleanup(int opt) throws Exception
  {
    // Only option 1 closes the connection; other values leave it open.
    if(opt == 1 && powerServer != null)
      powerServer.close();
  }
}
