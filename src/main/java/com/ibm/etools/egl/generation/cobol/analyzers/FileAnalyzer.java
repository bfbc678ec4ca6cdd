/*
 * Builds the LogicalFileInfo for one logical file by walking the file's records in list order. The
 * info and the file alias go into the context first, then each record's byte size, usage flags,
 * kind and key item are folded into that one info object. Each record's ezedest item is handed to
 * DataItemAnalyzer, which reads the file alias set here. The records' RecordInfo objects must
 * already be in the context, because their flags are read without a null check.
 */
package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.ast.FileTypeConstants;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.lookup.ResourceAssociationBinding;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.FileRecord;
import com.ibm.etools.egl.compiler.parts.IndexedRecord;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.RelativeRecord;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.ProgramInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;

import java.util.ListIterator;

public class FileAnalyzer implements Analyzer, FileTypeConstants {

	/**
	 * @param target java.lang.Object
	 * @param context com.ibm.etools.egl.generation.cobol.Context
	 * @throws Exception 
	 */
public void doAnalysis(Object target, Context context) throws Exception  {
		

	LogicalFile file = (LogicalFile) target;
	LogicalFileInfo fileInfo = new LogicalFileInfo();
	ListIterator records = null;
	FileRecord record = null;
	RecordInfo recordInfo = null;
	ResourceAssociationBinding association = file.getResourceAssociation();
	// One analyzer serves every record. Each doAnalysis call replaces its item, context and info
	// fields, so nothing carries over from one record to the next.
	DataItemAnalyzer analyzer = new DataItemAnalyzer();
	ProgramInfo programInfo = (ProgramInfo) context.getInfo(context.getProgram());

	records = file.getRecords().listIterator();

	context.setInfo(file, fileInfo);
	fileInfo.setFile(file);
	((Info) fileInfo).setAlias(context.getAliaser().createAlias(file));
	fileInfo.setContext(context);
	
	// Any of these four file types turns on the fold service for the whole program. Other types
	// leave the flag as it was.
	if (file.getFileType() == 7 || file.getFileType() == 4 || file.getFileType() == 5 || file.getFileType() == 3) {
		programInfo.setFoldService(true);
	}

	while (records.hasNext()) {
		
		record = (FileRecord) records.next();
		recordInfo = (RecordInfo) context.getInfo(record);

		//this code determines the numbers of bytes for our record
		if(records.previousIndex() == 0 || fileInfo.getMinimumRecordSize() > ((Data) record).getMaximumBytes()){
			// previousIndex() is 0 right after the first next(), so the first record seeds the
			// minimum and later records can only lower it. For example, sizes 80, 40 and 120 give
			// a minimum of 40.
			fileInfo.setMinimumRecordSize(((Data) record).getMaximumBytes());
		}
		
		// The maximum only rises, so with the same sizes it ends at 120.
		if(fileInfo.getMaximumRecordSize() < ((Data) record).getMaximumBytes()){
			fileInfo.setMaximumRecordSize(((Data) record).getMaximumBytes());
		}
		
		if (record.getNumberOfOccursItem() != null || record.getVariableLengthItem() != null) {
			fileInfo.setHasVariableRecords(true);
		}
	
		if (recordInfo.isUsedForInput()) {
			fileInfo.setHasRecordUsedForInput(true);
		}
		
		if (recordInfo.isUsedForUpdate()) {
			fileInfo.setHasRecordUsedForUpdate(true);
		}
		
	
		if (recordInfo.isUsedInSetScan()) {
			fileInfo.setHasRecordUsedInSetScan(true);
		}
		
		if (recordInfo.isUsedWithEzeloc()) {
			fileInfo.setHasRecordUsedWithEZELOC(true);
		}

		// Each record overwrites the record type and key. After the loop they reflect the last
		// record in the list.
		if (((Record) record).isMQRecord()) {
			fileInfo.setRecordType(8);
		} else if (((Record) record).isIndexedRecord()) {
			fileInfo.setRecordType(0);
		} else if (((Record) record).isRelativeRecord()) {
			fileInfo.setRecordType(1);
		} else if (((Record) record).isSerialRecord()) {
			fileInfo.setRecordType(2);
		} else {
			fileInfo.setRecordType(99);
		}
		// For indexed and relative file records, track the key item.
		if (((Record) record).isIndexedRecord()) {
			fileInfo.setRecordKey(((IndexedRecord) record).getKeyItem());
		} else if (((Record) record).isRelativeRecord()) {
			fileInfo.setRecordKey(((RelativeRecord) record).getKeyItem());
		}
	
		// Store the file's resource association settings
		fileInfo.setFileType(association.getFileType());
		// These association values are the same on every pass. With an empty record list they are
		// never stored, and neither are the sizes.
		fileInfo.setSavedFileType(association.getFileType());
		fileInfo.setSystemName(association.getSystemName());
		fileInfo.setConversionTableName(association.getConversionTable());
		
		analyzer.doAnalysis(((Record) record).getEzedestItem(), context);
		
		// This check runs after the file type is stored in the current pass. It keeps the
		// program's temporary storage length at the largest such record.
		if (fileInfo.isTempStorage() && ((Data)record).getMaximumBytes() > programInfo.getTsqMaximumLength()) {
			programInfo.setTsqMaximumLength(((Data)record).getMaximumBytes()); 
		}
	}
}
}
