/*
 * Stand-in for the IDE (Java development tools): a build path entry.
 */
package org.eclipse.jdt.internal.core;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;

public class ClasspathEntry implements IClasspathEntry {

	private final int kind;
	private final IPath path;

	public ClasspathEntry(int kind, IPath path) {
		this.kind = kind;
		this.path = path;
	}

	public int getEntryKind() {
		return kind;
	}

	public IPath getPath() {
		return path;
	}
}
