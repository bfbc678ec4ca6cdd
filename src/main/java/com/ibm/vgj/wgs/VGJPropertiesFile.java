/*
 * Loads settings from classpath resources in two layers: one static default layer read from
 * /vgj.properties and one program layer per instance, read from the given resource and chained to
 * the default layer. Every get goes through the program layer, so keys it lacks are answered from
 * the default layer. A missing or unreadable resource yields the hard-coded defaults or an empty
 * program layer.
 */
package com.ibm.vgj.wgs;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class VGJPropertiesFile extends VGJProperties {

	/**
	 * Passed to getSettings to choose which layer is built and which file name field is recorded.
	 */
	private final static boolean DEFAULT_TYP = true;
	private final static boolean PROGRAM_TYP = false;

	public final static String VGJ_PROPERTIES_FILE_SPEC = "/vgj.properties"; //$NON-NLS-1$

	private static Properties defaultPropertySettings = null;
	private Properties pgmPropertySettings = null;

	/**
	 * Stays the text "null" unless a program resource loads, and getInfo reports it as is.
	 */
	private String pgmPropFile = "null"; //$NON-NLS-1$
	private static String dftPropFile = "null"; //$NON-NLS-1$

	public VGJPropertiesFile(String propFile) {
		// The default layer is loaded once per class and must exist before the program layer,
		// which chains to it.
		if (VGJPropertiesFile.defaultPropertySettings == null) {
			VGJPropertiesFile.defaultPropertySettings =
				getSettings(VGJ_PROPERTIES_FILE_SPEC, DEFAULT_TYP);
		}
		this.pgmPropertySettings = getSettings(propFile, PROGRAM_TYP);
	}

	public String get(String key) {
		return pgmPropertySettings.getProperty(key);
	}

	public String get(String propName, String defVal) {
		return pgmPropertySettings.getProperty(propName, defVal);
	}

	public String getInfo() {
		return "Program Properties: (" //$NON-NLS-1$
			+ this.pgmPropFile
			+ ") " //$NON-NLS-1$
			+ "VAG Properties: (" //$NON-NLS-1$
			+ dftPropFile
			+ ")"; //$NON-NLS-1$
	}
	/**
	 * The returned object holds the live settings as its defaults, so lookups and propertyNames
	 * see them, but a put on it leaves this instance unchanged.
	 */
	public Properties getProgramProperties() {
		if (pgmPropertySettings == null)
			return null;
		else
			return new Properties(pgmPropertySettings);
	}
	public String getProgramPropertiesFile() {
		return this.pgmPropFile;
	}

	private Properties getSettings(String aPropFile, boolean isDefaultType) {
		Properties settings = null;
		try {
			URL url = getClass().getResource(aPropFile);
			if (url == null) {
				if (isDefaultType) {
					settings = new Properties();
					this.initDefaultSettings(settings);
				} else {
					// A missing program resource still answers every key from the default layer.
					settings = new Properties(defaultPropertySettings);
				}
			} else {
				InputStream iStream = url.openStream();
				try {
					if (isDefaultType) {
						settings = new Properties();
						settings.load(iStream);
						dftPropFile = url.toString();
					} else {
						settings = new Properties(defaultPropertySettings);
						settings.load(iStream);
						pgmPropFile = url.toString();
					}
				} finally {
					iStream.close();
				}
			}
		} catch (IOException e) {
			// If load fails after the Properties object was created, the partly filled object is
			// kept.
			if (settings == null) {
				if (isDefaultType) {
					settings = new Properties();
					this.initDefaultSettings(settings);
				} else {
					settings = new Properties(defaultPropertySettings);
				}
			}
		}

		// If the stream cannot be opened, the same settings as for a missing file are used.
		return settings;

	}
	

}
