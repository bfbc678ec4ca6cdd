/*
 * Stand-in for the IDE (Eclipse platform runtime): a path of segments separated by '/'. A path
 * that starts with '/' is absolute, in the workspace or in the file system.
 */
package org.eclipse.core.runtime;

import java.io.File;

public interface IPath {

	public IPath append(IPath tail);

	public IPath append(String tail);

	public String lastSegment();

	public IPath removeFirstSegments(int count);

	public String[] segments();

	public File toFile();

	public String toOSString();

	public String toString();
}
