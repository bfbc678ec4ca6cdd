/*
 * Stand-in for the IDE (Eclipse platform runtime): the plugin registry. The installation lives in
 * the folder named by the system property osgi.install.area; a plugin is installed when the
 * folder plugins/<id> exists there. Without that property no plugin is installed.
 */
package org.eclipse.core.runtime;

import java.io.File;
import java.net.URL;
import java.util.HashMap;

public class Platform {

	private static final HashMap plugins = new HashMap();

	public static synchronized Plugin getPlugin(String id) {
		String installArea = System.getProperty("osgi.install.area");
		if (installArea == null) {
			return null;
		}
		final File dir = new File(new File(installArea, "plugins"), id);
		if (!dir.isDirectory()) {
			return null;
		}
		String key = dir.getAbsolutePath();
		Plugin plugin = (Plugin) plugins.get(key);
		if (plugin == null) {
			final String pluginId = id;
			plugin = new Plugin(new IPluginDescriptor() {
				public String getUniqueIdentifier() {
					return pluginId;
				}
				public URL getInstallURL() {
					try {
						// Shaped like the Windows form file:/C:/..., whose first '/' callers drop.
						return new URL("file", null, "/" + dir.getAbsolutePath().replace(File.separatorChar, '/') + "/");
					} catch (Exception e) {
						return null;
					}
				}
			});
			plugins.put(key, plugin);
		}
		return plugin;
	}

	/**
	 * Install URLs are file URLs already.
	 */
	public static URL resolve(URL url) {
		return url;
	}
}
