/*
 * Stand-in for the IDE's message logging (not available).
 */
package com.ibm.etools.logging.util;

/**
 * Hands out the logger of a name.
 */
public interface AbstractMessageLoggerFactory {

	public Object getLogger(Object name, IPluginHelper helper);
}
