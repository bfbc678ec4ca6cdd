/*
 * Generates the COBOL working-storage declarations for a single record. doPerform stores the
 * record, context, writer and record info in fields, then passes this object to the record
 * template as its callback, so every other method here reads state that doPerform set. For
 * working-storage records the info is also held as WorkingStorageRecordInfo; for any other record
 * that field is null, which selects the simpler paths below. Item declarations are handed to the
 * factory's DATA_ITEM_GENERATOR, and redefined records are handed to REDEFINED_RECORDS_GENERATOR.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.info.WorkingStorageRecordInfo;
import com.ibm.etools.egl.generation.cobol.template.WorkingStorageRecordTemplates;

import java.util.ListIterator;

public class WorkingStorageRecordGenerator extends COBOLGenerator implements WorkingStorageRecordTemplates.Interface, CobolConstants, Action {
	private Context context;
	private COBOLWriter writer;
	private Record record;
	private WorkingStorageRecordInfo workingStorageRecordInfo;
	private RecordInfo info;
	private Data[] recordItems;
	
public void alias() throws Exception{
	writer.print(info.getAlias());	
}

/**
 * A comment line mapping the record name to its alias is written only when the two differ ignoring
 * case, so a record named Cust with alias CUST gets no line.
 */
public void aliasComment() throws Exception {
	if ( !info.getAlias().equalsIgnoreCase(((Part) record).getName()) ) {
		writer.print("// " + ((Part) record).getName() + " -> " + info.getAlias() + "\n");
	}
}

/**
 * The character move redefinition is emitted only for a record that has at least one top-level
 * item.
 */
public void characterMoveRedefinition() throws Exception {
	if ( ((Data) record).getTopLevelItems().length > 0 ) {
		WorkingStorageRecordTemplates.genCharacterMoveRedefinition(this, writer);
	}
}

/**
 * These fields must all be set before the template runs, because its callbacks read them; the
 * working-storage cast is applied only to working-storage records.
 */
public void doPerform( Object target, Object theContext) throws Exception {	
	record = (Record) target;
	context = (Context) theContext;
	writer = context.getWriter();
	info = (RecordInfo) context.getInfo(record);
	if ( record.isWorkingStorageRecord() ) {
		workingStorageRecordInfo = (WorkingStorageRecordInfo) info;
	} else {
		workingStorageRecordInfo = null;
	}

	// The cached top-level items are walked later by setEmptyRedefinitionItems.
	recordItems = ((Data) record).getTopLevelItems();

	WorkingStorageRecordTemplates.genWorkingStorageRecord(this, writer);
}

/**
 * The level number is "03" when the record has no top-level items, or when it is the primary
 * working storage and holds only level-77 items; in every other case it is "02".
 */
public void endLevel() throws Exception {
	if ( ((Data) record).getTopLevelItemsList().isEmpty()
		|| ((workingStorageRecordInfo != null)
			&& workingStorageRecordInfo.hasLevel77Items()
			&& !workingStorageRecordInfo.hasNonLevel77Items()
			&& workingStorageRecordInfo.isPrimaryWorkingStorage())) {
			writer.print("03");
	} else {
		writer.print("02");
	}
}

/**
 * This requires workingStorageRecordInfo to be non-null, and it skips items whose alias is FILLER,
 * matching the hasNonFillerLevel77Items check in level77ItemsSection.
 */
public void level77Items() throws Exception {
	ListIterator iterator = workingStorageRecordInfo.getLevel77ItemsList().listIterator();
	
	Action generator = context.getFactory().getAction("DATA_ITEM_GENERATOR");
	while ( iterator.hasNext() ) {
		DataItem dataItem = (DataItem) iterator.next();
		DataItemInfo dataItemInfo = (DataItemInfo) context.getInfo(dataItem);
		if ( !dataItemInfo.getAlias().equals("FILLER") ) {
			generator.perform(dataItem, context);	
		}
	}
}

/**
 * The level-77 section exists only for the primary working storage, and only when it has at least
 * one non-filler level-77 item.
 */
public void level77ItemsSection() throws Exception {
	if ( workingStorageRecordInfo != null
		&& workingStorageRecordInfo.isPrimaryWorkingStorage()
		&& workingStorageRecordInfo.hasNonFillerLevel77Items() ) 
	{
		WorkingStorageRecordTemplates.genLevel77ItemsSection(this, writer);
	}
}

public void level77Length() throws Exception {
	writer.print(Integer.toString(workingStorageRecordInfo.getLevel77ItemSectionLength()));
}

/**
 * Working-storage records emit their level-77 items separately, so only their non-level-77 items
 * are walked here; any other record emits all of its top-level items.
 */
public void recordItems() throws Exception {
	ListIterator iterator;
	
	if ( workingStorageRecordInfo != null) {
		iterator = workingStorageRecordInfo.getNonLevel77ItemsList().listIterator();
	} else {
		iterator = ((Data) record).getTopLevelItemsList().listIterator();
	}
	
	Action generator = context.getFactory().getAction("DATA_ITEM_GENERATOR");
	while ( iterator.hasNext() ) {
		generator.perform(iterator.next(), context);	
	}
}

public void recordLength() throws Exception {
	writer.print(Integer.toString(((Data) record).getMaximumBytes()));
}

public void recordRedefinitions() throws Exception {
	if ( info.getRedefinedRecords().size() > 0 ) {
		Action generator = context.getFactory().getAction("REDEFINED_RECORDS_GENERATOR");
		generator.perform(record, context);
	}
}

/**
 * Because && binds tighter than ||, this reads as (used in set-empty and not an SQL record) or (a
 * working-storage record that is either primary or covered by the InitAdditionalWS option).
 */
public void setEmptyRedefinition() throws Exception {
	if ( info.isUsedInSetEmpty() && !record.isSQLRecord()
		|| workingStorageRecordInfo != null
			&& (workingStorageRecordInfo.isPrimaryWorkingStorage() || context.getOptions().getInitAdditionalWS()) ) {
		WorkingStorageRecordTemplates.genSetEmptyRedefinition(this, writer);
	}
}

/**
 * Every top-level item is cast to DataItem; each one that is not level 77 is marked as a
 * record-empty item in its info just before it is generated.
 */
public void setEmptyRedefinitionItems() throws Exception {
	for ( int count = 0 ; count < recordItems.length ; count++ ) {
		if ( !((DataItem) recordItems[count]).isLevel77() ) {
	    	Action generator = context.getFactory().getAction("DATA_ITEM_GENERATOR");
	    	((DataItemInfo) context.getInfo(recordItems[count])).setRecordEmptyItem(true);
	        generator.perform(recordItems[count], context);
		}
	}
}

public void workingStorageRecordBody() throws Exception {
	WorkingStorageRecordTemplates.genWorkingStorageRecordBody(this, writer);
}
}
