package com.ibm.vgj.wgs;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * This is the class for the VisualAge Generator Property object. Object is
 * instantiated by a call from the run unit "get Property Settings" This object
 * is used by the framework to hold related information about the Visual Age
 * Generator program being run.
 */
public class VGJProperties {

	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";

	public static final String VERSION = "4.0";

	/**
	 * Passed as the typ argument of getSettings. DEFAULT_TYP builds a standalone set, and falls
	 * back to initDefaultSettings when the resource is absent.
	 */
	private final static boolean DEFAULT_TYP = true; // indicator that default
														// properties are being
														// loaded

	private final static boolean PROGRAM_TYP = false; // indicator that program
														// properties are being
														// loaded

	//
	// property option keys
	//
	public final static String VGJ_PROPERTIES_FILE_SPEC = "/vgj.properties";

	public final static String EZERNLS_OPT = "vgj.nls.code";

	public final static String DECIMAL_OPT = "vgj.nls.number.decimal";

	public final static String SEPARATOR_OPT = "vgj.nls.number.separator";

	public final static String CURRENCY_OPT = "vgj.nls.currency";

	/**
	 * The four date mask options are key prefixes with the date name appended, e.g. a name of ISO
	 * reads vgj.datemask.gregorian.long.ISO.
	 */
	public final static String EZERGRGL_OPT = "vgj.datemask.gregorian.long.";

	public final static String EZERGRGS_OPT = "vgj.datemask.gregorian.short.";

	public final static String EZERJULL_OPT = "vgj.datemask.julian.long.";

	public final static String EZERJULS_OPT = "vgj.datemask.julian.short.";

	public final static String TRACE_TYPE = "vgj.trace.type";

	public final static String TRACE_DEVICE_SPEC = "vgj.trace.device.spec";

	public final static String TRACE_DEVICE_OPT = "vgj.trace.device.option";

	public final static String POWER_SERVER_LOC = "vgj.powerserver.location";

	//
	// The default properties have scope across all VGJProperties instances.
	// Property settings are all read only, and do not require a separate
	// instance for each VGJProperties object.
	//
	private static Properties defaultPropertySettings = null; // place holder
																// for VAGJ
																// default
																// properties

	//
	// All other properties hold information specific to the run unit
	//
	private Properties pgmPropertySettings = null; // place holder for VAG
													// program
													// generated properties
													// file

	private String pgmPropFile = "null"; // VAG program generated property file
											// name

	private String dftPropFile = "null"; // VAG default property file

	/**
	 * a default VGJProperties constructor that creates a properties instance
	 * using all VisualAge Generator default settings for available properties.
	 */
	public VGJProperties() {

		//
		// Get Property settings based on vgj.properties file, if the file does
		// not exist then built-in defaults are used.
		//
		if (defaultPropertySettings == null) {
			// Loaded once for the class and shared by every instance. Later constructors reuse it
			// without rereading the resource.
			defaultPropertySettings = getSettings(VGJ_PROPERTIES_FILE_SPEC,
					DEFAULT_TYP);
		}
		// Shares the default set itself, so get reads the defaults directly and pgmPropFile stays
		// "null".
		this.pgmPropertySettings = VGJProperties.defaultPropertySettings;
	}

	/**
	 * a VGJProperties constructor that creates a properties instance using all
	 * VisualAge Generator default values overridden by the settings in the
	 * property file passed to this constructor.
	 */
	public VGJProperties(String propFileSpec) {
		//
		// Get Property settings based on vgj.properties file, if the file does
		// not exist then built-in defaults are used.
		//
		if (defaultPropertySettings == null) {
			// Must run before the program file is read. getSettings chains the program set to
			// whatever defaultPropertySettings holds at that moment, and a null parent gives no
			// fallback.
			defaultPropertySettings = getSettings(VGJ_PROPERTIES_FILE_SPEC,
					DEFAULT_TYP);
		}
		// Keys absent from propFileSpec resolve through the chained defaults.
		pgmPropertySettings = getSettings(propFileSpec, PROGRAM_TYP);
	}

	/**
	 * return the property value of the key passed into this method
	 * 
	 * @param key
	 *            property object key index
	 */
	public String get(String key) {
		// Returns null for a missing key or a non-String value. A null key throws
		// NullPointerException.
		return pgmPropertySettings.getProperty(key);
	}

	/**
	 * return the property value of the key passed into this method
	 * 
	 * @param key
	 *            property object key index
	 * @param defaultValue
	 *            value to be used if no match on key.
	 */
	public String get(String key, String defaultValue) {
		return pgmPropertySettings.getProperty(key, defaultValue);
	}

	/**
	 * Gets the vGJProperty file, and VisualAge Generator Default files utilized
	 * by the propertySettings instance
	 * 
	 * @return String value of VisualAge Generator Property and Default
	 *         File(vgj.properties ) utilized by the property instance.
	 */
	public String getInfo() {
		// Shows the literal text "null" for a file this instance did not load.
		return new StringBuffer("Program Property File:  (").append(
				pgmPropFile).append(")     VAG Property File: (").append(
				dftPropFile).append(").").toString();
	}

	/**
	 * Returns the long Gregorian date mask configured for the given name.
	 * 
	 * @return String value of the date mask, or null if none is set.
	 * @param dateName
	 *            suffix of the date mask property key
	 */

	public String getLongGregorianDateMask(String dateName) {
		// A null dateName appends the text "null", giving the key
		// vgj.datemask.gregorian.long.null.
		String dateValue = new StringBuffer(EZERGRGL_OPT)
				.append(dateName).toString();
		return get(dateValue);
	}

	/**
	 * Returns the long Julian date mask configured for the given name.
	 * 
	 * @return String value of the date mask, or null if none is set.
	 * @param dateName
	 *            suffix of the date mask property key
	 */

	public String getLongJulianDateMask(String dateName) {
		String dateValue = new StringBuffer(EZERJULL_OPT)
				.append(dateName).toString();
		return get(dateValue);
	}

	/**
	 * getSettings - private method to load the property settings from the
	 * given resource.
	 * 
	 * @param propFileSpec
	 *            String value of the run units property file name or
	 *            "vgj.properites".
	 * @param typ
	 *            boolean either Default(true) for vgj.Properties file or
	 *            Application (false) if provided vgj property file.
	 * @return Properties instance containing all of the settings from the
	 *         property parm passed in, as priority to default values.
	 */
	/*
	 * If this routine is called, property file from application is always
	 * chained to default property file as default property.
	 */
	private Properties getSettings(String propFileSpec, boolean typ) {

		// Never returned as null: every branch assigns it before load can throw.
		Properties propertySettings = null;
		InputStream inStream = null;

		try {

			// A name with a leading slash resolves from the classpath root. A name without one
			// resolves relative to the com/ibm/vgj/wgs package.
			inStream = getClass()
					.getResourceAsStream(propFileSpec);

			// check to see if file was found.
			if (inStream != null) {
				if (typ == DEFAULT_TYP) { // process default properties
											// indicator

					propertySettings = new Properties(); // create
															// default properties
															// now
					propertySettings.load(inStream);
					// File names are recorded only after load succeeds, so a failed read leaves
					// "null" in getInfo.
					dftPropFile = propFileSpec;
				} else {
					propertySettings = new Properties(
							VGJProperties.defaultPropertySettings);
					// default
					propertySettings.load(inStream); // load
														// program
														// properties
					pgmPropFile = propFileSpec;
				}
			} else {
				if (typ == DEFAULT_TYP) {
					// Without the vgj.properties resource, the trace type is the only built-in
					// default.
					propertySettings = new Properties(); // no file,
															// use built-in
															// defaults
					initDefaultSettings(propertySettings);
				} else {
					// With no program file, this is an empty set chained to the defaults, so every
					// lookup is answered by the defaults.
					propertySettings = new Properties(
							VGJProperties.defaultPropertySettings);
				}
			}

		} catch (IOException ie) {
			// property file could not be read; the partial settings are kept
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException ce) {
					// nothing more can be done if the stream cannot be closed
				}
			}
		}
		return propertySettings;
	}

	/**
	 * Returns the short Gregorian date mask configured for the given name.
	 * 
	 * @return String value of the date mask, or null if none is set.
	 * @param dateName
	 *            suffix of the date mask property key
	 */
	public String getShortGregorianDateMask(String dateName) {

		String dateValue = new StringBuffer(EZERGRGS_OPT)
				.append(dateName).toString();
		return get(dateValue);
	}

	/**
	 * Returns the short Julian date mask configured for the given name.
	 * 
	 * @return String value of the date mask, or null if none is set.
	 * @param dateName
	 *            suffix of the date mask property key
	 */

	public String getShortJulianDateMask(String dateName) {
		String dateValue = new StringBuffer(EZERJULS_OPT)
				.append(dateName).toString();
		return get(dateValue);
	}

	/**
	 * initDefaultSettings - private method to put initial system defaults in
	 * the passed in property settings
	 */
	private void initDefaultSettings(Properties propertySettings) {
		// Stored as a String so getProperty returns it. A trace type of "0" requests no trace.
		propertySettings.put(TRACE_TYPE, "0"); // no
												// trace
		// requested
	}
}
