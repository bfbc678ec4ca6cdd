/*
 * Stand-in for the IDE's message logging (not available).
 */
package com.ibm.etools.logging.util;

import java.util.Hashtable;

/**
 * A logger of messages and objects.
 */
public interface AbstractMessageLogger {

	/**
	 * Logs the object at the level (1 the most important).
	 */
	public void write(int level, Object object);

	public void setMsgLoggerConfig(Hashtable config);
}
