package com.ibm.vgj.cso;

import java.util.Hashtable;

/**
 * This class uses a factory paradigm to create the drivers used
 * by CSOPowerServer.
 * 
 */
public class CSOPowerServerDriverFactory
{
  private Hashtable _drivers = new Hashtable();

  // types of drivers that we will create
  static public final int DRIVER_CSO_JNI = 0;
  static public final int DRIVER_CSO_EJB = 1;

  /**
   * This method acquires the specified driver, if it is not found, the
   * driver will be instantiated.
   * 
   * @param driverType the type of driver to return
   * @return CSOPowerServerDriver
   * @throws CSOException
   */
  public CSOPowerServerDriver getDriver(int driverType) 
    throws CSOException 
  {
    CSOPowerServerDriver driver = 
      (CSOPowerServerDriver) _drivers.get( Integer.toString(driverType) );
    
    if (driver == null) 
    {
      switch (driverType)
      {
	case DRIVER_CSO_JNI :
	  driver = new CSOPowerServerJNI();
	  break;

	case DRIVER_CSO_EJB :
	    driver = new CSOPowerServerEJB();
	    break;

	default :
	    throw new CSOException ( "No Power Server Driver for driver type " + 
				     Integer.toString(driverType) );
      }
      
      synchronized (_drivers) 
      {
	_drivers.put( Integer.toString(driverType) , driver);
      }
    }  

    return driver;
    
  }  // end getDriver

}  // end CSOPowerServerDriverFactory
