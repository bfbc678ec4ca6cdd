package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.ast.statements.IoStatement;
import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Data;
import com.ibm.etools.egl.compiler.parts.DataItem;
import com.ibm.etools.egl.compiler.parts.FileRecord;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.info.DataItemInfo;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.IoStatementInfo;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.CicsQCloseCallTemplates;
import com.ibm.etools.egl.generation.cobol.io.template.CicsQGeneralOperationsTemplates;
import com.ibm.etools.egl.generation.cobol.io.template.CicsQTemporaryStorageFileTemplates;
import com.ibm.etools.egl.generation.cobol.io.template.MoveFromTempItemTemplates;
import com.ibm.etools.egl.generation.cobol.io.template.MoveToTempItemTemplates;
import com.ibm.etools.egl.generation.cobol.io.template.TSQKeyTemplates;

/**
 * This class will generate logic for a CICS temporary storage file.
 */
public class CicsQTempStorageLogicGenerator extends CicsQCommonCallsGenerator implements
	CicsQTemporaryStorageFileTemplates.Interface,
	CicsQGeneralOperationsTemplates.Interface,
	CicsQCloseCallTemplates.Interface,
	TSQKeyTemplates.Interface,
	MoveToTempItemTemplates.Interface,
	MoveFromTempItemTemplates.Interface {

	private IoStatement statement;
	private LogicalFile file;
	private LogicalFileInfo fileInfo;
	private DataItem recordKey;
	private boolean isSpool = false;
	
	/**
	 * Generate the TSQKEY declaration if required. 
	 */
	public void checkTSQKey() throws Exception {
		// Digits before the decimal point. For example, a key of length 9 with 2 decimals gives 7.
		int precision = recordKey.getLength() - ((Data)recordKey).getDecimals();
		// The TSQKEY declaration is emitted only for relative records whose key has more than 4
		// integer digits. A key of length 4 with 0 decimals gets none.
		if (record.isRelativeRecord() && precision > 4) {
			TSQKeyTemplates.genTSQKey(this,context.getWriter());
 		}
 		return;
 	}
 		
	/**
	 * Add calls to the update check routine before delete operations.
	 */
	public void checkUpdateForDelete() throws Exception {
		Action action =
			context.getFactory().getAction(
				"CHECK_UPDATE_GENERATOR");

		// The check type must be on the context before the action runs. It separates delete
		// callers (1) from replace callers (2).
		context.setUpdateCheckType(FOR_DELETE);

		action.perform(statement, context);
	}


	/**
	 * Add calls to the update check routine before replace operations.
	 */
	public void checkUpdateForReplace() throws Exception {
	
		Action action =
			context.getFactory().getAction(
				"CHECK_UPDATE_GENERATOR");
	
		context.setUpdateCheckType(FOR_REPLACE);
	
		action.perform(statement, context);
	}


	/**
	 * Generate a CICS READQTS command for temporary storage
	 */
	public void CicsCommandReadQTSData() throws Exception {
	
		CicsCommand cicsCommand = new CicsCommand(record, READQ_TS_DATA, false);

		Action action = context.getFactory().getAction("CICS_COMMAND_GENERATOR");

		action.perform(cicsCommand, context);
	}


	/**
	 * Generate a CICS READQTS command for TS data base.
	 */
	public void CicsCommandReadQTSDB() throws Exception {
		
			CicsCommand cicsCommand = new CicsCommand(record, READQ_TS_DB, false);

			Action action =
				context.getFactory().getAction("CICS_COMMAND_GENERATOR");

			action.perform(cicsCommand, context);
	}


	/**
	 * Generate a CICS REWRITEQTS command for temporary storage
	 */
	public void CicsCommandRewriteQTSData() throws Exception {

		CicsCommand cicsCommand = new CicsCommand(record, REWRITEQ_TS_DATA, false);

		Action action = context.getFactory().getAction("CICS_COMMAND_GENERATOR");

		action.perform(cicsCommand, context);
	}


	/**
	 * Generate a CICS WRITEQTS DATA command for temporary storage
	 */
	public void CicsCommandWriteQTSData() throws Exception {
	
		CicsCommand cicsCommand = new CicsCommand(record, WRITEQ_TS_DATA, false);
		
		Action action = context.getFactory().getAction("CICS_COMMAND_GENERATOR");

		action.perform(cicsCommand, context);
	}


	/**
	 * Generate a CICS WRITEQTS command for TSQ DB.
	 */
	public void CicsCommandWriteQTSDB() throws Exception {

		CicsCommand cicsCommand = new CicsCommand(record, WRITEQ_TS_DB, false);

		Action action =
			context.getFactory().getAction("CICS_COMMAND_GENERATOR");

		action.perform(cicsCommand, context);
	}


	/**
	 * Generate computations of new item numbers and lengths.
	 */
	public void computeNewItemsForRelativeOrOtherRcds() throws Exception {

		if (record.isRelativeRecord()) { 
			CicsQTemporaryStorageFileTemplates.genComputeNewItemsForRelativeRcds(this, context.getWriter());
		} 
		else {
			CicsQTemporaryStorageFileTemplates.genComputeNewItemsForOtherRcds(this, context.getWriter());
		} 
	}


	/**
	 * Select the appropriate template for the statement being processed.
	 */
	public void doPerform(Object target, Object theContext)
		throws Exception {

		// All fields, including recordKey, are filled here, before the template runs. Template
		// callbacks such as checkTSQKey and relativeKeyName rely on them.
		context = (Context) theContext;
		statement = (IoStatement) target;
		statementInfo = (IoStatementInfo) context.getInfo(statement);
	
		record = statement.getRecordBinding();
		recordInfo = (RecordInfo) context.getInfo(record);
		file = recordInfo.getFile();
		fileInfo = (LogicalFileInfo) context.getInfo(file);
		// The key is read for every statement type, not only for relative records.
		recordKey = fileInfo.getRecordKey();

		// Statement types without a case here generate nothing.
		switch (statement.getStatementType()) {

			// add
			case 15:
				CicsQTemporaryStorageFileTemplates.genAddCicsQTempStorage(this, context.getWriter());
				break;

			// close
			case 16:
				CicsQCloseCallTemplates.genCicsQCloseCall(this, context.getWriter());
				break;

			// delete
			case 17:
				CicsQGeneralOperationsTemplates.genCicsQDelete(this, context.getWriter());
				break;

			// inquiry
			case 18:
				CicsQGeneralOperationsTemplates.genCicsQInquiry(this, context.getWriter());
				break;

			// replace
			case 19:
				CicsQGeneralOperationsTemplates.genCicsQReplace(this, context.getWriter());
				break;

			// scan
			case 21:
				CicsQTemporaryStorageFileTemplates.genScanCicsQTempStorage(this, context.getWriter());
				break;

			// update
			case 25:
				CicsQGeneralOperationsTemplates.genCicsQUpdate(this, context.getWriter());
				break;
		}
	}


	public void fileName()
		throws Exception {
		Info info = (Info)fileInfo;

		context.getWriter().print(info.getAlias());
	}
	
	
	/**
	 * Generate a move from the temp item field, then fix up the record key item.
	 */
	public void moveFromTempItem() throws Exception {

		// Non-relative records get no move and no key fixup.
		if (record.isRelativeRecord()) {

			DataItemInfo recordKeyInfo = (DataItemInfo) context.getInfo(recordKey);
				
			MoveFromTempItemTemplates.genMoveFromTempItem(this, context.getWriter());

			// The fixup name must be set on the context before ITEM_FIXUP_GENERATOR runs, so the
			// fixup targets the record key's alias.
			context.setFixupName(recordKeyInfo.getAlias());
			Action action = context.getFactory().getAction("ITEM_FIXUP_GENERATOR");
			action.perform(recordKey, context);
		}
	}
	

	/**
	 * Generate a move to the temp item field.
	 */
	public void moveToTempItem() throws Exception {

		// Only relative records move through the temp item, matching moveFromTempItem.
		if (record.isRelativeRecord()) {
			MoveToTempItemTemplates.genMoveToTempItem(this, context.getWriter());
		}
	}

	
	/**
	 * Print the loop label in area A.
	 */
	public void printLoopLabel() throws Exception {
		
		// Area A indentation is switched on before the label template, so the label starts in area
		// A. It is not switched off here.
		context.getWriter().setAreaAIndent(true);
		CicsQTemporaryStorageFileTemplates.genPrintLoopLabel(this,context.getWriter());
		return;
	}
	
	public void recordName() throws Exception {

		context.getWriter().print(recordInfo.getAlias());
	}
	
			
	/**
	 * Print the full name of the relative record key item.
	 */
	public void relativeKeyName() throws Exception {
		
		// Prints the full name rather than the alias used by recordName and fileName.
		DataItemInfo recordKeyInfo = (DataItemInfo) context.getInfo(recordKey);
		context.getWriter().print(recordKeyInfo.getFullName());
	
		return;
	}
	
			
	/**
	 * Generate scan processing for a serial record or any other record.
	 */
	public void scanProcessingForSerialOrOtherRecords() throws Exception {
	
		if (record.isSerialRecord()) { 
			CicsQTemporaryStorageFileTemplates.genScanForSerialRcd(this, context.getWriter());
		} 
		else {
			CicsQTemporaryStorageFileTemplates.genScanForOtherRcd(this, context.getWriter());
		} 
	}


	/**
	 * Generate processing for a serial record or any other record.
	 */
	public void serialOrOtherRcdProcessing() throws Exception {
		
		if (record.isSerialRecord()) { 
			CicsQTemporaryStorageFileTemplates.genSerialRcdProcessing(this, context.getWriter());
		} 
		else {
			CicsQTemporaryStorageFileTemplates.genOtherRcdProcessing(this, context.getWriter());
		} 
	}
				

	public void statementName() throws Exception {
		context.getWriter().print(statementInfo.getName());
	}
	
	/**
	 * Choose the template by whether the record is variable length
	 * without a number-of-occurs item.
	 */
	public void varLengthAndNumOccursItemsCheck() throws Exception {

		// The record must be a FileRecord, or the cast fails. The "Present" template is chosen
		// only when the record is variable length and has no number-of-occurs item. Fixed-length
		// records, and variable-length records with such an item, get the "Absent" template.
		if (((FileRecord)record).isVariableLength() && ((FileRecord)record).getNumberOfOccursItem() == null) {
			CicsQTemporaryStorageFileTemplates.genVarLengthAndNumOccursItemsPresent(this, context.getWriter());
		}
		else {
			CicsQTemporaryStorageFileTemplates.genVarLengthAndNumOccursItemsAbsent(this, context.getWriter());
		}
	}
}
