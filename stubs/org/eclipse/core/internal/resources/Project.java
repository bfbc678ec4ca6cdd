/*
 * Stand-in for the IDE (Eclipse resources): a project, a folder of the workspace folder. Its
 * natures are listed in the .project file in it, as <nature> elements.
 */
package org.eclipse.core.internal.resources;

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

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.JavaCore;

import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

public class Project extends Container implements IProject {

	private static final Pattern NATURE = Pattern.compile("<nature>\\s*([^<\\s]+)\\s*</nature>");

	public Project(WorkspaceRoot root, String name) {
		super(root, new Path("/" + name));
	}

	public int getType() {
		return PROJECT;
	}

	public boolean exists() {
		return file().isDirectory();
	}

	public void create(IProgressMonitor monitor) throws CoreException {
		if (exists()) {
			throw new CoreException("Project " + getName() + " already exists.");
		}
		if (!file().mkdirs()) {
			throw new CoreException("Project " + getName() + " cannot be created in " + file().getParent() + ".");
		}
		writeNatures(new String[0]);
	}

	/**
	 * Projects on disk are always open.
	 */
	public void open(IProgressMonitor monitor) throws CoreException {
		if (!exists()) {
			throw new CoreException("Project " + getName() + " does not exist.");
		}
	}

	public boolean isOpen() {
		return exists();
	}

	public IFile getFile(IPath path) {
		return new WorkspaceFile(root, fullPath.append(path));
	}

	public IProjectDescription getDescription() throws CoreException {
		final String[][] natures = new String[][] { readNatures() };
		return new IProjectDescription() {
			public String[] getNatureIds() {
				return (String[]) natures[0].clone();
			}
			public void setNatureIds(String[] ids) {
				natures[0] = (String[]) ids.clone();
			}
		};
	}

	public void setDescription(IProjectDescription description, IProgressMonitor monitor) throws CoreException {
		// Ids are written as given; Eclipse checks that each nature is defined and runs its
		// configure step.
		writeNatures(description.getNatureIds());
	}

	public boolean hasNature(String natureId) throws CoreException {
		if (!exists()) {
			throw new CoreException("Project " + getName() + " does not exist.");
		}
		String[] natures = readNatures();
		for (int i = 0; i < natures.length; i++) {
			if (natures[i].equals(natureId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The Java and the Web natures have behaviour of their own; other natures answer null.
	 */
	public IProjectNature getNature(String natureId) throws CoreException {
		if (!hasNature(natureId)) {
			return null;
		}
		if (natureId.equals("org.eclipse.jdt.core.javanature")) {
			// A new object on each call, whereas Eclipse keeps one nature instance per project.
			return (IProjectNature) JavaCore.create(this);
		}
		if (natureId.equals("com.ibm.etools.j2ee.WebNature")) {
			return J2EEWebNatureRuntime.getRuntime(this);
		}
		return null;
	}

	private String[] readNatures() throws CoreException {
		File dotProject = new File(file(), ".project");
		List list = new ArrayList();
		if (dotProject.isFile()) {
			try {
				Matcher m = NATURE.matcher(new String(Files.readAllBytes(dotProject.toPath()), "UTF-8"));
				while (m.find()) {
					list.add(m.group(1));
				}
			} catch (IOException e) {
				throw new CoreException("Cannot read " + dotProject + ": " + e.getMessage(), e);
			}
		}
		return (String[]) list.toArray(new String[list.size()]);
	}

	private void writeNatures(String[] natures) throws CoreException {
		File dotProject = new File(file(), ".project");
		try {
			Writer w = new OutputStreamWriter(new FileOutputStream(dotProject), "UTF-8");
			// Rewrites .project with only the name and natures, dropping any builders or other
			// content, which Eclipse keeps.
			w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<projectDescription>\n\t<name>" + getName() + "</name>\n\t<natures>\n");
			for (int i = 0; i < natures.length; i++) {
				w.write("\t\t<nature>" + natures[i] + "</nature>\n");
			}
			w.write("\t</natures>\n</projectDescription>\n");
			w.close();
		} catch (IOException e) {
			throw new CoreException("Cannot write " + dotProject + ": " + e.getMessage(), e);
		}
	}
}
