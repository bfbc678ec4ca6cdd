/*
 * Analyzes an SQL record: it registers a SqlRecordInfo with an alias in the context and in the
 * global RecordInfo list, then analyzes the record's top-level items starting from offset zero.
 * Last, it stores a maximum byte count equal to the record's own maximum bytes plus a per-item
 * overhead.
 */
package com.ibm.etools.egl.generation.cobol.analyzers;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.SQLRecord;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.info.SqlRecordInfo;

/**
 * The SQL row record analyzer implements Analyzer
 *
 *
 */
public class SqlRowRecordAnalyzer implements Analyzer, CobolConstants {

    /**
     * Performs SQL row record analysis
     */
    public void doAnalysis(Object target, Context context) throws Exception {
        SQLRecord record = (SQLRecord) target;
        DataItem[] nextLevel = ((Data) record).getTopLevelItems();
        DataItemAnalyzer analyzer = new DataItemAnalyzer();
        SqlRecordInfo info = new SqlRecordInfo();
        context.setInfo(record, info);
        info.setRecord(record);
        // A static, shared list, so every analyzed record accumulates there across calls.
        RecordInfo.getRecordInfoList().add(info);
        info.setAlias(context.getAliaser().createAlias(record));
        // With the init-IO-records option on, the record is marked for set-empty use.
        if (context.getOptions().getInitIORecords()) {
            info.setUsedInSetEmpty(true);
        }
        // The offset is static, so resetting it here makes this record's items start at zero
        // instead of continuing from the previous structure.
        DataItemInfo.setOffset(0);
        for (int i = 0; i < nextLevel.length; i++) {
            analyzer.doAnalysis(nextLevel[i], context);
        }
        // Worked example: a 100-byte record with three items, one of type 3 in the varchar class
        // and two others, gives 100 + 2 + 4 + 4 = 110.
        int length = ((Data) record).getMaximumBytes();
        DataItem[] dataItems = ((Data) record).getAllItems();
        // Each item adds 2 extra bytes for the listed integer SQL code classes, 4 otherwise
        for (int i = 0; i < dataItems.length; i++) {
            // Depends on every item's DataItemInfo having been registered by the item analysis
            // above.
            DataItemInfo itemInfo = (DataItemInfo) context.getInfo(dataItems[i]);
            if (dataItems[i].getType() == 3 &&
                (itemInfo.getSqlCodeClass() == SQL_CODE_CLASS_VARCHAR || itemInfo.getSqlCodeClass() == SQL_CODE_CLASS_VARGRAPH))
                length += 2;
            else
                length += 4;
        }
        info.setMaximumBytes(length);
    } /* doAnalysis */
}
