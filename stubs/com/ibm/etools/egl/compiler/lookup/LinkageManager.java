/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.lookup;

import com.ibm.etools.egl.compiler.parts.BuildDescriptor;
import com.ibm.etools.egl.compiler.parts.FileRecord;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The linkages of a program, looked up by called program name and by file record. A program
 * with no linkage of its own gets the default one: a dynamic, local call with OS linkage.
 */
public class LinkageManager {

	private List callLinkageList = new ArrayList();

	public List getCallLinkageList() {
		return callLinkageList;
	}

	public void setCallLinkageList(List callLinkageList) {
		this.callLinkageList = callLinkageList;
	}

	private Map fileLinkages = new HashMap();

	public Map getFileLinkages() {
		return fileLinkages;
	}

	public void setFileLinkages(Map fileLinkages) {
		this.fileLinkages = fileLinkages;
	}

	private BuildDescriptor buildDescriptor;

	public BuildDescriptor getBuildDescriptor() {
		return buildDescriptor;
	}

	public void setBuildDescriptor(BuildDescriptor buildDescriptor) {
		this.buildDescriptor = buildDescriptor;
	}

	public CallLinkage getCallLinkage(String programName) {
		for (Iterator i = callLinkageList.iterator(); i.hasNext();) {
			CallLinkage linkage = (CallLinkage) i.next();
			if (linkage.getCallLinkageBinding().getProgramName().equalsIgnoreCase(programName)) {
				return linkage;
			}
		}
		CallLinkageBinding binding = new CallLinkageBinding();
		binding.setProgramName(programName);
		binding.setExternalName(programName);
		binding.setLinkType("DYNAMIC");
		binding.setParmForm("OSLINK");
		CallLinkage linkage = new CallLinkage();
		linkage.setCallLinkageBinding(binding);
		callLinkageList.add(linkage);
		return linkage;
	}

	public FileLinkage getFileLinkage(FileRecord record) {
		return (FileLinkage) fileLinkages.get(record.getLogicalFileName());
	}
}
