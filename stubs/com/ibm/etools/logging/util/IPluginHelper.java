/*
 * Stand-in for the IDE's message logging (not available).
 */
package com.ibm.etools.logging.util;

import java.util.Hashtable;

import org.eclipse.core.runtime.Plugin;

/**
 * A plugin that hands its logger
 * configuration to the logging.
 */
public interface IPluginHelper {

	public Hashtable getMsgLoggerConfig(Plugin plugin);

	public void setMsgLoggerConfig(Hashtable config);
}
