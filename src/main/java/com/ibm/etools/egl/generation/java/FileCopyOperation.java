/*
 * Copies the named files from a directory on disk into a workspace folder, using Eclipse's
 * ImportOperation with the file-system structure provider. The constructor turns the bare file
 * names into full File paths under the source folder. A fixed overwrite query keeps any file
 * already in the target, so running the copy again leaves existing files unchanged.
 */
package com.ibm.etools.egl.generation.java;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;
import org.eclipse.ui.wizards.datatransfer.ImportOperation;

public class FileCopyOperation extends ImportOperation {
	
	private static class OverwriteQuery implements IOverwriteQuery {
		/**
		 * The query holds no state, so one shared instance serves every copy.
		 */
		public static final OverwriteQuery INSTANCE= new OverwriteQuery();

		public String queryOverwrite(String pathString) {
			// Answers "NO" for each conflict, so an existing target file is skipped rather than
			// replaced.
			return "NO";
		}
	}
	
	public FileCopyOperation(IPath targetFolder, String sourceFolder, String[] filenames) {
		super(targetFolder,
			new File(sourceFolder),
			FileSystemStructureProvider.INSTANCE,
			OverwriteQuery.INSTANCE,
			filenamesToList(sourceFolder, filenames));
	}
	
	private static List filenamesToList(String sourceFolder, String[] filenames) {
		List list = new ArrayList(filenames.length);
		for (int i = 0; i < filenames.length; i++) {
			// Joins folder and name with the platform separator, e.g. "C:\rt" and "fda.jar" give
			// "C:\rt\fda.jar" on Windows; an empty name array yields an empty list.
			list.add(new File(sourceFolder + File.separator + filenames[i]));
		}
		return list;
	}

	/**
	 * Widens the inherited protected execute to public so callers can run the copy directly.
	 */
	public void execute(IProgressMonitor monitor) {
		super.execute(monitor);
	}
}
