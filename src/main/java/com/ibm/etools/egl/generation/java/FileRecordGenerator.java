/*
 * Emits the Java parts that are specific to file records, writing to the inherited out stream and
 * reading the inherited dataStructure. The base class is picked from the record's organization,
 * the logical file name is printed as stored, and the file-name argument is produced by the
 * templates.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.FileRecord;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.java.templates.FileRecordTemplates;

public class FileRecordGenerator extends RecordGenerator implements FileRecordTemplates.Interface {
	public void baseClassName() throws Exception {
		// Tests indexed, then relative, then serial, and the first match wins; if none matches,
		// nothing is printed.
		if (((Record) dataStructure).isIndexedRecord()) {
			FileRecordTemplates.genBaseSpecForIndexedFileRecord(this, out);
		} else if (((Record) dataStructure).isRelativeRecord()) {
			FileRecordTemplates.genBaseSpecForRelativeFileRecord(this, out);
		} else if (((Record) dataStructure).isSerialRecord()) {
			FileRecordTemplates.genBaseSpecForSerialFileRecord(this, out);
		}
	}
			
	public void logicalFileName() throws Exception {
		out.print(((FileRecord) dataStructure).getLogicalFileName());
	}
	
	public void recordSpecificArgs() throws Exception {
		FileRecordTemplates.genFileName(this, out);
	}
}
