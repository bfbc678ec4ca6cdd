/*
 * Stand-in for the IDE (workbench): asks whether an existing resource may be overwritten.
 */
package org.eclipse.ui.dialogs;

public interface IOverwriteQuery {

	public static final String YES = "YES";
	public static final String NO = "NO";

	/**
	 * Answers YES or NO for the given workspace path.
	 */
	public String queryOverwrite(String pathString);
}
