/*
 * Stand-in for the IDE (Eclipse resources): a file of a project.
 */
package org.eclipse.core.internal.resources;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class WorkspaceFile extends Resource implements IFile {

	public WorkspaceFile(WorkspaceRoot root, IPath fullPath) {
		super(root, fullPath);
	}

	public int getType() {
		return FILE;
	}

	public boolean exists() {
		return file().isFile();
	}

	public void create(InputStream source, boolean force, IProgressMonitor monitor) throws CoreException {
		// Ignores force: Eclipse with force true accepts a file already on disk.
		if (exists()) {
			throw new CoreException("Resource " + fullPath + " already exists.");
		}
		write(source);
	}

	public void setContents(InputStream source, boolean force, boolean keepHistory, IProgressMonitor monitor) throws CoreException {
		if (!exists()) {
			throw new CoreException("Resource " + fullPath + " does not exist.");
		}
		write(source);
	}

	private void write(InputStream source) throws CoreException {
		if (!file().getParentFile().isDirectory()) {
			throw new CoreException("Resource " + fullPath + " has no parent folder.");
		}
		try {
			OutputStream out = new FileOutputStream(file());
			try {
				byte[] buffer = new byte[4096];
				int n;
				// The source stream is left open, whereas Eclipse closes it whether writing
				// succeeds or fails.
				while ((n = source.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new CoreException("Resource " + fullPath + " cannot be written: " + e.getMessage(), e);
		}
	}
}
