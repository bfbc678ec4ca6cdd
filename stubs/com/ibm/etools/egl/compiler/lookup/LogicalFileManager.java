/*
 * Stand-in for the compiler front end, a host that is not available: part of the model it
 * hands to the generators.
 */
package com.ibm.etools.egl.compiler.lookup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The logical files of a program, in declaration order and by name.
 */
public class LogicalFileManager {

	private List logicalFileList = new ArrayList();

	public List getLogicalFileList() {
		return logicalFileList;
	}

	public void setLogicalFileList(List logicalFileList) {
		this.logicalFileList = logicalFileList;
	}

	public void addLogicalFile(LogicalFile file) {
		logicalFileList.add(file);
	}

	public Map getLogicalFiles() {
		LinkedHashMap files = new LinkedHashMap();
		for (Iterator i = logicalFileList.iterator(); i.hasNext();) {
			LogicalFile file = (LogicalFile) i.next();
			files.put(file.getLogicalFileName(), file);
		}
		return files;
	}

	public LogicalFile getLogicalFile(Object name) {
		return (LogicalFile) getLogicalFiles().get(name);
	}
}
