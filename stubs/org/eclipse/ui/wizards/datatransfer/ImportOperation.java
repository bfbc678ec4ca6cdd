/*
 * Stand-in for the IDE (workbench): copies files into a folder of the workspace. An existing file
 * is replaced only when the overwrite query answers YES.
 */
package org.eclipse.ui.wizards.datatransfer;

import java.io.InputStream;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.dialogs.IOverwriteQuery;

/**
 * Unlike the workbench class, which is a WorkspaceModifyOperation started through run, this stub
 * is a plain class whose public execute is called directly, and any failure comes out as a
 * RuntimeException.
 */
public class ImportOperation {

	private final IPath containerPath;
	private final IImportStructureProvider provider;
	private final IOverwriteQuery overwriteQuery;
	private final List filesToImport;
	private boolean createContainerStructure = true;
	private final Object source;

	public ImportOperation(IPath containerPath, Object source, IImportStructureProvider provider, IOverwriteQuery overwriteQuery, List filesToImport) {
		this.containerPath = containerPath;
		this.source = source;
		this.provider = provider;
		this.overwriteQuery = overwriteQuery;
		this.filesToImport = filesToImport;
	}

	/**
	 * The flag is stored but execute never reads it; in the workbench class, true rebuilds the
	 * source folder structure under the container.
	 */
	public void setCreateContainerStructure(boolean value) {
		createContainerStructure = value;
	}

	/**
	 * The container path is /Project/folder...; missing folders are created. The files go flat
	 * into the container (the source structure is not rebuilt in this stand-in).
	 */
	public void execute(IProgressMonitor monitor) {
		try {
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(containerPath.segments()[0]);
			IPath folderPath = containerPath.removeFirstSegments(1);
			String[] segments = folderPath.segments();
			String folderName = "";
			IFolder folder = null;
			for (int i = 0; i < segments.length; i++) {
				folderName = folderName.length() == 0 ? segments[i] : folderName + "/" + segments[i];
				folder = project.getFolder(folderName);
				if (!folder.exists()) {
					folder.create(false, true, null);
				}
			}
			for (int i = 0; i < filesToImport.size(); i++) {
				Object element = filesToImport.get(i);
				String name = provider.getLabel(element);
				IFile file = folder == null ? project.getFile(name) : folder.getFile(name);
				InputStream contents = provider.getContents(element);
				if (contents == null) {
					continue;
				}
				try {
					if (!file.exists()) {
						file.create(contents, false, null);
					} else if (IOverwriteQuery.YES.equals(overwriteQuery.queryOverwrite(file.getFullPath().toString()))) {
						file.setContents(contents, true, false, null);
					}
				} finally {
					contents.close();
				}
			}
		} catch (Exception e) {
			throw new RuntimeException("Import into " + containerPath + " failed: " + e.getMessage(), e);
		}
	}
}
