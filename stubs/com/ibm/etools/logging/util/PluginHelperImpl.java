/*
 * Stand-in for the IDE's message logging (not available).
 */
package com.ibm.etools.logging.util;

import java.util.Hashtable;

import org.eclipse.core.runtime.Plugin;

/**
 * Names a plugin's logger and reads
 * back the configuration set on it.
 */
public class PluginHelperImpl {

	public Object getMsgLoggerName(Plugin plugin) {
		if (plugin.getDescriptor() != null) {
			return plugin.getDescriptor().getUniqueIdentifier();
		}
		return plugin.getClass().getName();
	}

	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		MsgLogger logger = (MsgLogger) MsgLogger.getFactory().getLogger(getMsgLoggerName(plugin), null);
		return logger.getMsgLoggerConfig();
	}
}
