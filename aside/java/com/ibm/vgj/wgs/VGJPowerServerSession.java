package com.ibm.vgj.wgs;

import com.ibm.vgj.cso.CSOException;
import com.ibm.vgj.cso.CSOLocalPowerServerProxy;
import com.ibm.vgj.cso.CSOPowerServer;
import com.ibm.vgj.cso.CSORemotePowerServerProxy;

public class VGJPowerServerSession {
  
  /**
   * Created lazily by getPowerServer and reused after that.
   */
  CSOPowerServer powerServer;
  String powerServerLocation;
  
  public static final String VERSION    = "4.0";
  public static final String COPYRIGHT = "(C) Copyright Example Corp. 1999";


 
  /**
   * Constructor.
   * @param powerServerLocation String, or null for a local power server
   */
  public VGJPowerServerSession(String powerServerLocation) {

    this.powerServerLocation = powerServerLocation;
    this.powerServer = null;
  }
  
  
  /**
   * Returns the CSOPowerServer for this session, creating it on first
   * use: a local proxy if no location was given, otherwise a remote proxy.
   * @return CSOPowerServer
   */
  public CSOPowerServer getPowerServer() throws CSOException 
  {
    if(this.powerServer == null)
      {
	// A null location selects the local proxy; any other location goes to the remote proxy.
	if (this.powerServerLocation == null) 
	{
	  this.powerServer = new CSOLocalPowerServerProxy();
	}
      
	else
	  this.powerServer = new CSORemotePowerServerProxy(this.powerServerLocation);
      }
	  // If a proxy constructor throws, powerServer stays null and the next call tries again.
	  return this.powerServer;
  }
  
}
