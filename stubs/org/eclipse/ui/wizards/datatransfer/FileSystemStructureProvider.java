/*
 * Stand-in for the IDE (workbench): imports files of the file system. A backslash in a name is a
 * separator, as on the Windows hosts the generator ran on.
 */
package org.eclipse.ui.wizards.datatransfer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileSystemStructureProvider implements IImportStructureProvider {

	public static final FileSystemStructureProvider INSTANCE = new FileSystemStructureProvider();

	private static File file(Object element) {
		return new File(((File) element).getPath().replace('\\', '/'));
	}

	public InputStream getContents(Object element) {
		try {
			return new FileInputStream(file(element));
		} catch (Exception e) {
			return null;
		}
	}

	public String getLabel(Object element) {
		return file(element).getName();
	}
}
