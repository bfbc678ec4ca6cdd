/*
 * Generates the COBOL layout for one file record. doPerform caches the record, its info, the
 * context and the writer, then starts the FileRecord template, which calls back here to print
 * names and sizes and to decide which optional parts appear. Top-level items are generated by
 * passing each one to the DATA_ITEM_GENERATOR action. Redefinitions are generated by passing the
 * whole record to REDEFINED_RECORDS_GENERATOR when any exist.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.FileRecord;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.template.FileRecordTemplates;

import java.util.ListIterator;

public class FileRecordGenerator extends COBOLGenerator implements FileRecordTemplates.Interface, CobolConstants, Action {
	private FileRecord record;

	private Context context;

	private RecordInfo recordInfo;

	private COBOLWriter writer;

	private ListIterator redefinedRecords;

	private Record redefinedRecord;

	private RecordInfo redefinedRecordInfo;

	public void alias() throws Exception {
		writer.print(recordInfo.getAlias());
	}

	public void aliasComment() throws Exception {
		// The comment is written only when the alias differs from the record name ignoring case;
		// for example, a record named custRec with alias CUSTREC gets none.
		if (!recordInfo.getAlias().equalsIgnoreCase(((Part) record).getName()))
			writer.print("// " + ((Part) record).getName() + " -> " + recordInfo.getAlias() + "\n");
	}

	public void characterMoveRedefinition() throws Exception {
		// A record with no top-level items gets no character-move redefinition.
		if (((Data) record).getTopLevelItems().length > 0)
			FileRecordTemplates.genCharacterMoveRedefinition(this, writer);
	}

	/**
	 * Iterate through the fields and process them.
	 */
	public void dataItems() throws Exception {

		// Items are generated in list order, one perform call each, using the same action
		// instance.
		ListIterator iterator = ((Data) record).getTopLevelItemsList().listIterator();
		Action generator = context.getFactory().getAction("DATA_ITEM_GENERATOR");
		while (iterator.hasNext())
			generator.perform(iterator.next(), context);
	}

	/**
	 * @see com.ibm.etools.egl.generation.base.Action#doPerform(Object, Object)
	 */
	public void doPerform(Object target, Object aContext) throws Exception {
		record = (FileRecord) target;
		context = (Context) aContext;
		recordInfo = (RecordInfo) context.getInfo(record);
		writer = context.getWriter();

		FileRecordTemplates.genFileRecord(this, writer);
	}

	public void endLevel() throws Exception {
		// if there are no top level variables, then there is only a filler
		if (((Data) record).getTopLevelItemsList().isEmpty())
			writer.print("03");
		else
			writer.print("02");
	}

	public void fileName() throws Exception {
		writer.print(context.getInfo(recordInfo.getFile()).getAlias());
	}

	public void maximumRecordSize() throws Exception {
		writer.print(((Data) record).getMaximumBytes());
	}

	public void queueName() throws Exception {
		// Unlike fileName, this prints the logical file's system name rather than its alias.
		writer.print(((LogicalFileInfo) context.getInfo(recordInfo.getFile())).getSystemName());
	}

	public void recordLength() throws Exception {
		// Prints the same maximum byte count as maximumRecordSize.
		writer.print(((Data) record).getMaximumBytes());
	}

	public void recordRedefinitions() throws Exception {
		if (recordInfo.getRedefinedRecords().size() > 0) {
			Action generator = context.getFactory().getAction("REDEFINED_RECORDS_GENERATOR");
			generator.perform(record, context);
		}
	}

	public void setEmptyRedefinition() throws Exception {
		// The set-empty redefinition appears only when the record info reports isUsedInSetEmpty.
		if (recordInfo.isUsedInSetEmpty())
			FileRecordTemplates.genSetEmptyRedefinition(this, this.writer);
	}

	public void setEmptyRedefinitionItems() throws Exception {
		ListIterator iterator = ((Data) record).getTopLevelItemsList().listIterator();
		Action generator = context.getFactory().getAction("DATA_ITEM_GENERATOR");
		while (iterator.hasNext()) {
			// Each item is cast to DataItem, and its info is flagged as a record-empty item before
			// the item is generated; the flag stays set afterwards.
			DataItem dataItem = (DataItem) iterator.next();
			((DataItemInfo) context.getInfo(dataItem)).setRecordEmptyItem(true);
			generator.perform(dataItem, context);
		}
	}
}
