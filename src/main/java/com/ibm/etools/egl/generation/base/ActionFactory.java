package com.ibm.etools.egl.generation.base;

/**
 * Hands out the action registered under a key.
 */
public interface ActionFactory {

	/**
	 * Returns the action registered for the key, or null when no action is registered for it.
	 */
	public Action getAction(String key);
}
