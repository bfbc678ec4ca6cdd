/*
 * Stand-in for the IDE's message logging (not available).
 */
package com.ibm.etools.logging.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A logger per name that writes through
 * java.util.logging. An object is logged as its class name and the values of its public fields.
 */
public class MsgLogger implements AbstractMessageLogger {

	private static HashMap loggers = new HashMap();

	private static AbstractMessageLoggerFactory factory = new AbstractMessageLoggerFactory() {
		public Object getLogger(Object name, IPluginHelper helper) {
			synchronized (loggers) {
				MsgLogger logger = (MsgLogger) loggers.get(name);
				if (logger == null) {
					logger = new MsgLogger(String.valueOf(name));
					loggers.put(name, logger);
				}
				return logger;
			}
		}
	};

	private Logger logger;
	private Hashtable config = new Hashtable();

	private MsgLogger(String name) {
		logger = Logger.getLogger(name);
	}

	public static AbstractMessageLoggerFactory getFactory() {
		return factory;
	}

	public void write(int level, Object object) {
		Level logLevel = level <= 1 ? Level.INFO : level == 2 ? Level.FINE : Level.FINER;
		if (!logger.isLoggable(logLevel)) {
			return;
		}
		if (object instanceof String) {
			logger.log(logLevel, (String) object);
			return;
		}
		StringBuffer text = new StringBuffer(object.getClass().getName());
		Field[] fields = object.getClass().getFields();
		for (int i = 0; i < fields.length; i++) {
			try {
				text.append(i == 0 ? ": " : ", ").append(fields[i].getName()).append('=')
					.append(fields[i].get(Modifier.isStatic(fields[i].getModifiers()) ? null : object));
			} catch (IllegalAccessException e) {
				// an inaccessible field is left out
			}
		}
		logger.log(logLevel, text.toString());
	}

	public void setMsgLoggerConfig(Hashtable config) {
		this.config = config;
	}

	Hashtable getMsgLoggerConfig() {
		return config;
	}
}
