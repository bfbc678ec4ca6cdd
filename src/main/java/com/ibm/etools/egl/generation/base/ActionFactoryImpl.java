package com.ibm.etools.egl.generation.base;

import java.util.HashMap;
import java.util.Properties;

/**
 * An action factory over a table of key to class name. The class named for a key is loaded
 * through the given class loader and created once; later requests for the key get the same
 * instance.
 */
public class ActionFactoryImpl implements ActionFactory {

	private Properties actions;
	private ClassLoader loader;
	private HashMap instances = new HashMap();

	public ActionFactoryImpl(Properties actions, ClassLoader loader) {
		this.actions = actions;
		this.loader = loader;
	}

	/**
	 * @see com.ibm.etools.egl.generation.base.ActionFactory#getAction(String)
	 */
	public Action getAction(String key) {
		Action action = (Action) instances.get(key);
		if (action == null) {
			String className = actions.getProperty(key);
			if (className == null) {
				return null;
			}
			try {
				action = (Action) Class.forName(className, true, loader).getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				throw new RuntimeException("Action " + key + " (" + className + ") cannot be created: " + e, e);
			}
			instances.put(key, action);
		}
		return action;
	}
}
