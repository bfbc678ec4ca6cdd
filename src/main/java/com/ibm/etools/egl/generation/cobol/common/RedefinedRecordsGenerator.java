/*
 * Writes a COBOL redefinition for each record listed as redefining the given record. doPerform
 * walks that list from the RecordInfo and sets redefinedRecord and its info before each
 * genRecordRedefinition call. The template's callbacks read those fields together with the outer
 * record's info, so each callback describes the record currently being generated. A padding item
 * fills the gap when the outer record is larger.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.template.RedefinedRecordsTemplates;

import java.util.ListIterator;

public class RedefinedRecordsGenerator extends COBOLGenerator implements RedefinedRecordsTemplates.Interface, CobolConstants, Action {

    private Record record;
    private Context context;
    private RecordInfo recordInfo;
    private COBOLWriter writer;
    private ListIterator redefinedRecords;
    private Record redefinedRecord;
    private RecordInfo redefinedRecordInfo;

    public void alias() throws Exception {
        writer.print(recordInfo.getAlias());
    }

    public void doPerform(Object target, Object theContext) throws Exception {

        record = (Record) target;
        context = (Context) theContext;
        recordInfo = (RecordInfo) context.getInfo(record);
        writer = context.getWriter();
        
        redefinedRecords = recordInfo.getRedefinedRecords().listIterator();
        
        while (redefinedRecords.hasNext()) {
            redefinedRecord  =  (Record) redefinedRecords.next();
            redefinedRecordInfo  =  (RecordInfo) context.getInfo(redefinedRecord);
            RedefinedRecordsTemplates.genRecordRedefinition(this, writer);
       }
    }

	/**
	 * Padding is written only when the outer record's maximum bytes exceed those of the redefining
	 * record; equal or smaller sizes get none.
	 */
	public void maximumSizeDifferencePadding() throws Exception {
		if (((Data) record).getMaximumBytes() > ((Data) redefinedRecord).getMaximumBytes()) {
			RedefinedRecordsTemplates.genMaximumSizeDifferencePadding(this, writer);
		}
	}

	/**
	 * Level 04 for a record used as function local storage, otherwise 02.
	 */
	public void recordLevel() throws Exception {
        if (recordInfo.isUsedAsFunctionLocalStorage()) {
            writer.print("04");
        }
        else {
            writer.print("02");
        }
	}

    public void redefinedRecordAlias() throws Exception {
        writer.print(redefinedRecordInfo.getAlias());
    }

    /**
     * Each top-level item of the redefining record is passed to the DATA_ITEM_GENERATOR action
     * obtained from the factory.
     */
    public void redefinedRecordItems() throws Exception {

        ListIterator topLevelItems = ((Data) redefinedRecord).getTopLevelItemsList().listIterator();
        Action generator = context.getFactory().getAction("DATA_ITEM_GENERATOR");
        while (topLevelItems.hasNext()) {
            generator.perform(topLevelItems.next(), context);
        }
    }

	public void setRedefinedRecordEmpty() throws Exception {
		RedefinedRecordsTemplates.genSetRedefinedRecordEmpty(this, writer);
	}

	/**
	 * Same walk as redefinedRecordItems, but each item's info is flagged as a record-empty item
	 * before the item generator runs, so the flag is already set when that generator reads it.
	 * Every top-level item must be a DataItem for the cast to succeed.
	 */
	public void setRedefinedRecordEmptyItems() throws Exception {
		
		ListIterator topLevelItems = ((Data) redefinedRecord).getTopLevelItemsList().listIterator();
        Action generator = context.getFactory().getAction("DATA_ITEM_GENERATOR");
        while (topLevelItems.hasNext()) {

			DataItem recordItem = (DataItem) topLevelItems.next();
			DataItemInfo itemInfo = (DataItemInfo) context.getInfo(recordItem);
			itemInfo.setRecordEmptyItem(true);
			generator.perform(recordItem, context);
		}
	}

    /**
     * Worked: an outer record of 100 maximum bytes and a redefining record of 60 prints 40.
     */
    public void sizeDifference() throws Exception {
        int difference = ((Data) record).getMaximumBytes() - ((Data) redefinedRecord).getMaximumBytes();
        writer.print(Integer.toString(difference));
    }    
}
