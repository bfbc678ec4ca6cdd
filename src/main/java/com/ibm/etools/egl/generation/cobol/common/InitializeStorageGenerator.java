/*
 * Abstract generator for the storage initialization paragraph of a program. doPerform stores the
 * program, context and writer, then hands this object to the storage-initialization template. The
 * public methods print names and values or emit template pieces. They read shared cursor fields
 * (current record, structure, item, file, key and their infos) that initializeRecords,
 * initializeFiles, initializePWSLevel77 and initializer set before each template call. As a
 * result, a callback such as recordName, fileName or keyItemName reflects whichever loop step last
 * set its cursor. setTerminalID and initializeEzesegtr are left to subclasses.
 */
package com.ibm.etools.egl.generation.cobol.common;

import com.ibm.etools.egl.compiler.CompilerOptions;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.compiler.parts.Structure;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.base.ActionFactory;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.info.StructureInfo;
import com.ibm.etools.egl.generation.cobol.info.WorkingStorageRecordInfo;
import com.ibm.etools.egl.generation.cobol.template.InitializeStorageTemplates;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * This class generates the storage initialization paragraph.
 */
public
abstract
class InitializeStorageGenerator
	extends com.ibm.etools.egl.generation.cobol.common.COBOLGenerator
	implements Action, InitializeStorageTemplates.Interface, com.ibm.etools.egl.generation.cobol.CobolConstants {

/*
 * The following attributes are used during template generation.
 */
	protected Program program;
	protected Context context;
	protected COBOLWriter writer;
	private Record currentRecord;
	private Record currentWorkingStorageRecord;
	private Structure currentStructure;	// set only while the function structures are initialized
	private DataItem currentItem;
	private RecordInfo recordInfo;

	private LogicalFile currentFile;
	private LogicalFileInfo fileInfo;

	private DataItem key;	// the primary key of the current file

public void doInitialization() throws Exception {

	CompilerOptions options = context.getOptions();

	/*
	 * Only records that are not redefinitions are initialized here.
	 */
	if (!currentRecord.isRedefinedRecord()) {

		// Working storage records get a set-empty perform when they are primary. Otherwise they
		// get one only when the additional-WS option is on, the record has non-level-77 items, and
		// it is not used as function local storage.
		if (currentRecord.isWorkingStorageRecord()) {

			WorkingStorageRecordInfo info = (WorkingStorageRecordInfo) recordInfo;
			if (info.isPrimaryWorkingStorage()
				|| (options.getInitAdditionalWS() && info.hasNonLevel77Items() && !recordInfo.isUsedAsFunctionLocalStorage())) {

				InitializeStorageTemplates.genPerformSetRecordEmpty(this, writer);
			}
		} else {

			// Other records get set-empty when used in a set-empty statement. Failing that, only
			// indexed or relative IO records have their key initialized, and every other record
			// gets nothing.
			if (recordInfo.isUsedInSetEmpty())
				
				InitializeStorageTemplates.genPerformSetRecordEmpty(this, writer);

			else if (
				currentRecord.isIOObject()
					&& (currentRecord.isIndexedRecord() || currentRecord.isRelativeRecord())) {

				InitializeStorageTemplates.genInitializeKey(this, writer);
			}
		}
	}
}

/**
 * Every callback uses the context and writer set here, so this must run before the template calls
 * back into the object.
 */
public void doPerform(Object target, Object aContext) throws Exception {
	context = (Context) aContext;
	program = (Program) target;
	writer = context.getWriter();

	InitializeStorageTemplates.genStorageInitialization(this, writer);

}
public void fileName() throws Exception {
	writer.print(((Info) fileInfo).getAlias());
}
/**
 * A fixup is generated for currentItem when the record is relative, or when it is indexed and the
 * key type is not 1, 2, 3 or 4. It reads key and currentItem, which initializer sets to the file's
 * record key.
 */
public void fixupKeySign() throws Exception {
	
	int keyType = key.getType();
	boolean needsKeyFixup = (keyType != 1)
							&& (keyType != 2)
							&& (keyType != 4)
							&& (keyType != 3);

	if (currentRecord.isRelativeRecord() || (currentRecord.isIndexedRecord() && needsKeyFixup)) {

		ActionFactory factory = context.getFactory();
		Action generator = factory.getAction("ITEM_FIXUP_GENERATOR");

		// The fixup name is set on the context before the fixup generator runs on the item;
		// fixupSign follows the same order for any current item.
		context.setFixupName(((DataItemInfo) context.getInfo(currentItem)).getFullName());
		generator.perform(currentItem, context);
	}
}
public void fixupSign() throws Exception {

	ActionFactory factory = context.getFactory();
	Action generator = factory.getAction("ITEM_FIXUP_GENERATOR");

	context.setFixupName(((DataItemInfo) context.getInfo(currentItem)).getFullName());
	generator.perform(currentItem, context);
}
public void initialDBCSValue () {
}
public void initializeFiles() throws Exception {
	
	// Files of type 1 are skipped. Every other file becomes currentFile with its info, which
	// fileName, systemName and initializeVsamScanSwitch read during the native file template.
	ListIterator files = program.getLogicalFileManager().getLogicalFileList().listIterator();
	while (files.hasNext()) {
		currentFile = (LogicalFile) files.next();
		if (currentFile.getFileType() != 1) {
			fileInfo = (LogicalFileInfo) context.getInfo(currentFile);
			InitializeStorageTemplates.genInitializeNativeFile(this, writer);
		}
	}
}
public void initializePWSLevel77() throws Exception {
	
	// Emits nothing when there is no working storage, when it is not a record, or when it has no
	// non-filler level 77 items.
	DataStructure record = program.getWorkingStorage();
	if (record == null || !((Part) record).isRecord()) {
		return;
	}
	
	WorkingStorageRecordInfo info = (WorkingStorageRecordInfo)context.getInfo(record);
	if (!info.hasNonFillerLevel77Items()) {
		return;
	}

	LinkedList items = info.getLevel77ItemsList();
	
	ListIterator iterator = items.listIterator();
	
	// The group header is written once. Then, for each level 77 item, fillers are skipped, type 3
	// gets a hex initialization, types 5 and 7 get a fixup initialization, and all other types get
	// nothing.
	InitializeStorageTemplates.genInitializePWSLevel77Group(this, writer);
	while (iterator.hasNext()) {
		DataItem item = (DataItem) iterator.next();
		DataItemInfo itemInfo = (DataItemInfo) context.getInfo(item);
		currentItem = item;

		if ("FILLER".equals(itemInfo.getFullName()))
			continue;
	
		if (item.getType() == 3 ) {
			InitializeStorageTemplates.genInitializePWSLevel77Hex(this, writer);
			continue;
		}
		
		if (item.getType() == 5 || item.getType() == 7) {
			InitializeStorageTemplates.genInitializePWSLevel77Fixups(this, writer);
		}
	}
	return;
}
/**
 * Prints the initial value for the file's record key and also points key and currentItem at that
 * key. Relative records always get ZERO. Otherwise, key types 1, 3 and 4 print SPACE, type 2
 * prints its literal as is, and any other type prints ZERO. For example, an indexed record whose
 * key type is 4 prints SPACE.
 */
public void initializer() throws Exception {
	
	String value = null;
	LogicalFileInfo fileInfo = (LogicalFileInfo) context.getInfo(recordInfo.getFile());
	currentItem = key = fileInfo.getRecordKey();
	if (currentRecord.isRelativeRecord()) {
		
		value = "ZERO";
		
	} else {
		
		int keyType = key.getType();
		switch (keyType) {
			case 1 :
			case 3 :
			case 4 :
				value = "SPACE";
				break;
			case 2 :
				value = "140015";
				break;
			default :
				value = "ZERO";
		}
	}
	writer.print(value);
}
public void initializeRecords() throws Exception {
	// The program is cast to Function, so this callback requires a Function. Records used as input
	// parameters are skipped.
	Record[] records = ((Function) program).getRecords();
	for (int x = 0; x < records.length; x++) {
		currentRecord = records[x];
		recordInfo = (RecordInfo) context.getInfo(currentRecord);
		if (!recordInfo.isUsedAsInputParm())
			InitializeStorageTemplates.genInitializeRecord(this, writer);
	}
	
	Structure[] structures = ((Function) program).getStructures();
	CompilerOptions options = context.getOptions();
	
	// Structures get set-empty under the same primary or additional-WS rule as working storage
	// records, but without the non-level-77 check.
	for (int x = 0; x < structures.length; x++) {
		currentStructure = structures[x];
		StructureInfo info = (StructureInfo) context.getInfo(structures[x]);
		if (info.isPrimaryWorkingStorage()
			|| (options.getInitAdditionalWS() && !info.isUsedAsFunctionLocalStorage())) {
				InitializeStorageTemplates.genPerformSetRecordEmpty(this, writer);
		}
	}
	// Clearing the structure here makes recordName fall back to currentRecord for later callbacks.
	currentStructure = null;
}
public void initializeSqlRow() throws Exception {
	// Only SQL records that are also IO objects get an SQL row initialization.
	if (currentRecord.isSQLRecord() 
		&& currentRecord.isIOObject()) {
			InitializeStorageTemplates.genInitializeSqlRow(this, writer);
	}
}
public void initializeVsamScanSwitch() throws Exception {
	
	// The scan switch is initialized only for files of type 2 that have a record used in a
	// set-scan statement.
	if (currentFile.getFileType() == 2 && fileInfo.hasRecordUsedInSetScan()) {
		InitializeStorageTemplates.genInitializeVsamScanSwitch(this, writer);
	}
}
public void initialValue() {
}
public void itemName() throws Exception {
	
	DataItemInfo info = (DataItemInfo) context.getInfo(currentItem);
	writer.print(info.getFullName());
}
public void keyItemName() throws Exception {
	writer.print(((DataItemInfo) context.getInfo(key)).getFullName());
	
}

void newMethod() {
	
}
public void occurrence() {
}
public void occursCount() {
}
public void recordName() throws Exception {
	// currentStructure takes precedence over currentRecord; it is non-null only inside the
	// structure loop of initializeRecords.
	if (currentStructure != null)
		writer.print(context.getInfo(currentStructure).getAlias());
	else
		writer.print(context.getInfo(currentRecord).getAlias());
}
public void restartTransid() {
}
public void systemName() throws Exception {
	writer.print(currentFile.getSystemName());
}
public abstract void setTerminalID() throws Exception;
public abstract void initializeEzesegtr() throws Exception;
}
