package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.FileRecord;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.info.WorkingStorageRecordInfo;

import java.util.ListIterator;

/**
 * Builds the RecordInfo for a record. Working-storage records get the WorkingStorageRecordInfo
 * subclass, and file and MQ records also get variable-length details.
 */
public class WorkingStorageRecordAnalyzer implements Analyzer {

/**
 * Sums the byte lengths of the non-filler level 77 items.
 */
void calculateLevel77SectionLength(WorkingStorageRecordInfo workingStorageRecordInfo, Context context) throws Exception {
	int lengthSum = 0;
	// iterate over each DataItem object in node to add to the size
	ListIterator e = workingStorageRecordInfo.getLevel77ItemsList().listIterator();
	while (e.hasNext()) {
		DataItem nextItem = (DataItem) e.next();
		DataItemInfo dataItemInfo = (DataItemInfo) context.getInfo(nextItem);

		// FILLER items add no bytes; for example, level 77 items of 4, 2 (FILLER) and 8 bytes give
		// a section length of 12.
		if (dataItemInfo.getAlias().equals("FILLER")) {
			// a filler item is present so we need to do some extra work
			workingStorageRecordInfo.setNonFillerLevel77Items(true);
		}
		else {
			int bytes = ((Data) nextItem).getBytes();
			lengthSum += bytes;
		}
	}
	workingStorageRecordInfo.setLevel77ItemSectionLength(lengthSum);
}

	/**
	 * @param input is a filtered program part
	 * @param context is the code generation context (holder for all state information during
	 *                code generation)
	 */
	public void doAnalysis(Object input, Context context) throws Exception {
	    Record record = (Record) input;
	    DataItem[] items = ((Data) record).getTopLevelItems();
	 	DataItemAnalyzer dataItemAnalyzer = new DataItemAnalyzer();

	    // depending on the Data object is, we create a different Info object type
	 	RecordInfo info;
	 	if (record.isWorkingStorageRecord()) {
	 		info = new WorkingStorageRecordInfo();
	 	} else { // set as generic variable to hold other types of records
	 		info = new RecordInfo();
	 	}

		// Store the info object in a map keyed by the part for later retrieval.
		context.setInfo(record, info);

		info.setRecord(record);
		// The record info list is shared, so each call appends to it; analyzing the same record
		// twice adds it twice.
		RecordInfo.getRecordInfoList().add(info);
		info.setAlias(context.getAliaser().createAlias(record));

		boolean initAdditionalWS = context.getOptions().getInitAdditionalWS();

		if (initAdditionalWS) {
			info.setUsedInSetEmpty(true);
		}

		// initialize our offset variable to 0 here before starting
		DataItemInfo.setOffset(0);

		// loop through all top-level DataItems
		for (int i = 0; i < items.length; i++) {
			DataItem item = items[i];
			// Each item's info must exist before the level 77 sum and the occurring-item lookup
			// below read it.
			dataItemAnalyzer.doAnalysis(item, context);
		}
		// record specific
		if (record.isWorkingStorageRecord()) {
			// The split must run first, because the length calculation reads the level 77 list
			// that the split fills.
			separateDataItems(record, (WorkingStorageRecordInfo) info);
			calculateLevel77SectionLength((WorkingStorageRecordInfo) info, context);
		}

		// For file and MQ records, keep the variable-length and number-of-occurs items.
		// When a number-of-occurs item exists, the last top-level item is the variably
		// occurring one, and its offset is the total length of the items before it.
		if ((record.isIndexedRecord() || record.isSerialRecord() || record.isRelativeRecord() || record.isMQRecord())) {
			info.setVariableLengthItem(((FileRecord) record).getVariableLengthItem());
			info.setNumOccursItem(((FileRecord) record).getNumberOfOccursItem());

			// the number-of-occurs item can be null
			if (((FileRecord) record).getNumberOfOccursItem() != null) {
				// The offset sums every item but the last; for example, items of 10, 4 and 6 bytes
				// give an offset of 14 for the 6-byte item. With no top-level items, the index
				// below is -1 and the array access throws.
				int totalCount = 0;
				for (int i = 0; i < items.length - 1; i++) {
					DataItem item = items[i];
					totalCount += ((Data) item).getBytes();
				}
				info.setOccurringItemOffset(totalCount);
				DataItemInfo occurringItemInfo = ((DataItemInfo) context.getInfo(items[items.length - 1]));
				occurringItemInfo.setVariablyOccurringItem(true);
			}
		}
	}


	/**
	 * Splits the top-level items of the record into level 77 and non-level 77 items.
	 * @param workingData com.ibm.etools.egl.compiler.parts.Record
	 * @param workingStorageRecordInfo com.ibm.etools.egl.generation.cobol.info.WorkingStorageRecordInfo
	 */
	void separateDataItems(Record workingData, WorkingStorageRecordInfo workingStorageRecordInfo) {
		
		ListIterator e = ((Data) workingData).getTopLevelItemsList().listIterator();
		int lengthSum = 0;
		while (e.hasNext()) {
			DataItem nextItem = (DataItem) e.next();
			// Every top-level item goes into exactly one of the two lists, in its original order.
			if (!nextItem.isLevel77()) {
				workingStorageRecordInfo.setNonLevel77Items(true);
				workingStorageRecordInfo.getNonLevel77ItemsList().add(nextItem);
			}
			else {
				workingStorageRecordInfo.setLevel77Items(true);
				workingStorageRecordInfo.getLevel77ItemsList().add(nextItem);
			}
		}
	}

}
