package com.ibm.vgj.cso;

/*
This class provides the functionality of sending a CSO Type or CSO Java call to a PowerServer
 */
public class CSOLocalPowerServerProxy implements CSOPowerServer {
	public static final String	COPYRIGHT	= "(C) Copyright IBM Corp. 1999";

	private CSOPowerServerDriverFactory _factory;
	private CSOPowerServerDriver _driver;

public CSOLocalPowerServerProxy() throws CSOException {
	super();
	this._factory = new CSOPowerServerDriverFactory ();
	// No driver exists until the first call. Commit, rollBack and close do nothing before then.
	this._driver = null;
}
/**
 * Sends a call to a server program without alternate call options.
 */
public synchronized void call(String routine, CSOParameter[] parmArray, CSOCallOptions callOpt) throws CSOException {

	// A null altCallOpt means no alternate call options.
	this.call (routine, parmArray, callOpt, null);	

}

/**
 * This method allows a CSO Java or CSO Type application to send a call to a server program
 * If the nameServer field of the CallOptions is non-empty, driver type 1 is used,
 * else driver type 0 is used.
 */
public synchronized void call(String routine, CSOParameter[] parmArray, CSOCallOptions callOpt, CSOAlternateCallOptions altCallOpt) throws CSOException {

	// Determine driver type
	if (callOpt.getNameServer () != null && callOpt.getNameServer ().length () != 0)
		this._driver = this._factory.getDriver (1);
	else
		this._driver = this._factory.getDriver (0);

	// Tell the driver to handle the call
	this._driver.call (routine, parmArray, callOpt, altCallOpt);
}
/**
 * This method closes the connection to the PowerServer, if there is an open connection
 */
public synchronized void close() throws CSOException {
	if (this._driver != null)
	{
		this._driver.close ();
		// Cleared so that a second close does nothing.
		this._driver = null;
	}
}
/**
 * Commits through the current driver, if there is one.
 */
public synchronized void commit() throws CSOException {
	// Acts only on the driver chosen by the most recent call.
	if (_driver != null)
		_driver.commit ();
}
/**
 * Rolls back through the current driver, if there is one.
 */
public synchronized void rollBack() throws CSOException {
	if (_driver != null)
		_driver.rollBack ();

}
}
