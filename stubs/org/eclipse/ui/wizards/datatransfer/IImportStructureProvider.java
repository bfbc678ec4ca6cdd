/*
 * Stand-in for the IDE (workbench): reads the things an import copies.
 */
package org.eclipse.ui.wizards.datatransfer;

import java.io.InputStream;

public interface IImportStructureProvider {

	public InputStream getContents(Object element);

	public String getLabel(Object element);
}
