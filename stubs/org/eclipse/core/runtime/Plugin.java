/*
 * Stand-in for the IDE (Eclipse platform runtime): an installed plugin.
 */
package org.eclipse.core.runtime;

public class Plugin {

	private final IPluginDescriptor descriptor;

	public Plugin(IPluginDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	public IPluginDescriptor getDescriptor() {
		return descriptor;
	}
}
