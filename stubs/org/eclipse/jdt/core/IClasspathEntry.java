/*
 * Stand-in for the IDE (Java development tools): one entry of a project's build path.
 */
package org.eclipse.jdt.core;

import org.eclipse.core.runtime.IPath;

public interface IClasspathEntry {

	public static final int CPE_LIBRARY = 1;
	public static final int CPE_PROJECT = 2;
	public static final int CPE_SOURCE = 3;
	public static final int CPE_VARIABLE = 4;

	public int getEntryKind();

	public IPath getPath();
}
