/*
 * Stand-in for the IDE (Eclipse platform runtime): the path class. Both '/' and '\' separate
 * segments, as they do on the Windows hosts the generator ran on.
 */
package org.eclipse.core.runtime;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Path implements IPath {

	private final boolean absolute;
	private final String[] segments;

	public Path(String path) {
		// Unlike Eclipse, '.' and '..' stay as segments, a trailing '/' is lost and a prefix such
		// as C: is a plain segment, not a device.
		String p = path.replace('\\', '/');
		absolute = p.startsWith("/");
		List list = new ArrayList();
		String[] parts = p.split("/");
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].length() > 0) {
				list.add(parts[i]);
			}
		}
		segments = (String[]) list.toArray(new String[list.size()]);
	}

	private Path(boolean absolute, String[] segments) {
		this.absolute = absolute;
		this.segments = segments;
	}

	public IPath append(IPath tail) {
		String[] other = tail.segments();
		String[] all = new String[segments.length + other.length];
		System.arraycopy(segments, 0, all, 0, segments.length);
		System.arraycopy(other, 0, all, segments.length, other.length);
		return new Path(absolute, all);
	}

	public IPath append(String tail) {
		return append(new Path(tail));
	}

	public String lastSegment() {
		return segments.length == 0 ? null : segments[segments.length - 1];
	}

	public IPath removeFirstSegments(int count) {
		if (count >= segments.length) {
			return new Path(false, new String[0]);
		}
		String[] rest = new String[segments.length - count];
		System.arraycopy(segments, count, rest, 0, rest.length);
		return new Path(false, rest);
	}

	public String[] segments() {
		return (String[]) segments.clone();
	}

	public File toFile() {
		return new File(toOSString());
	}

	public String toOSString() {
		return toString().replace('/', File.separatorChar);
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		if (absolute) {
			buf.append('/');
		}
		for (int i = 0; i < segments.length; i++) {
			if (i > 0) {
				buf.append('/');
			}
			buf.append(segments[i]);
		}
		return buf.toString();
	}

	public boolean equals(Object o) {
		return o instanceof Path && o.toString().equals(toString());
	}

	public int hashCode() {
		return toString().hashCode();
	}
}
