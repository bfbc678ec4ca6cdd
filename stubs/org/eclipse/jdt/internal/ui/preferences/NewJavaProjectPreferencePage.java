/*
 * Stand-in for the IDE (Java development tools UI): the settings new Java projects get, with
 * separate source and output folders named src and bin.
 */
package org.eclipse.jdt.internal.ui.preferences;

public class NewJavaProjectPreferencePage {

	public static boolean useSrcAndBinFolders() {
		return true;
	}

	public static String getSourceFolderName() {
		return "src";
	}

	public static String getOutputLocationName() {
		return "bin";
	}
}
