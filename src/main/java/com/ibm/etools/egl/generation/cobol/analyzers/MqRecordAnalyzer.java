/*
 * Analyzes an MQ record. It registers a RecordInfo, adds it to the shared static record list and
 * assigns an alias. It analyzes the top-level items starting from offset zero, then sets
 * initialization, occurs and conversion flags. The record is also cast to FileRecord, and its
 * logical queue name must resolve to a logical file.
 */
package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.FileRecord;
import com.ibm.etools.egl.compiler.parts.MQRecord;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;

public class MqRecordAnalyzer implements Analyzer {
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.analyzers.Analyzer#doAnalysis(java.lang.Object, com.ibm.etools.egl.generation.cobol.Context)
	 */
	public void doAnalysis(Object target, Context context) throws Exception {
		MQRecord record = (MQRecord) target;
		DataItem[] topLevel = ((Data) record).getTopLevelItems();
		DataItemAnalyzer itemAnalyzer = new DataItemAnalyzer();
		RecordInfo recordInfo = new RecordInfo();
		context.setInfo(record, recordInfo);
		recordInfo.setRecord(record);
		RecordInfo.getRecordInfoList().add(recordInfo);
		recordInfo.setAlias(context.getAliaser().createAlias(record));
		// The item offset is static and shared, so it is reset here to place this record's items
		// from zero.
		DataItemInfo.setOffset(0);
		for (int p = 0; p < topLevel.length; p++)
			itemAnalyzer.doAnalysis(topLevel[p], context);
		//set init record for I/O and non I/O records
		if (((Record) record).isIOObject()) {
			if (context.getOptions().getInitIORecords())
				recordInfo.setUsedInSetEmpty(true);
		}
		else {
			if (context.getOptions().getInitAdditionalWS())
				recordInfo.setUsedInSetEmpty(true);
		}
		recordInfo.setVariableLengthItem(((FileRecord) record).getVariableLengthItem());
		recordInfo.setNumOccursItem(((FileRecord) record).getNumberOfOccursItem());
		if (((FileRecord) record).getNumberOfOccursItem() != null) {
			// The occurring item's offset is the sum of the bytes of every top-level item but the
			// last; with items of 10, 20 and 4 bytes it is 30. That last item is then flagged as
			// variably occurring.
			int occurOffset = 0;
			for (int i = 0; i < topLevel.length - 1; i++)
				occurOffset = occurOffset + ((Data) topLevel[i]).getBytes();
			recordInfo.setOccurringItemOffset(occurOffset);
			DataItemInfo variablyOccurringInfo =
				((DataItemInfo) context.getInfo(topLevel[topLevel.length - 1]));
			variablyOccurringInfo.setVariablyOccurringItem(true);
		}
		// Flag the use of ezeconv for this record
		LogicalFile lf =
			context.getProgram().getLogicalFileManager().getLogicalFile(record.getLogicalQueueName());
		recordInfo.setFile(lf);
		// A non-empty conversion table name on the queue's resource association turns on
		// conversion for the record.
		if (lf.getResourceAssociation().getConversionTable().length() > 0)
			recordInfo.setEzeconv(true);
	}
}
