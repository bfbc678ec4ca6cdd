/*
 * Generates the COBOL text of one CICS command for a record. doPerform resolves the command's
 * record, the record info, the record's logical file and that file's info from the context. It
 * then passes itself to the command template, which calls back the public methods here to fill in
 * names, optional clauses and conversion calls. Every callback reads the fields doPerform sets, so
 * doPerform must run first for each command. The conversion callbacks set the control block and
 * conversion type on the shared context, then delegate to the action registered as
 * CALL_CONVERT_GENERATOR.
 */
package com.ibm.etools.egl.generation.cobol.io;

import com.ibm.etools.egl.compiler.lookup.LogicalFile;
import com.ibm.etools.egl.compiler.parts.Record;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.cobol.COBOLWriter;
import com.ibm.etools.egl.generation.cobol.CobolConstants;
import com.ibm.etools.egl.generation.cobol.Context;
import com.ibm.etools.egl.generation.cobol.common.COBOLGenerator;
import com.ibm.etools.egl.generation.cobol.info.Info;
import com.ibm.etools.egl.generation.cobol.info.LogicalFileInfo;
import com.ibm.etools.egl.generation.cobol.info.RecordInfo;
import com.ibm.etools.egl.generation.cobol.io.template.CicsCommandsTemplates;

public class CicsCommandGenerator extends COBOLGenerator implements
	Action,
	CobolConstants,
	CicsCommandsTemplates.Interface {

	/**
	 * The command being generated: its code picks the template in cicsCommand and tsQueueLogic,
	 * and its key-maintenance flag gates flipBit.
	 */
	private CicsCommand cicsCommand;
	private Context context;
	private COBOLWriter writer;
	private Record record;
	private RecordInfo recordInfo;
	private LogicalFile file;
	private LogicalFileInfo fileInfo;

	/**
	 * Emits the before-input conversion call only when the record needs conversion. The control
	 * block and type go on the context because the convert action receives only the record and the
	 * context.
	 */
	public void callConvert() throws Exception {

		if (recordInfo.needsEzeconv()) {
			Action generator =
				context.getFactory().getAction("CALL_CONVERT_GENERATOR");
			context.setControlBlock(FILECB_EZEFILEX);
			context.setConversionType(EZECONVTYPE_BEFORE_INPUT);
			generator.perform(record, context);
		}
	}

	/**
	 * Dispatches on the command code to exactly one template; every case ends in break, so one
	 * command never writes two templates.
	 */
	public void cicsCommand() throws Exception {

		switch(cicsCommand.getCommand()) {
			case DELETE :
				CicsCommandsTemplates.genCicsDelete(this, writer);
				break;
			case DEQ :
				CicsCommandsTemplates.genCicsDeq(this, writer);
				break;
			case ENDBR :
				CicsCommandsTemplates.genEndBr(this, writer);
				break;
			case ENQ :
				CicsCommandsTemplates.genCicsEnq(this, writer);
				break;
			case READ:
				CicsCommandsTemplates.genCicsRead(this, writer);
				break;
			case READ_UPDATE:
				CicsCommandsTemplates.genCicsReadUpdate(this, writer);
				break;
			case READNEXT:
				CicsCommandsTemplates.genCicsReadNext(this, writer);
				break;
			case READPREV:
				CicsCommandsTemplates.genCicsReadPrev(this, writer);
				break;
			case READQ_TD:
				CicsCommandsTemplates.genCicsReadqTd(this, writer);
				break;
			case READQ_TS_DATA:
				CicsCommandsTemplates.genCicsReadqTSData(this, writer);
				break;
			case READQ_TS_DB:
				CicsCommandsTemplates.genCicsReadqTsDB(this, writer);
				break;
			case REWRITE:
				CicsCommandsTemplates.genCicsRewrite(this, writer);
				break;
			case REWRITEQ_TS_DATA:
				CicsCommandsTemplates.genRewriteTSData(this, writer);
				break;
			case SPOOLREAD:
				CicsCommandsTemplates.genSpoolRead(this, writer);
				break;
			case SPOOLWRITE:
				CicsCommandsTemplates.genSpoolWrite(this, writer);
				break;
			case START_GTEQ:
				CicsCommandsTemplates.genCicsStartGTEQ(this, writer);
				break;
			case START_EQ:
				CicsCommandsTemplates.genCicsStartEq(this, writer);
				break;
			case UNLOCK:
				CicsCommandsTemplates.genCicsUnlock(this, writer);
				break;
			case WRITE:
				CicsCommandsTemplates.genCicsWrite(this, writer);
				break;
			case WRITEQ_TS_DATA:
				CicsCommandsTemplates.genCicsWriteQTsData(this, writer);
				break;
			case WRITEQ_TS_DB:
				CicsCommandsTemplates.genCicsWriteQTsDB(this, writer);
				break;
			case WRITEQ_TD:
				CicsCommandsTemplates.genCicsWriteQTd(this, writer);
				break;
			// Codes not listed emit nothing, so an unlisted code yields no command text rather
			// than an error.
			default :
				break;
		}
	}

	public void cicsioClauses() throws Exception {

		// The token is named only where the file's control block declares it, as
		// ExternalFileControlBlockGenerator.token does: for CICS spool files.
		if ((fileInfo.isCicsIo() || fileInfo.isCicsQueue()) && fileInfo.getFileType() == 3) {
			CicsCommandsTemplates.genCicsioClauses(this, writer);
		}
	}

	/**
	 * Uses the same condition as sysidClause but emits the file-specific form of the SYSID clause.
	 */
	public void cicsioSysidClause() throws Exception {

		if (recordInfo.isUsedWithEzeloc()) {
			CicsCommandsTemplates.genFileSpecificSysidClause(this, writer);
		}
	}

	/**
	 * Binds all per-command state in one pass: command, context, writer, then record, record info,
	 * file and file info, each looked up from the context. The template call comes last because
	 * its callbacks read these fields.
	 */
	public void doPerform(Object target, Object aContext) throws Exception {

		cicsCommand = (CicsCommand) target;
		context = (Context) aContext;
		writer = context.getWriter();
		record = cicsCommand.getRecord();
		recordInfo = (RecordInfo) context.getInfo(record);
		file = recordInfo.getFile();
		fileInfo = (LogicalFileInfo) context.getInfo(file);
		CicsCommandsTemplates.genCicsCommand(this, writer);
	}

	public void fileName() throws Exception {

		writer.print(((Info) fileInfo).getAlias());
	}

	public void flipBit() throws Exception {

		// The flip-bit text is written only when the command itself asks for key maintenance,
		// regardless of record or file type.
		if (cicsCommand.needsKeyMaintenance()) {
			CicsCommandsTemplates.genFlipBit(this, writer);
		}
	}

	/**
	 * When conversion is needed, the command names the shared buffer EZECNV-COMMON-BUFFER instead
	 * of the record's alias, so the data passes through the converted copy.
	 */
	public void fromTarget() throws Exception {

		if (recordInfo.needsEzeconv()) {
			writer.print("EZECNV-COMMON-BUFFER");
		} else {
			writer.print(recordInfo.getAlias());
		}
	}

	public void indexedClauses() throws Exception {

		// Both tests must hold: a record used with EZELOC that is not indexed gets no indexed
		// clauses.
		if (recordInfo.isUsedWithEzeloc() && record.isIndexedRecord()) {
			CicsCommandsTemplates.genIndexedClauses(this, writer);
		}
	}

	public void itemClause() throws Exception {

		if (record.isRelativeRecord()) {
			CicsCommandsTemplates.genItemClause(this, writer);
		}
	}

	/**
	 * Indexed records print KEY-VALUE; every other record, relative or not, prints REL-KEY.
	 */
	public void keyType() throws Exception {

		if (record.isIndexedRecord()) {
			writer.print("KEY-VALUE");
		} else {
			writer.print("REL-KEY");
		}
	}

	public void outputEzeconvert() throws Exception {

		if (recordInfo.needsOutputEzeconv()) {
			Action generator =
				context.getFactory().getAction("CALL_CONVERT_GENERATOR");
			context.setControlBlock(FILECB_EZEFILEX);
			context.setConversionType(EZECONVTYPE_BEFORE_OUTPUT);
			generator.perform(record, context);
		}
	}

	/**
	 * File type 5 selects MAIN and any other type AUXILIARY; the trailing newline is part of the
	 * printed text.
	 */
	public void queueType() throws Exception {

		if (fileInfo.getFileType() == 5) {
			writer.print("MAIN\n");
		} else {
			writer.print("AUXILIARY\n");
		}
	}

	/**
	 * Makes a three-way choice: indexed, relative, or a plain RID clause for records that are
	 * neither.
	 */
	public void readNextRidClauses() throws Exception {

		if (record.isIndexedRecord()) {
			CicsCommandsTemplates.genReadRidClausesIndexed(this, writer);
		} else if (record.isRelativeRecord()) {
			CicsCommandsTemplates.genReadRidClausesRelative(this, writer);
		} else {
			CicsCommandsTemplates.genReadRidClauses(this, writer);
		}
	}

	/**
	 * Unlike readNextRidClauses there is no third case here, so any record that is not indexed
	 * gets the relative clauses.
	 */
	public void readRidClauses() throws Exception {

		if (record.isIndexedRecord()) {
			CicsCommandsTemplates.genReadRidClausesIndexed(this, writer);
		} else {
			CicsCommandsTemplates.genReadRidClausesRelative(this, writer);
		}
	}

	public void recordName() throws Exception {

		writer.print(recordInfo.getAlias());
	}

	/**
	 * RESP clauses are written for every file type except 6.
	 */
	public void respClauses() throws Exception {

		if (fileInfo.getFileType() != 6) {
			CicsCommandsTemplates.genRespClauses(this, writer);
		}
	}

	public void scanSwitchTests() throws Exception {

		if (recordInfo.isUsedInSetScan()) {
			CicsCommandsTemplates.genScanSwitchTests(this, writer);
		}
	}

	public void sysidClause() throws Exception {

		if (recordInfo.isUsedWithEzeloc()) {
			CicsCommandsTemplates.genSysidClause(this, writer);
		}
	}

	/**
	 * Only the READQ_TS_DATA command gets the temporary-storage queue logic, whichever command the
	 * template is writing.
	 */
	public void tsQueueLogic() throws Exception {

		if (cicsCommand.getCommand() == READQ_TS_DATA) {
			CicsCommandsTemplates.genTsQueueLogic(this, writer);
		}
	}

	/**
	 * Runs the convert action twice on the same record, first before-output and then before-input,
	 * and leaves the context's conversion type at before-input. outputEzeconvert, by contrast,
	 * emits only the before-output call.
	 */
	public void writeConversion() throws Exception {

		if (recordInfo.needsOutputEzeconv()) {
			Action generator =
				context.getFactory().getAction("CALL_CONVERT_GENERATOR");
			context.setControlBlock(FILECB_EZEFILEX);
			context.setConversionType(EZECONVTYPE_BEFORE_OUTPUT);
			generator.perform(record, context);
			context.setConversionType(EZECONVTYPE_BEFORE_INPUT);
			generator.perform(record, context);
		}
	}
}
