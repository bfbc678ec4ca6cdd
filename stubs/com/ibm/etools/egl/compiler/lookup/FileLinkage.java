/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.lookup;

public class FileLinkage {

	private FileLinkageBinding fileLinkageBinding;

	public FileLinkageBinding getFileLinkageBinding() {
		return fileLinkageBinding;
	}

	public void setFileLinkageBinding(FileLinkageBinding fileLinkageBinding) {
		this.fileLinkageBinding = fileLinkageBinding;
	}
}
