package com.ibm.vgj.cso;

import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CSOMessage {
	/** COPYRIGHT contains copyright information for the product */
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";

	public final static String MESSAGE_BUNDLE_NAME = "CSOMessageBundle";
	/**
	 * Bundles cached by Locale and shared by all instances. A null locale makes the Hashtable
	 * lookup throw NullPointerException.
	 */
	private static Hashtable rscBundleList = new Hashtable(6);

	private ResourceBundle bundle = null;
	private Locale localeID = null;

	// Message IDs for each CSO message.
	private final static String EXAMPLE_MESSAGE = "CSOXXXXE";
	/**
	 * Each ID must match a key in CSOMessageBundle and its localized variants.
	 */
	public final static String CSO_APPLNAME_NOT_FOUND_IN_LINKTBL="CSO7000E";
	public final static String CSO_CONV_TABLE_INVALID="CSO7020E";
	public final static String CSO_INVALID_PROTOCOL="CSO7080E";
	public final static String CSO_ERROR_CICS_JAVAECI_NONZERORC="CSO7658E";
	public final static String CSO_ERROR_CICS_JAVAECI_FLOW_FAILED="CSO7659E";
	public final static String CSO_ERROR_JAVAGW_SOCKET_EXCEPTION="CSO7816E";
	public final static String CSO_ERROR_JAVAGW_IMS_REJECTION="CSO7818E";
	public final static String CSO_ERROR_JAVAGW_EXCEPTION_INTERNAL="CSO7819E";
	public final static String CSO_ERROR_JAVAGW_TCPIP_READFAIL="CSO7885E";
	public final static String CSO_ERROR_JAVAGW_TCPIP_WRITEFAIL="CSO7886E";
	public final static String EXCEPTION_CAUGHT = "CSO7955E";
	public final static String SESSION_NOT_FOUND = "CSO7956E";
	public final static String INVALID_CONVERSION_TABLE_NAME = "CSO7957E";
	public final static String NO_POWER_SERVER_SET = "CSO7958E";
	public final static String EBCDIC_CLIENT_NONEBCDIC_SERVER = "CSO7959E";
	public final static String UNKNOWN_CSO_TYPE = "CSO7961E";
	public final static String UNKNOWN_ENCODING = "CSO7966E";
	public final static String COULD_NOT_CONTACT_SERVER = "CSO7967E";
	public final static String UNKNOWN_HOST = "CSO7968E";
	public final static String MESSAGE_NOT_FOUND = "CSO7969E";

public CSOMessage(Locale localeID) throws MissingResourceException{
	this.localeID = localeID;
	// If the resource bundle for this message's locale has been found, use it,
	// else 'get' the appropriate resource bundle ...
	bundle = (ResourceBundle)rscBundleList.get(this.localeID);
	// The first instance for a locale loads its bundle. If loading fails, MissingResourceException
	// leaves the constructor and nothing is cached.
	if (bundle == null) {
		getRscBundle();                // will do it if it wasn't found
		rscBundleList.put(this.localeID, bundle);        // after found, add it to list
	}
}
	// The following static method produces a static message, without substitution parameters
public static String getBundleLoadFatalErr(String messageID) {
	// Needs no bundle, so it can report a failure to load one.
	return "An error has occurred. The error ID was " + messageID
		+ ". Unable to load its description.";
}
	/**
	 * Will get localized message from the resource bundle for this locale
	 */
String getLocalizedMessage(String messageID, Object [] args) {

	String message = null;
	// An unknown ID throws MissingResourceException. A null args means nothing to substitute.
	message = this.bundle.getString(messageID);
	// Don't try to substitute any message variables if there are none
	if (args != null && args.length > 0)
		message = CSOUtil.formatMessage(message, args, this.localeID);
	return message;
}
	// The following static method produces a static message, without substitution parameters.
public static String getMissingKeyFatalErr(String messageID, String messageBundleClassName) {
	return "An error has occurred. The error ID was " + messageID
		+ ". The message text for " + messageID
		+ " could not be found in the message classfile "
		+ messageBundleClassName
		+ ". " + "The message text for " + "VGJ0002E also could not be found.";
}
	// Get a resource bundle for this message's locale
private void getRscBundle() throws MissingResourceException
	{
		// Same name as the package plus MESSAGE_BUNDLE_NAME. ResourceBundle falls back, for
		// example from de_DE to CSOMessageBundle_de and then to CSOMessageBundle.
		bundle = ResourceBundle.getBundle("com.ibm.vgj.cso.CSOMessageBundle", localeID);
	}
	/**
	 * For debugging purposes
	 */
public String toString() {
	String localeStr = localeID.toString();
	String paddedLocaleStr;
	// en_US maps to the base bundle name; de_DE gives "CSOMessageBundle_de_DE". The bundle
	// actually found after fallback is not shown.
	if ("en_US".equals(localeStr))
		paddedLocaleStr = "";
	else
		paddedLocaleStr = "_" + localeStr;
	return "(" + this.getClass().getName() + ") " + "CSOMessageBundle" + paddedLocaleStr;
}
}
