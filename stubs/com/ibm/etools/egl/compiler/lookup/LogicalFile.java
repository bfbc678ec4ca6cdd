/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.lookup;

import java.util.ArrayList;
import java.util.List;

/**
 * A logical file: its records, file type and resource association.
 */
public class LogicalFile {

	private String logicalFileName;

	public String getLogicalFileName() {
		return logicalFileName;
	}

	public void setLogicalFileName(String logicalFileName) {
		this.logicalFileName = logicalFileName;
	}

	private String systemName;

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	private int fileType;

	public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	private List records = new ArrayList();

	public List getRecords() {
		return records;
	}

	public void setRecords(List records) {
		this.records = records;
	}

	private ResourceAssociationBinding resourceAssociation;

	public ResourceAssociationBinding getResourceAssociation() {
		return resourceAssociation;
	}

	public void setResourceAssociation(ResourceAssociationBinding resourceAssociation) {
		this.resourceAssociation = resourceAssociation;
	}
}
