package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.FileRecord;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;

/**
 * Builds the RecordInfo for a file record and analyzes its top-level items, with offsets counted
 * from the record start.
 */
public class FileRecordAnalyzer implements Analyzer {
	/**
	 * @param target java.lang.Object
	 * @param context com.ibm.etools.egl.generation.cobol.Context
	 * @throws Exception 
	 */
	public void doAnalysis(Object target, Context context) throws Exception  {
		
		FileRecord record = (FileRecord) target;
		DataItem[] topLevel = ((Data) record).getTopLevelItems();
		DataItemAnalyzer analyzer = new DataItemAnalyzer();
		RecordInfo recordInfo = new RecordInfo();
		
		context.setInfo(record, recordInfo);
		recordInfo.setRecord(record);
		RecordInfo.getRecordInfoList().add(recordInfo);
	
		// The alias must be set before the items are analyzed, because top-level items take their
		// qualifier from it.
		recordInfo.setAlias(context.getAliaser().createAlias(record));
		
		// Mark the record for initialization according to the
		// I/O record and additional working storage options.
		if (((Record) record).isIOObject() && context.getOptions().getInitIORecords() ) {
			recordInfo.setUsedInSetEmpty(true);
		} else if (!((Record) record).isIOObject() && context.getOptions().getInitAdditionalWS()) { 
			recordInfo.setUsedInSetEmpty(true);
		}

		/*
		 *  Item offsets are counted from the start of the record.
		 */
		DataItemInfo.setOffset(0);

		// All items share the static offset, so it must be reset to 0 before this loop.
		for (int i = 0; i < topLevel.length; i++) {
			analyzer.doAnalysis(topLevel[i], context);
		}

		recordInfo.setVariableLengthItem(record.getVariableLengthItem());
		
		recordInfo.setNumOccursItem(record.getNumberOfOccursItem());
		
		/*
		 *  If the record has a number-of-occurs item,
		 *  store the byte-offset of the record's last (occurring) data item.
		 */	
		if (record.getNumberOfOccursItem() != null) {
			int offset = 0;
			
			// The last top-level item is taken as the occurring one, and its offset is the sum of
			// the items before it. Sizes 10 and 4 give 14.
			for (int i = 0; i < topLevel.length-1; i++) {
				offset +=  ((Data) topLevel[i]).getBytes();
			}
			recordInfo.setOccurringItemOffset(offset);
			
			DataItemInfo variablyOccurringInfo = (DataItemInfo) context.getInfo(topLevel[topLevel.length-1]);
			variablyOccurringInfo.setVariablyOccurringItem(true);
		}
		// Requires a program in the context.
		LogicalFile file = context.getProgram().getLogicalFileManager().getLogicalFile(record.getLogicalFileName());
		recordInfo.setFile(file);
		
	}

}
