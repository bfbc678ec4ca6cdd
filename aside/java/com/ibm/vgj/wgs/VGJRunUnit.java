package com.ibm.vgj.wgs;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Stack;

/**
 * This class is responsible for properties, text, and trace support of an
 * Application. There can be multiple Run Units within a framework session. The
 * first call from a VisualAge Generator Java Application is to create this
 * Object with getRU() call.
 */
public class VGJRunUnit {

	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";

	public static final String VERSION = "4.0 fp 1";

	//
	// *** Application Property information related fields
	//
	private String ruName = null;

	private String ruPropFile = null;

	private VGJProperties ruProperties = null;

	private VGJNlsEnvironment ruNlsEnvironment = null;

	private VGJMessage ruMessages = null;

	/**
	 * Static, so one trace is shared by every run unit. It is built from the properties of
	 * whichever run unit first calls getTrace.
	 */
	private static VGJTrace ruTrace = null;

	//
	// *** Framework internal items only
	//
	private Stack appStack;

	private VGJTableLoader tableLoader = null;

	private VGJLocalizedText ruText = null;

	/**
	 * a VGJRunUnit constructor using all VisualAge Generator default settings
	 * 
	 * @param ruName
	 *            a name for the run unit
	 */
	private VGJRunUnit(String ruName) {
		super();
		// Must be set before initRunUnit, which reads the trace and NLS settings from these
		// properties.
		ruProperties = new VGJProperties();
		initRunUnit(ruName);
	}

	/**
	 * a VGJRunUnit constructor using VisualAge Generator default settings and
	 * overridden values from runUnits property file.
	 * 
	 * @param propFileSpec
	 *            specification/name for the property file for to be used.
	 * @param ruName
	 *            a name for the run unit
	 */
	private VGJRunUnit(String propFileSpec, String ruName) {
		super();
		ruProperties = new VGJProperties(propFileSpec);
		// Set before initRunUnit so the trace header shows the file. The default constructor
		// leaves it null, and the header then prints "null".
		ruPropFile = propFileSpec;
		initRunUnit(ruName);
	}

	/**
	 * This peeks at the current Application object on top of the Applications
	 * stack.
	 * 
	 * @return Object that is top application on the application stack
	 */
	public VGJApp appPeek() {

		if (appStack.empty()) {
			// An empty stack yields null instead of EmptyStackException. A pushed null looks the
			// same to the caller.
			return null;
		} else {
			return (VGJApp) appStack.peek();
		}
	}

	/**
	 * This pops the Application object off the top of the applications stack.
	 * 
	 * @return Application object that was at the top of the application stack.
	 */
	public VGJApp appPop() {
		if (appStack.empty()) {
			return null;
		} else {
			return (VGJApp) appStack.pop();
		}
	}

	/**
	 * This push the Application object specified onto the Applications stack.
	 * 
	 * @param pApp
	 *            Application object to be pushed onto the stack.
	 */
	public void appPush(VGJApp pApp) {
		// Stack accepts null entries.
		appStack.push(pApp);
	}

	/**
	 * Fetch call parameters passed into the application. Command line
	 * parameters are not supported, so the data item is set from no bytes.
	 */
	public void getCallParams(VGJInternalData dataItem) {

		byte[] callParameters = null;

		// Always hands setBytes a null array at offset 0.
		dataItem.setBytes(0, callParameters);

	}

	/**
	 * Information about this run unit.
	 * 
	 * @return always null
	 */
	public String getInfo() {

		return null;
	}

	/**
	 * Returns the localized text support of this run unit, creating it on first
	 * use.
	 * 
	 * @return localized text of this run unit.
	 */
	public VGJLocalizedText getLocalizedText() {

		// Built once and cached. setNlsEnvironment clears it, so the next call uses the new
		// environment.
		if (ruText == null)
			ruText = new VGJLocalizedText(getNlsEnvironment(), getProperties());

		return ruText;
	}

	/**
	 * Returns the name of the Vsual Age Java run Unit.
	 * 
	 * @return name of Visual Age Java Application
	 */
	public String getName() {

		return ruName;
	}

	/**
	 * Returns the NLS environment of this run unit, creating it from the NLS
	 * code property on first use.
	 * 
	 * @return NLS environment of this run unit.
	 */
	public VGJNlsEnvironment getNlsEnvironment() {

		// If the NLS code property is absent, null is passed to VGJNlsEnvironment.
		if (ruNlsEnvironment == null)
			ruNlsEnvironment = new VGJNlsEnvironment(getProperties().get(
					VGJProperties.EZERNLS_OPT));
		return ruNlsEnvironment;
	}

	/**
	 * getProperty method returns the properties that will be accessible by any
	 * application within this processing unit.
	 * 
	 * @return Property of this application.
	 */
	public VGJProperties getProperties() {

		return ruProperties;
	}

	/**
	 * use to get Real Time Message from runtime framework message resource
	 * bundle
	 * 
	 * @param msgKey
	 *            key to message resource bundle
	 * @param objArray
	 *            object array for substitution of parms
	 */
	public String getRTMessage(String msgKey, Object[] objArray)
			throws MissingResourceException {

		// *** check to see if messages resource object has been instantiated
		if (ruMessages == null)
			ruMessages = new VGJMessage(getNlsEnvironment().getLocale());

		// *** go get message from messages resource bundle
		return ruMessages.getLocalizedMessage(msgKey, objArray);

	}

	/**
	 * Creates a new run unit with the given name. The Run Unit is created with
	 * the VisualAge generator Default property settings.
	 * 
	 * @param m_ruName
	 *            name of the run unit to be referenced by
	 * @return instance of the VGJRunUnit that is returned.
	 */
	public static VGJRunUnit getRU(String m_ruName) {
		// Each call builds a new run unit. Names are not looked up or reused.
		VGJRunUnit ruInstance = new VGJRunUnit(m_ruName);

		VGJTrace runUnitTrace = ruInstance.getTrace();
		// Traced only after construction, because the trace comes from the run unit's properties
		// on first use.
		if (runUnitTrace.traceIsOn()) {
			runUnitTrace.put(new StringBuffer(" getRU() called for:").append(
					ruInstance.getName()).toString());
		}
		return ruInstance;
	}

	/**
	 * Creates a new run unit with the given name. The RunUnit is created with
	 * the VisualAge Generator Default properties settings overridden by the
	 * properties file specified.
	 * 
	 * @param propFileSpec
	 *            specification/name for the property file for to be used.
	 * @param runUnitName
	 *            name of the run unit to be referenced by
	 * @return instance of the VGJRunUnit that is returned.
	 */
	public static VGJRunUnit getRU(String propFileSpec, String runUnitName) {

		VGJRunUnit ruInstance = new VGJRunUnit(propFileSpec, runUnitName);

		VGJTrace runUnitTrace = ruInstance.getTrace();
		if (runUnitTrace.traceIsOn()) {
			runUnitTrace
					.put(new StringBuffer(" getRU( ")
							.append(propFileSpec).append(" ) called for: ")
							.append(ruInstance.getName()).toString());
		}
		return ruInstance;
	}

	/**
	 * get the table loader for this run unit
	 * 
	 * @return table resource data loader
	 */
	public VGJTableLoader getTableLoader() {

		// One loader per run unit, created on first request.
		if (tableLoader == null)
			tableLoader = new VGJTableLoader();

		return tableLoader;
	}

	/**
	 * getTrace method returns the trace that is shared by all run units. The
	 * trace is created from the trace properties on first use.
	 * 
	 * @return trace of the run units.
	 */
	public VGJTrace getTrace() {
		// A later run unit with different trace properties still gets the first trace built.
		if (ruTrace == null) {

			String traceTyp = getProperties().get(
					VGJProperties.TRACE_TYPE);
			String traceOpt = getProperties().get(
					VGJProperties.TRACE_DEVICE_OPT);
			String traceSpc = getProperties().get(
					VGJProperties.TRACE_DEVICE_SPEC);

			ruTrace = new VGJTrace(traceTyp, traceOpt, traceSpc);

		}
		return ruTrace;
	}

	/**
	 * set the values for the VGJRuntime object.
	 * 
	 * @param m_ruName
	 *            name of the run unit to be referenced by
	 */
	public void initRunUnit(String m_ruName) {

		// A null name becomes "--unnamed RU--".
		ruName = (m_ruName == null ? "--unnamed RU--" : m_ruName);
		// Calling initRunUnit again discards any applications still on the stack.
		appStack = new Stack();

		// this create a trace object when trace option is set "on"
		if (getTrace().traceIsOn()) {
			// The getTrace call above guarantees ruTrace is set here.
			ruTrace.put(new StringBuffer(" RU Name: (").append(ruName).append(
					")    Property File: (").append(
					ruPropFile).append(")").toString());
			ruTrace.put(new StringBuffer(" ").append(
					getNlsEnvironment().getInfo()).toString());
			ruTrace.put(" Version: (" + VERSION + ")");
			ruTrace.put(new StringBuffer(" ").append(getTrace().getInfo())
					.toString());
			ruTrace.put(" ");
		}

		//
		// Make sure all garbage collection is invoked for finalized objects
		// this may degrade performance for some systems
		//
		try {
			// A SecurityException is swallowed, so run unit creation still completes when this
			// setting is refused.
			java.lang.System.runFinalizersOnExit(true);
		} catch (java.lang.SecurityException securEx) {

		}

	}

	/**
	 * Sets the VGJ runtime NLS environment based on the language and country
	 * codes
	 */
	public void setNlsEnvironment(String language, String country) {

		// A null language or country throws NullPointerException from Locale.
		Locale currentLocale = new Locale(language, country);
		ruNlsEnvironment = new VGJNlsEnvironment(currentLocale);
		// Cleared so messages and text are rebuilt for the new locale on next use. The shared
		// trace is not affected.
		ruMessages = null;
		ruText = null;
	}
}
