package com.ibm.vgj.wgs;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Subclasses supply the lookups and the program property set. The date masks and resource
 * associations here are built on top of them.
 */
public abstract class VGJProperties {

	/*
	* The following VGJ property keys are defined.
	*/
	public final static String EZERNLS_OPT = "vgj.nls.code"; //$NON-NLS-1$
	public final static String DECIMAL_OPT = "vgj.nls.number.decimal"; //$NON-NLS-1$
	public final static String SEPARATOR_OPT = "vgj.nls.number.separator"; //$NON-NLS-1$
	public final static String CURRENCY_OPT = "vgj.nls.currency"; //$NON-NLS-1$
	/**
	 * The date mask keys end in a dot because the NLS code is appended directly, e.g.
	 * "vgj.datemask.gregorian.long." + nlsCode.
	 */
	public final static String EZERGRGL_OPT = "vgj.datemask.gregorian.long."; //$NON-NLS-1$
	public final static String EZERGRGS_OPT = "vgj.datemask.gregorian.short."; //$NON-NLS-1$
	public final static String EZERJULL_OPT = "vgj.datemask.julian.long."; //$NON-NLS-1$
	public final static String EZERJULS_OPT = "vgj.datemask.julian.short."; //$NON-NLS-1$
	public final static String TRACE_TYPE = "vgj.trace.type"; //$NON-NLS-1$
	public final static String TRACE_DEVICE_SPEC = "vgj.trace.device.spec"; //$NON-NLS-1$
	public final static String TRACE_DEVICE_OPT = "vgj.trace.device.option"; //$NON-NLS-1$
	public final static String POWER_SERVER_LOC = "vgj.powerserver.location"; //$NON-NLS-1$
	public final static String JAVA_COMMAND = "vgj.java.command"; //$NON-NLS-1$

	public final static String JDBC_DRIVERS = "vgj.jdbc.drivers"; //$NON-NLS-1$

	public final static String JDBC_DEFAULT_DATABASE = "vgj.jdbc.default.database"; //$NON-NLS-1$
	public final static String JDBC_DEFAULT_USER_ID = "vgj.jdbc.default.database.user.id"; //$NON-NLS-1$
	public final static String JDBC_DEFAULT_USER_PSW = "vgj.jdbc.default.database.user.password"; //$NON-NLS-1$
	public final static String JDBC_DATABASE_NAME_MAPPER_PREFIX = "vgj.jdbc.database."; //$NON-NLS-1$

	public final static String RESOURCE_ASSOCIATION_PREFIX = "vgj.ra."; //$NON-NLS-1$

	public abstract String get(String key);

	public abstract String get(String propName, String defVal);

	public abstract String getInfo();

	// mask key is vgj.datemask.gregorian.long.<nls>
	public String getLongGregorianDateMask(String nlsCode) {
		return get(EZERGRGL_OPT + nlsCode);
	}

	// mask key is vgj.datemask.julian.long.<nls>
	public String getLongJulianDateMask(String nlsCode) {
		return get(EZERJULL_OPT + nlsCode);
	}

	public abstract Properties getProgramProperties();
	
	public abstract String getProgramPropertiesFile();

	public Properties getResourceAssociations(String resourceName) {
		/*
		* Return the properties that begin with "vgj.ra.<resourceName>." with the prefix stripped away.
		*/
		String keyPrefix = RESOURCE_ASSOCIATION_PREFIX + resourceName;
		// The +1 skips the dot after the resource name. For example, with "FILE1" the prefix
		// "vgj.ra.FILE1" is 12 characters, so "vgj.ra.FILE1.name" becomes "name".
		int assocIdx = keyPrefix.length() + 1;
		Properties resourceAssociations = new Properties();

		Properties props = getProgramProperties();
		// propertyNames also walks the defaults chain, so keys that come only from default
		// settings are matched too.
		Enumeration e = props.propertyNames();
		while (e.hasMoreElements()) {
			String s = (String) e.nextElement();
			if (s.startsWith(keyPrefix + ".")) //$NON-NLS-1$
				{
				String assocKey = s.substring(assocIdx);
				resourceAssociations.put(assocKey, props.getProperty(s));
				}
		}
		return resourceAssociations;
	}
	// mask key is vgj.datemask.gregorian.short.<nls>
	public String getShortGregorianDateMask(String nlsCode) {
		return get(EZERGRGS_OPT + nlsCode);
	}
	// mask key is vgj.datemask.julian.short.<nls>
	public String getShortJulianDateMask(String nlsCode) {
		return get(EZERJULS_OPT + nlsCode);
	}

	/**
	 * Used when no default properties file is found, so every lookup still has at least these
	 * keys.
	 */
	protected void initDefaultSettings(Properties settings) {
		/*
		*  If no vgj.properties file provide hard coded "last straw" values.
		*  The user should try and provide a vgj.properties file and not rely on these values.
		*/

		// Set trace to 0 meaning NO TRACE
		settings.put(TRACE_TYPE, "0"); //$NON-NLS-1$

	}

}
