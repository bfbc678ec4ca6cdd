/*
 * Analyzes a record passed to the program. A record that is not working storage gets a new
 * RecordInfo with an alias, is flagged as an input parameter and has each top-level item analyzed.
 * A working storage record is handed whole to WorkingStorageRecordAnalyzer.
 */
package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;

public class LinkageSectionRecordAnalyzer implements Analyzer {
	/* (non-Javadoc)
	 * @see com.ibm.etools.egl.generation.cobol.analyzers.Analyzer#doAnalysis(java.lang.Object, com.ibm.etools.egl.generation.cobol.Context)
	 */
	public void doAnalysis(Object target, Context context) throws Exception {
		Record record = (Record) target;
		DataItem[] nextLevel = ((Data) record).getTopLevelItems();
		DataItemAnalyzer dataItemAnalyzer = new DataItemAnalyzer();
		RecordInfo recordInfo;
		// The input-parameter flag is set only on this branch; the working storage branch leaves
		// its info to the other analyzer.
		if (!record.isWorkingStorageRecord()) {
			recordInfo = new RecordInfo();
			context.setInfo(target, recordInfo);
			recordInfo.setAlias(context.getAliaser().createAlias(record));
			recordInfo.setUsedAsInputParm(true);
			for (int p = 0; p < nextLevel.length; p++) {
				dataItemAnalyzer.doAnalysis(nextLevel[p], context);
			}
		}
		else {
			WorkingStorageRecordAnalyzer wsAnalyzer = new WorkingStorageRecordAnalyzer();
			wsAnalyzer.doAnalysis(record, context);
		}
	}
}
