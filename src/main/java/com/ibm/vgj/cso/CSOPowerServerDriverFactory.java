package com.ibm.vgj.cso;

/**
 * Creates each driver kind on its first request and keeps it, so close, commit and rollBack reach
 * only drivers already handed out.
 */
public class CSOPowerServerDriverFactory
{
	/** internal array of drivers */
	private CSOPowerServerDriver[] _drivers = new CSOPowerServerDriver[NUMBER_OF_DRIVERS];

	/**
	 * Integer code for driver that manages calls running on WebSphere using EJBs
	 */
	public static final int DRIVER_CSO_EJB = 0;

	/**
	 * Integer code for driver that manages calls through the native PowerServer (JNI)
	 */
	public static final int DRIVER_CSO_JNI = 1;

	/**
	 * Integer code for driver that manages calls running on WebSphere directly
	 * using Java Direct calls
	 */
	public static final int DRIVER_CSO_JAVADIRECT = 2;

	/** Integer code for driver that manages calls running locally using TCPIP */
	public static final int DRIVER_CSO_TCPJAVA = 4;

	/**
	 * Integer code for driver that manages calls running on CICS via J2C
	 * Connector
	 */
	public static final int DRIVER_CSO_CICSJ2C = 5;

	/** Integer code for total number of pre-defined invocation types. */
	public static final int NUMBER_OF_DRIVERS = 6;

	public void close() throws CSOException
	{
		// Drivers never requested stay null and are skipped. An exception from one driver stops
		// the loop before the later slots.
		for (int i = 0; i < NUMBER_OF_DRIVERS; i++)
		{
			if (_drivers[i] != null)
				_drivers[i].close();
		}
	}

	public void commit() throws CSOException
	{
		for (int i = 0; i < NUMBER_OF_DRIVERS; i++)
		{
			if (_drivers[i] != null)
				_drivers[i].commit();
		}
	}

	public synchronized CSOPowerServerDriver getDriver(int id) throws CSOException
	{
		// An id outside 0 to NUMBER_OF_DRIVERS - 1 throws ArrayIndexOutOfBoundsException here.
		// Code 3 passes this lookup, matches no case and reaches the default error.
		CSOPowerServerDriver ret = _drivers[id];
		if (ret == null)
		{
			switch (id)
			{
				case DRIVER_CSO_EJB :
					ret = new CSOPowerServerEJB();
					break;
				case DRIVER_CSO_JNI :
					ret = new CSOPowerServerJNI();
					break;
				case DRIVER_CSO_JAVADIRECT :
					ret = new CSOLocalJavaServerDriver();
					break;
				case DRIVER_CSO_TCPJAVA :
					ret = new CSOJavaTcpipDriver();
					break;
				case DRIVER_CSO_CICSJ2C :
					ret = new CSOCicsJ2CDriver();
					break;
				default :
					CSOException.throwException("CSO7489E", null);
			}
			synchronized (_drivers)
			{
				_drivers[id] = ret;
			}
		}
		return ret;
	}

	public void rollBack() throws CSOException
	{
		for (int i = 0; i < NUMBER_OF_DRIVERS; i++)
		{
			if (_drivers[i] != null)
				_drivers[i].rollBack();
		}
	}
}
