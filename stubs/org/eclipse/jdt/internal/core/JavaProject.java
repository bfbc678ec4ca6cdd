/*
 * Stand-in for the IDE (Java development tools): a Java project whose build path is kept in its
 * .classpath file. Source entries are stored relative to the project, as "src", and read back as
 * workspace paths, as "/Project/src".
 */
package org.eclipse.jdt.internal.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;

public class JavaProject implements IJavaProject {

	private static final Pattern ENTRY = Pattern.compile("<classpathentry\\s+kind=\"([^\"]*)\"\\s+path=\"([^\"]*)\"");

	private final IProject project;

	public JavaProject(IProject project) {
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	private File dotClasspath() {
		return new File(project.getLocation().toFile(), ".classpath");
	}

	private List read(String wantedKind) throws JavaModelException {
		List list = new ArrayList();
		File file = dotClasspath();
		if (!file.isFile()) {
			// Empty here; Eclipse answers a default build path with the project itself as source
			// folder.
			return list;
		}
		try {
			Matcher m = ENTRY.matcher(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
			while (m.find()) {
				String kind = m.group(1);
				String path = m.group(2);
				if (wantedKind != null) {
					if (kind.equals(wantedKind)) {
						list.add(new Path(path));
					}
				} else if (kind.equals("src")) {
					list.add(new ClasspathEntry(IClasspathEntry.CPE_SOURCE, project.getFullPath().append(path)));
				} else if (kind.equals("var")) {
					list.add(new ClasspathEntry(IClasspathEntry.CPE_VARIABLE, new Path(path)));
				} else if (kind.equals("lib")) {
					list.add(new ClasspathEntry(IClasspathEntry.CPE_LIBRARY, new Path(path)));
				}
			}
		} catch (IOException e) {
			throw new JavaModelException("Cannot read " + file + ": " + e.getMessage(), e);
		}
		return list;
	}

	private void write(IClasspathEntry[] entries, IPath output) throws JavaModelException {
		File file = dotClasspath();
		try {
			Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<classpath>\n");
			for (int i = 0; i < entries.length; i++) {
				IPath path = entries[i].getPath();
				String kind;
				switch (entries[i].getEntryKind()) {
					case IClasspathEntry.CPE_SOURCE :
						kind = "src";
						path = path.removeFirstSegments(1);
						break;
					case IClasspathEntry.CPE_VARIABLE :
						kind = "var";
						break;
					default :
						// Project entries land here and come back as libraries; Eclipse stores
						// them as kind src with the project path.
						kind = "lib";
				}
				w.write("\t<classpathentry kind=\"" + kind + "\" path=\"" + path + "\"/>\n");
			}
			if (output != null) {
				w.write("\t<classpathentry kind=\"output\" path=\"" + output + "\"/>\n");
			}
			w.write("</classpath>\n");
			w.close();
		} catch (IOException e) {
			throw new JavaModelException("Cannot write " + file + ": " + e.getMessage(), e);
		}
	}

	public IClasspathEntry[] getRawClasspath() throws JavaModelException {
		List list = read(null);
		return (IClasspathEntry[]) list.toArray(new IClasspathEntry[list.size()]);
	}

	public void setRawClasspath(IClasspathEntry[] entries, IProgressMonitor monitor) throws JavaModelException {
		List outputs = read("output");
		// Entries go unchecked; Eclipse validates the build path first and rejects duplicates, for
		// example.
		write(entries, outputs.isEmpty() ? null : (IPath) outputs.get(0));
	}

	/**
	 * The location is a workspace path, stored relative to the project.
	 */
	public void setOutputLocation(IPath path, IProgressMonitor monitor) throws JavaModelException {
		write(getRawClasspath(), path.removeFirstSegments(1));
	}
}
