/*
 * Stand-in for the IDE (Eclipse platform runtime): what is known of an installed plugin.
 */
package org.eclipse.core.runtime;

import java.net.URL;

public interface IPluginDescriptor {

	public String getUniqueIdentifier();

	public URL getInstallURL();
}
