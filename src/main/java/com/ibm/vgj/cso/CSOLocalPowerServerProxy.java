package com.ibm.vgj.cso;

import com.ibm.vgj.wgs.VGJTrace;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

/*
This class provides the functionality of sending a CSO Type or CSO Java call to a PowerServer
 */
public class CSOLocalPowerServerProxy implements CSOPowerServer {
	public static final String	COPYRIGHT	= "(C) Copyright IBM Corp. 1999";

	private CSOPowerServerDriverFactory _factory;
	private CSOPowerServerDriver _driver;
	// run unit trace, may be null
	private VGJTrace _trace;
	// program properties of the run unit; they name the linkage options file for runtime binding
	private Properties _properties;
	// call options read from the linkage options file, per program
	private Hashtable _linkages = new Hashtable ();

public CSOLocalPowerServerProxy() throws CSOException {
	super();
	this._factory = new CSOPowerServerDriverFactory ();
	// No driver exists until the first call. Commit, rollBack and close do nothing before then.
	this._driver = null;
}
/**
 * Creates a proxy that traces to the run unit trace and reads the linkage options for calls
 * bound at run time through the program properties.
 */
public CSOLocalPowerServerProxy(VGJTrace trace, Properties properties) throws CSOException {
	this();
	this._trace = trace;
	this._properties = properties;
}
/**
 * Sends a call to a server program without alternate call options.
 */
public synchronized void call(String routine, CSOParameter[] parmArray, CSOCallOptions callOpt) throws CSOException {

	// A null altCallOpt means no alternate call options.
	this.call (routine, parmArray, callOpt, null);	

}

/**
 * This method allows a CSO Java or CSO Type application to send a call to a server program.
 * If the nameServer field of the CallOptions is non-empty, the EJB driver is used, else the
 * protocol picks the driver: Java direct, CICS J2C, TCP/IP to a generated Java server, or the
 * native PowerServer (JNI) for everything else.
 */
public synchronized void call(String routine, CSOParameter[] parmArray, CSOCallOptions callOpt, CSOAlternateCallOptions altCallOpt) throws CSOException {

	CSOCallOptions options = resolveCallOptions(routine, callOpt, altCallOpt);

	// Determine driver type
	this._driver = this._factory.getDriver (getDriverId (options));
	options = this._driver.validateCallOptions (options);

	String conversionTable = options.getConversionTable ();
	int byteOrder = CSOUtil.getByteOrder (conversionTable);
	if (byteOrder == -1)
		CSOException.throwException ("CSO7957E", new Object[] { conversionTable });
	String encoding = CSOUtil.getCodePage (conversionTable);
	// Java local calls pass the parameters as they are
	if ("NO CONVERT".equals (encoding))
		encoding = null;
	else if (CSOStrConverter.toBytes (" ", encoding) == null)
		CSOException.throwException ("CSO7966E", new Object[] { encoding, conversionTable });

	byte[][] parms = new byte[parmArray.length][];
	byte[][] descriptions = new byte[parmArray.length][];
	try {
		for (int i = 0; i < parmArray.length; i++) {
			if (encoding == null)
				parms[i] = parmArray[i].getBytes (byteOrder);
			else
				parms[i] = parmArray[i].getBytes (byteOrder, encoding);
			descriptions[i] = parmArray[i].getDescription (this._driver.descriptorByteOrder ());
		}
	}
	catch (Exception e) {
		// Runtime exceptions pass through unchanged, all others are wrapped in a CSOException.
		if (e instanceof RuntimeException)
			throw (RuntimeException) e;
		CSOException.throwException (e);
	}

	boolean tracing = _trace != null && _trace.traceIsOn (VGJTrace.GENERAL_TRACE);
	if (tracing)
		_trace.put ("       CSO CALL(" + routine + ") " + this._driver.getClass ().getName () + " " + conversionTable);

	// Tell the driver to handle the call
	this._driver.call (routine, parms, descriptions, options);

	try {
		for (int i = 0; i < parmArray.length; i++) {
			if (encoding == null)
				parmArray[i].setFromBytes (parms[i], byteOrder);
			else
				parmArray[i].setFromBytes (parms[i], byteOrder, encoding);
		}
	}
	catch (Exception e) {
		if (e instanceof RuntimeException)
			throw (RuntimeException) e;
		CSOException.throwException (e);
	}
}
/**
 * This method closes the connections of all drivers used
 */
public synchronized void close() throws CSOException {
	if (this._driver != null)
	{
		this._factory.close ();
		// Cleared so that a second close does nothing.
		this._driver = null;
	}
}
/**
 * Commits through every driver used.
 */
public synchronized void commit() throws CSOException {
	if (_driver != null)
		_factory.commit ();
}
/**
 * Picks the driver for the call options.
 */
static int getDriverId(CSOCallOptions options) {
	if (options.getNameServer () != null && options.getNameServer ().length () != 0)
		return CSOPowerServerDriverFactory.DRIVER_CSO_EJB;
	long protocol = options.getProtocol ();
	if (protocol == CSOCallOptions.CMST_DIRECT)
		return CSOPowerServerDriverFactory.DRIVER_CSO_JAVADIRECT;
	if (protocol == CSOCallOptions.CMST_CICSJ2C)
		return CSOPowerServerDriverFactory.DRIVER_CSO_CICSJ2C;
	if (protocol == CSOCallOptions.CMST_TCPIP && options.getAppType () == CSOCallOptions.CMLUW_EGL)
		return CSOPowerServerDriverFactory.DRIVER_CSO_TCPJAVA;
	return CSOPowerServerDriverFactory.DRIVER_CSO_JNI;
}
/**
 * Returns the call options of this call: those of the linkage options file for calls bound at
 * run time, the generated ones otherwise, with the EZECONVT and EZELOC placeholders, user id and
 * password taken from the alternate call options.
 */
private CSOCallOptions resolveCallOptions(String routine, CSOCallOptions callOpt, CSOAlternateCallOptions altCallOpt) throws CSOException {
	CSOCallOptions options;
	if (callOpt.getProtocol () == CSOCallOptions.CMST_RUNTIME_BIND && _properties != null
		&& callOpt.getLinkageTableName () != null && callOpt.getLinkageTableName ().length () != 0) {
		options = (CSOCallOptions) _linkages.get (routine);
		if (options == null) {
			options = readLinkage (routine, callOpt);
			_linkages.put (routine, options);
		}
		options = new CSOCallOptions (options);
	}
	else
		options = new CSOCallOptions (callOpt);

	if (options.getConversionTable () != null && options.getConversionTable ().equalsIgnoreCase ("EZECONVT"))
		options.setConversionTable (altCallOpt != null ? altCallOpt.getAlternateConversionTable () : null);
	if (options.getLocation () != null && options.getLocation ().equalsIgnoreCase ("EZELOC"))
		options.setLocation (altCallOpt != null ? altCallOpt.getAlternateLocation () : null);
	if (altCallOpt != null) {
		if (altCallOpt.getAlternateUserId () != null)
			options.setUserId (altCallOpt.getAlternateUserId ());
		if (altCallOpt.getAlternatePassword () != null)
			options.setPassword (altCallOpt.getAlternatePassword ());
	}
	return options;
}
/**
 * Reads the call options of a program from the linkage options file named by the program
 * property cso.linkageOptions.<linkage table>: the program's group is cso.application.<program>
 * (or the longest matching <prefix>* entry), or the program name itself, and its options are the
 * cso.serverLinkage.<group>.* entries.
 */
private CSOCallOptions readLinkage(String routine, CSOCallOptions callOpt) throws CSOException {
	String linkage = callOpt.getLinkageTableName ();
	String fileName = _properties.getProperty ("cso.linkageOptions." + linkage, linkage) + ".properties";
	Properties linkageProps = new Properties ();
	try {
		InputStream in = new FileInputStream (fileName);
		try {
			linkageProps.load (in);
		}
		finally {
			in.close ();
		}
	}
	catch (Exception e) {
		CSOException.throwException ("CSO7015E", new Object[] { fileName });
	}

	String group = linkageProps.getProperty ("cso.application." + routine);
	for (int i = routine.length (); group == null && i >= 0; i--)
		group = linkageProps.getProperty ("cso.application." + routine.substring (0, i) + "*");
	if (group == null)
		group = routine;
	String prefix = "cso.serverLinkage." + group.trim () + ".";
	String type = linkageProps.getProperty (prefix + "type");
	if (type == null)
		CSOException.throwException ("CSO7000E", new Object[] { routine, fileName });

	String comType = linkageProps.getProperty (prefix + "remoteComType", "").trim ();
	long protocol;
	if (comType.equalsIgnoreCase ("TCPIP"))
		protocol = CSOCallOptions.CMST_TCPIP;
	else if (comType.equalsIgnoreCase ("CICSJ2C"))
		protocol = CSOCallOptions.CMST_CICSJ2C;
	else if (comType.equalsIgnoreCase ("DIRECT"))
		protocol = CSOCallOptions.CMST_DIRECT;
	else {
		CSOException.throwException ("CSO7080E", new Object[] { comType });
		return null; // make compiler happy
	}
	String providerURL = "";
	if (type.trim ().equalsIgnoreCase ("ejbCall"))
		providerURL = linkageProps.getProperty (prefix + "providerURL", "iiop:///").trim ();

	return new CSOCallOptions (protocol,
		"SERVER".equalsIgnoreCase (linkageProps.getProperty (prefix + "luwControl", "").trim ()) ? CSOCallOptions.CMLUW_SERVER : CSOCallOptions.CMLUW_CLIENT,
		"NATIVE".equalsIgnoreCase (linkageProps.getProperty (prefix + "remotePgmType", "").trim ()) ? CSOCallOptions.CMLUW_NATIVE : CSOCallOptions.CMLUW_EGL,
		"COMMDATA".equalsIgnoreCase (linkageProps.getProperty (prefix + "parmForm", "").trim ()) ? CSOCallOptions.CMPF_COMMDATA : CSOCallOptions.CMPF_COMMPTR,
		linkageProps.getProperty (prefix + "conversionTable", "").trim (),
		linkageProps.getProperty (prefix + "location", "").trim (),
		linkageProps.getProperty (prefix + "serverID", "").trim (),
		linkage,
		linkageProps.getProperty (prefix + "library", "").trim (),
		linkageProps.getProperty (prefix + "externalName", "").trim (),
		providerURL,
		linkageProps.getProperty (prefix + "package", callOpt.getPackage () == null ? "" : callOpt.getPackage ()).trim ());
}
/**
 * Rolls back through every driver used.
 */
public synchronized void rollBack() throws CSOException {
	if (_driver != null)
		_factory.rollBack ();

}
}
